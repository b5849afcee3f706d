/*
 * Finds the web view and toolbar that DataVisualizationYurenActivity binds and stores them in its
 * fields. findRequiredViewAsType fails, naming the quoted field, if an ID is missing or has the
 * wrong type. unbind nulls both fields and the target, and a second unbind throws because the
 * target is already null.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

public class DataVisualizationYurenActivity_ViewBinding<T extends DataVisualizationYurenActivity> implements Unbinder {
  protected T target;

  public DataVisualizationYurenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.data_visualization, "field 'webView'", ProgressWebView.class);
    target.dataVisuaToolbar = finder.findRequiredViewAsType(source, R.id.data_visua_toolbar, "field 'dataVisuaToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.dataVisuaToolbar = null;

    this.target = null;
  }
}
