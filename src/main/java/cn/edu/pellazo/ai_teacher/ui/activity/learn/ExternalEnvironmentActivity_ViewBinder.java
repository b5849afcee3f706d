/*
 * Lets ButterKnife bind an ExternalEnvironmentActivity: bind wraps the target, finder and source
 * in an ExternalEnvironmentActivity_ViewBinding and returns it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExternalEnvironmentActivity_ViewBinder implements ViewBinder<ExternalEnvironmentActivity> {
  @Override
  public Unbinder bind(Finder finder, ExternalEnvironmentActivity target, Object source) {
    return new ExternalEnvironmentActivity_ViewBinding<>(target, finder, source);
  }
}
