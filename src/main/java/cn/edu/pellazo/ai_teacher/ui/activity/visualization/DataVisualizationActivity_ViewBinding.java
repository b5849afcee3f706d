/*
 * Looks up the seven views that DataVisualizationActivity marks with @BindView and stores them in
 * its fields, then clears them on unbind. The constructor only succeeds once the layout holding
 * those IDs is in place, because findRequiredViewAsType fails when an ID is missing or the view
 * has the wrong type, and the quoted field name goes into that error message. Binding is one-shot:
 * unbind nulls the fields and the target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.support.v7.widget.Toolbar;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

public class DataVisualizationActivity_ViewBinding<T extends DataVisualizationActivity> implements Unbinder {
  protected T target;

  public DataVisualizationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.data_visualization, "field 'webView'", ProgressWebView.class);
    target.ll_leve2 = finder.findRequiredViewAsType(source, R.id.ll_leve2, "field 'll_leve2'", HorizontalScrollView.class);
    target.ll_leve3 = finder.findRequiredViewAsType(source, R.id.ll_leve3, "field 'll_leve3'", HorizontalScrollView.class);
    target.dataVisuaToolbar = finder.findRequiredViewAsType(source, R.id.data_visua_toolbar, "field 'dataVisuaToolbar'", Toolbar.class);
    target.tv_pb = finder.findRequiredViewAsType(source, R.id.data_visua_number_pb, "field 'tv_pb'", TextView.class);
    target.tv_pf = finder.findRequiredViewAsType(source, R.id.data_visua_number_pf, "field 'tv_pf'", TextView.class);
    target.tv_ee = finder.findRequiredViewAsType(source, R.id.data_visua_number_ee, "field 'tv_ee'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ll_leve2 = null;
    target.ll_leve3 = null;
    target.dataVisuaToolbar = null;
    target.tv_pb = null;
    target.tv_pf = null;
    target.tv_ee = null;

    this.target = null;
  }
}
