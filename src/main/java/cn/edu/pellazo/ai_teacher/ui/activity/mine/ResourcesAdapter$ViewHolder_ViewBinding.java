/*
 * Fills and clears the three view fields of a ResourcesAdapter.ViewHolder. The constructor finds
 * each view by id in source and assigns it to the holder. unbind nulls those fields and drops the
 * target, so it may run only once.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class ResourcesAdapter$ViewHolder_ViewBinding<T extends ResourcesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ResourcesAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatus = null;
    target.tvTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}
