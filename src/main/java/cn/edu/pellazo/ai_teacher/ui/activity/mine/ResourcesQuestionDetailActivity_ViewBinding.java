/*
 * Fills the six @BindView fields of ResourcesQuestionDetailActivity from the given source and
 * clears them again on unbind. The constructor looks up each id through the Finder, and
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets every field
 * and the stored target to null, so a second call throws because the target is already gone.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

// Generated code from Butter Knife. Do not modify!
public class ResourcesQuestionDetailActivity_ViewBinding<T extends ResourcesQuestionDetailActivity> implements Unbinder {
  /**
   * Activity whose fields were filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public ResourcesQuestionDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivStatus = null;
    target.tvContent = null;

    this.target = null;
  }
}
