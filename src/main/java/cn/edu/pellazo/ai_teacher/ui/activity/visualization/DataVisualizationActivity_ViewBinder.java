/*
 * Gives ButterKnife a factory for DataVisualizationActivity: each bind call returns a new
 * DataVisualizationActivity_ViewBinding, which fills the view fields and later clears them through
 * unbind.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataVisualizationActivity_ViewBinder implements ViewBinder<DataVisualizationActivity> {
  @Override
  public Unbinder bind(Finder finder, DataVisualizationActivity target, Object source) {
    return new DataVisualizationActivity_ViewBinding<>(target, finder, source);
  }
}
