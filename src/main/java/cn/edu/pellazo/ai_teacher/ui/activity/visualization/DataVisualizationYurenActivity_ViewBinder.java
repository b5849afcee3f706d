/*
 * Gives ButterKnife a factory for DataVisualizationYurenActivity: each bind returns a new
 * DataVisualizationYurenActivity_ViewBinding that sets the web view and toolbar fields.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataVisualizationYurenActivity_ViewBinder implements ViewBinder<DataVisualizationYurenActivity> {
  @Override
  public Unbinder bind(Finder finder, DataVisualizationYurenActivity target, Object source) {
    return new DataVisualizationYurenActivity_ViewBinding<>(target, finder, source);
  }
}
