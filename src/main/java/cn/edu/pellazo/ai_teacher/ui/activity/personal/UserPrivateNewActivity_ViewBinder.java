/*
 * Binder entry point for UserPrivateNewActivity: bind creates a
 * UserPrivateNewActivity_ViewBinding, and that object's unbind later releases the views.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPrivateNewActivity_ViewBinder implements ViewBinder<UserPrivateNewActivity> {
  @Override
  public Unbinder bind(Finder finder, UserPrivateNewActivity target, Object source) {
    return new UserPrivateNewActivity_ViewBinding<>(target, finder, source);
  }
}
