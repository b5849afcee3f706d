/*
 * Butter Knife view binder for DataVisuaNumberActivity: bind passes the finder, target and view
 * source to a new DataVisuaNumberActivity_ViewBinding and returns it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataVisuaNumberActivity_ViewBinder implements ViewBinder<DataVisuaNumberActivity> {
  @Override public Unbinder bind(final Finder finder, final DataVisuaNumberActivity target, Object source) {
    return new DataVisuaNumberActivity_ViewBinding<>(target, finder, source);
  }
}
