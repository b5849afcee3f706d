/*
 * Butter Knife hook that binds LcellWebActivity's views by building an
 * LcellWebActivity_ViewBinding for the target and source.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LcellWebActivity_ViewBinder implements ViewBinder<LcellWebActivity> {
    @Override
    public Unbinder bind(Finder finder, LcellWebActivity target, Object source) {
        return new LcellWebActivity_ViewBinding<>(target, finder, source);
    }
}
