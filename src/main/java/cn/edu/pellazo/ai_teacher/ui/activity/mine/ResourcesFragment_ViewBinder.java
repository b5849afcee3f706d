/*
 * Hands ButterKnife a ResourcesFragment_ViewBinding for a ResourcesFragment; building it finds the
 * views and hooks the empty view's click.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResourcesFragment_ViewBinder implements ViewBinder<ResourcesFragment> {
  @Override
  public Unbinder bind(Finder finder, ResourcesFragment target, Object source) {
    return new ResourcesFragment_ViewBinding<>(target, finder, source);
  }
}
