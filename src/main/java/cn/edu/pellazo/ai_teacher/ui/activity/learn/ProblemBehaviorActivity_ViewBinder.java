/*
 * Factory that ButterKnife resolves for ProblemBehaviorActivity; bind passes target, finder and
 * source to a new ProblemBehaviorActivity_ViewBinding and returns it.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemBehaviorActivity_ViewBinder implements ViewBinder<ProblemBehaviorActivity> {
  @Override public Unbinder bind(Finder finder, ProblemBehaviorActivity target, Object source) {
    return new ProblemBehaviorActivity_ViewBinding<>(target, finder, source);
  }
}
