/*
 * Gives ButterKnife the binder for GuideDialog; bind builds a GuideDialog_ViewBinding that fills
 * the dialog's view fields from source.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideDialog_ViewBinder implements ViewBinder<GuideDialog> {
    @Override
    public Unbinder bind(Finder finder, GuideDialog target, Object source) {
        return new GuideDialog_ViewBinding<>(target, finder, source);
    }
}
