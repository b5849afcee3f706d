/*
 * Butter Knife view binder for DataActivity: bind passes the finder, target activity and view
 * source to a new DataActivity_ViewBinding, returned as its Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataActivity_ViewBinder implements ViewBinder<DataActivity> {
  @Override public Unbinder bind(final Finder finder, final DataActivity target, Object source) {
    return new DataActivity_ViewBinding<>(target, finder, source);
  }
}
