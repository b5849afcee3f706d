/*
 * Supplies the binder used for MainActivity; bind only creates a MainActivity_ViewBinding, whose
 * constructor performs every lookup and listener hookup.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
    @Override
    public Unbinder bind(Finder finder, MainActivity target, Object source) {
        return new MainActivity_ViewBinding<>(target, finder, source);
    }
}
