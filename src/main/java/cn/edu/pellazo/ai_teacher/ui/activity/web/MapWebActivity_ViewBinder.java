/*
 * Butter Knife hook that binds MapWebActivity's views by building a MapWebActivity_ViewBinding for
 * the target and source.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapWebActivity_ViewBinder implements ViewBinder<MapWebActivity> {
    @Override
    public Unbinder bind(Finder finder, MapWebActivity target, Object source) {
        return new MapWebActivity_ViewBinding<>(target, finder, source);
    }
}
