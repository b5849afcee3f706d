/*
 * Butter Knife binder that passes binding of a PasswordForgetActivity to its generated ViewBinding
 * class and returns that as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordForgetActivity_ViewBinder
    implements ViewBinder<PasswordForgetActivity> {
  @Override
  public Unbinder bind(Finder finder, PasswordForgetActivity target, Object source) {
    return new PasswordForgetActivity_ViewBinding<>(target, finder, source);
  }
}
