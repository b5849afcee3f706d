/*
 * Factory that ButterKnife resolves for LearnActivity; bind returns a new
 * LearnActivity_ViewBinding as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearnActivity_ViewBinder implements ViewBinder<LearnActivity> {
  @Override public Unbinder bind(Finder finder, LearnActivity target, Object source) {
    return new LearnActivity_ViewBinding<>(target, finder, source);
  }
}
