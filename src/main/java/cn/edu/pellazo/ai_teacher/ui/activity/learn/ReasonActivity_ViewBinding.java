/*
 * Fills the two view fields of a ReasonActivity from source by id and type, and keeps the target
 * until unbind clears them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class ReasonActivity_ViewBinding<T extends ReasonActivity> implements Unbinder {
  protected T target;

  public ReasonActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or not of the
    // given type.
    target.rootview = finder.findRequiredViewAsType(source, R.id.learn_term_reason_root, "field 'rootview'", LinearLayout.class);
    target.learnReasonToolbar = finder.findRequiredViewAsType(source, R.id.learn_reason_toolbar, "field 'learnReasonToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails, since the target is dropped at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootview = null;
    target.learnReasonToolbar = null;

    this.target = null;
  }
}
