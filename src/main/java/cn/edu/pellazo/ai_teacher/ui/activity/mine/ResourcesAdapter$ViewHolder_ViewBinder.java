/*
 * Hands ButterKnife the binding for a ResourcesAdapter.ViewHolder: bind builds a
 * ResourcesAdapter$ViewHolder_ViewBinding, which finds the row's views at once and clears them on
 * unbind.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResourcesAdapter$ViewHolder_ViewBinder implements ViewBinder<ResourcesAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ResourcesAdapter.ViewHolder target, Object source) {
    return new ResourcesAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
