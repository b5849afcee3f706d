/*
 * Binds the eight view fields of a MethodActivity by id and releases them again. The constructor
 * looks up each id in source through the Finder, which throws on a missing or wrongly typed view.
 * unbind nulls the same fields and then target, so a second unbind throws IllegalStateException.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class MethodActivity_ViewBinding<T extends MethodActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  public MethodActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.methodName = finder.findRequiredViewAsType(source, R.id.method_name, "field 'methodName'", TextView.class);
    target.methodMeaning = finder.findRequiredViewAsType(source, R.id.method_meaning, "field 'methodMeaning'", TextView.class);
    target.methodTreat = finder.findRequiredViewAsType(source, R.id.method_treat, "field 'methodTreat'", TextView.class);
    target.methodCase = finder.findRequiredViewAsType(source, R.id.method_case, "field 'methodCase'", TextView.class);
    target.methodVideo = finder.findRequiredViewAsType(source, R.id.method_video, "field 'methodVideo'", TextView.class);
    target.methodRelatedVideo = finder.findRequiredViewAsType(source, R.id.method_related_video, "field 'methodRelatedVideo'", LinearLayout.class);
    target.methodToolbar = finder.findRequiredViewAsType(source, R.id.method_toolbar, "field 'methodToolbar'", Toolbar.class);
    // The id method_video_ll fills methodVideoFl, so that view must be a FrameLayout.
    target.methodVideoFl = finder.findRequiredViewAsType(source, R.id.method_video_ll, "field 'methodVideoFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.methodName = null;
    target.methodMeaning = null;
    target.methodTreat = null;
    target.methodCase = null;
    target.methodVideo = null;
    target.methodRelatedVideo = null;
    target.methodToolbar = null;
    target.methodVideoFl = null;

    // target is cleared last, which marks the binding as spent for the null check at the top of
    // unbind.
    this.target = null;
  }
}
