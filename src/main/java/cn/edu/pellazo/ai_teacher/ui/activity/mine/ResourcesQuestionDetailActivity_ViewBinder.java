/*
 * Butter Knife's entry point for ResourcesQuestionDetailActivity: bind hands the target and view
 * source to a new ResourcesQuestionDetailActivity_ViewBinding, which fills the fields, and returns
 * it so the caller can clear them later.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ResourcesQuestionDetailActivity_ViewBinder implements ViewBinder<ResourcesQuestionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ResourcesQuestionDetailActivity target, Object source) {
    return new ResourcesQuestionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
