/*
 * Butter Knife binder that passes binding of a PasswordRetrievalActivity to its generated
 * ViewBinding class and returns that as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordRetrievalActivity_ViewBinder
    implements ViewBinder<PasswordRetrievalActivity> {
  @Override
  public Unbinder bind(Finder finder, PasswordRetrievalActivity target, Object source) {
    return new PasswordRetrievalActivity_ViewBinding<>(target, finder, source);
  }
}
