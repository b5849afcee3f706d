/*
 * Gives ButterKnife the binder for UpdateAppDialog; bind returns an UpdateAppDialog_ViewBinding
 * that fills the dialog's bound view fields from source.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateAppDialog_ViewBinder implements ViewBinder<UpdateAppDialog> {
    @Override
    public Unbinder bind(Finder finder, UpdateAppDialog target, Object source) {
        return new UpdateAppDialog_ViewBinding<>(target, finder, source);
    }
}
