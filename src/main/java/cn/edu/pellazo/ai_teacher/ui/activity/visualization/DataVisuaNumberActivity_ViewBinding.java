/*
 * On construction, looks up the six required views of DataVisuaNumberActivity by id and writes
 * them into the activity's fields: three labels, the hint text, the pager and the toolbar. unbind
 * nulls the same fields and drops the target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class DataVisuaNumberActivity_ViewBinding<T extends DataVisuaNumberActivity> implements Unbinder {
  protected T target;

  public DataVisuaNumberActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is absent from source or the view has a different type, so the
    // layout must contain all six ids.
    target.tv_pb = finder.findRequiredViewAsType(source, R.id.data_visua_number_pb, "field 'tv_pb'", TextView.class);
    target.tv_pf = finder.findRequiredViewAsType(source, R.id.data_visua_number_pf, "field 'tv_pf'", TextView.class);
    target.tv_ee = finder.findRequiredViewAsType(source, R.id.data_visua_number_ee, "field 'tv_ee'", TextView.class);
    target.tvTag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.data_visua_nubmer_viewpager, "field 'viewPager'", ViewPager.class);
    target.dataNumberToolbar = finder.findRequiredViewAsType(source, R.id.data_number_toolbar, "field 'dataNumberToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so unbinding twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pb = null;
    target.tv_pf = null;
    target.tv_ee = null;
    target.tvTag = null;
    target.viewPager = null;
    target.dataNumberToolbar = null;

    this.target = null;
  }
}
