/*
 * Butter Knife binder that binds a QuestionnaireActivity by creating its
 * QuestionnaireActivity_ViewBinding, which is returned as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionnaireActivity_ViewBinder implements ViewBinder<QuestionnaireActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionnaireActivity target, Object source) {
    return new QuestionnaireActivity_ViewBinding<>(target, finder, source);
  }
}
