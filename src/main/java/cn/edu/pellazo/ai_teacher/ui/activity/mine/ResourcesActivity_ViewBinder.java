/*
 * Butter Knife binder that binds a ResourcesActivity by creating its ResourcesActivity_ViewBinding
 * and returning it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResourcesActivity_ViewBinder implements ViewBinder<ResourcesActivity> {
  @Override
  public Unbinder bind(Finder finder, ResourcesActivity target, Object source) {
    return new ResourcesActivity_ViewBinding<>(target, finder, source);
  }
}
