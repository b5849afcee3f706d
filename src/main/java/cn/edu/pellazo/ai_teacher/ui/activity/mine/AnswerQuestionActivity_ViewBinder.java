/*
 * Creates the AnswerQuestionActivity binding, which finds its views at once and is returned as the
 * Unbinder that later clears them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerQuestionActivity_ViewBinder implements ViewBinder<AnswerQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, AnswerQuestionActivity target, Object source) {
    return new AnswerQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
