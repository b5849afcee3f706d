/*
 * Assigns IndividualFeatureActivity's two bound fields from the source and clears them again on
 * unbind. The constructor looks up each id as a required view of the stated type. unbind nulls
 * both fields and then drops its own target, so a second unbind call throws IllegalStateException.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class IndividualFeatureActivity_ViewBinding<T extends IndividualFeatureActivity> implements Unbinder {
  protected T target;

  public IndividualFeatureActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is missing or has another type; the quoted text names
    // the field in that error.
    target.rootview = finder.findRequiredViewAsType(source, R.id.learn_term_if_root, "field 'rootview'", LinearLayout.class);
    target.learnIfToolbar = finder.findRequiredViewAsType(source, R.id.learn_if_toolbar, "field 'learnIfToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootview = null;
    target.learnIfToolbar = null;

    // Clearing the target marks the binding as used up, which the null check above relies on.
    this.target = null;
  }
}
