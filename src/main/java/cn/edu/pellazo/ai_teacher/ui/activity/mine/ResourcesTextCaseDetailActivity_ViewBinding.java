/*
 * Assigns the six @BindView fields of ResourcesTextCaseDetailActivity by looking up each id in the
 * source through the Finder, and nulls them on unbind. findRequiredViewAsType fails when a view is
 * absent or not of the expected type. unbind clears every field and then the stored target, so
 * calling it twice throws IllegalStateException.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

// Generated code from Butter Knife. Do not modify!
public class ResourcesTextCaseDetailActivity_ViewBinding<T extends ResourcesTextCaseDetailActivity> implements Unbinder {
  /**
   * Bound activity; reset to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  public ResourcesTextCaseDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvCaseTitle = finder.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target below, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatus = null;
    target.tvCaseTitle = null;
    target.tvContent = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;

    this.target = null;
  }
}
