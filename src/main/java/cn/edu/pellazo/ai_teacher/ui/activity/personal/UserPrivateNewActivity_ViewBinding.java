/*
 * Finds the toolbar and the video frame in the activity's layout and assigns them to
 * learnIfToolbar and mLayout. No listeners are attached. unbind nulls both fields and then its own
 * target, so calling it twice throws IllegalStateException.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class UserPrivateNewActivity_ViewBinding<T extends UserPrivateNewActivity> implements Unbinder {
  protected T target;

  public UserPrivateNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.learnIfToolbar = finder.findRequiredViewAsType(source, R.id.learn_if_toolbar, "field 'learnIfToolbar'", Toolbar.class);
    target.mLayout = finder.findRequiredViewAsType(source, R.id.fl_video, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.learnIfToolbar = null;
    target.mLayout = null;

    this.target = null;
  }
}
