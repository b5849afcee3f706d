/*
 * Binds MineInformationActivity's toolbar and info list from source into its fields and clears
 * them in unbind. Both ids are required, so a layout that lacks either one fails in the
 * constructor.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class MineInformationActivity_ViewBinding<T extends MineInformationActivity> implements Unbinder {
  protected T target;

  public MineInformationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInfo = finder.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rvInfo = null;

    this.target = null;
  }
}
