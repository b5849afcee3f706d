/*
 * Fills tv_content and rl_root of a TextInfoActivity from source by id, throwing on a missing or
 * wrongly typed view, and clears both in unbind.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class TextInfoActivity_ViewBinding<T extends TextInfoActivity> implements Unbinder {
  protected T target;

  public TextInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl_root = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.rl_root = null;

    this.target = null;
  }
}
