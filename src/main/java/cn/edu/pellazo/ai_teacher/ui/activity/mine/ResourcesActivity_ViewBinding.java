/*
 * Binds ResourcesActivity's toolbar, save text, SegmentTabLayout and ViewPager to its fields.
 * tvSave is bound only as a field, so any click handling for it has to be set up by the activity
 * itself. unbind clears all four fields and the target, and throws if called a second time.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

import com.flyco.tablayout.SegmentTabLayout;

public class ResourcesActivity_ViewBinding<T extends ResourcesActivity> implements Unbinder {
  protected T target;

  public ResourcesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The field mTabLayout is filled from the id ctl, which must be a SegmentTabLayout from the
    // flyco tab library.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.ctl, "field 'mTabLayout'", SegmentTabLayout.class);
    target.vpResources = finder.findRequiredViewAsType(source, R.id.vp_resources, "field 'vpResources'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvSave = null;
    target.mTabLayout = null;
    target.vpResources = null;

    this.target = null;
  }
}
