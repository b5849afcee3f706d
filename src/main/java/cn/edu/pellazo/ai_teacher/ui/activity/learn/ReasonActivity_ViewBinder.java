/*
 * Creates the binding for a ReasonActivity, which looks up its views at once and is returned as
 * the Unbinder that later clears them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReasonActivity_ViewBinder implements ViewBinder<ReasonActivity> {
  @Override
  public Unbinder bind(Finder finder, ReasonActivity target, Object source) {
    return new ReasonActivity_ViewBinding<>(target, finder, source);
  }
}
