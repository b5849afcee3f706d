/*
 * Binds WriteCaseActivity's toolbar, save text and a WrapRecyclerView for the detail list, and
 * clears them in unbind. The save text gets no listener here, so a tap on it does nothing unless
 * the activity registers a listener itself.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.utils.WrapRecyclerView;

public class WriteCaseActivity_ViewBinding<T extends WriteCaseActivity> implements Unbinder {
  protected T target;

  public WriteCaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // rv_detail must be a WrapRecyclerView; a standard RecyclerView under that id fails the type
    // check.
    target.rvDetail = finder.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvSave = null;
    target.rvDetail = null;

    this.target = null;
  }
}
