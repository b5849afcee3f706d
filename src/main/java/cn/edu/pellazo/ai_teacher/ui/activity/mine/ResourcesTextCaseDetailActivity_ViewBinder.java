/*
 * Butter Knife's entry point for ResourcesTextCaseDetailActivity: bind creates a
 * ResourcesTextCaseDetailActivity_ViewBinding, which assigns the fields, and returns it as the
 * Unbinder used to clear them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ResourcesTextCaseDetailActivity_ViewBinder implements ViewBinder<ResourcesTextCaseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ResourcesTextCaseDetailActivity target, Object source) {
    return new ResourcesTextCaseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
