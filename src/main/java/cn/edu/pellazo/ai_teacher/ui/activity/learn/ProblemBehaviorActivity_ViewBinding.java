/*
 * Binds ProblemBehaviorActivity's toolbar and root layout fields to their views. unbind nulls both
 * fields, and a second call throws.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class ProblemBehaviorActivity_ViewBinding<T extends ProblemBehaviorActivity> implements Unbinder {
  protected T target;

  public ProblemBehaviorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field is named toolbar, but it binds to the learn_pb_toolbar id, so renaming the id
    // means changing it here as well.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.learn_pb_toolbar, "field 'toolbar'", Toolbar.class);
    // learn__term_pb_root has a double underscore; the layout must use the same id.
    target.rootview = finder.findRequiredViewAsType(source, R.id.learn__term_pb_root, "field 'rootview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rootview = null;

    this.target = null;
  }
}
