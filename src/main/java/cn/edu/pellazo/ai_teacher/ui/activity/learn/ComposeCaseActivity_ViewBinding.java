/*
 * Binds ComposeCaseActivity's learnToolbar field to the learn_toolbar view, failing if it is
 * missing or not a Toolbar. unbind nulls the field, and a second call throws.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class ComposeCaseActivity_ViewBinding<T extends ComposeCaseActivity> implements Unbinder {
  protected T target;

  public ComposeCaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.learnToolbar = finder.findRequiredViewAsType(source, R.id.learn_toolbar, "field 'learnToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.learnToolbar = null;

    this.target = null;
  }
}
