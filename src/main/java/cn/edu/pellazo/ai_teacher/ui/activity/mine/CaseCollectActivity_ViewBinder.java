/*
 * Butter Knife binder that wraps a CaseCollectActivity in a new CaseCollectActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaseCollectActivity_ViewBinder implements ViewBinder<CaseCollectActivity> {
  @Override
  public Unbinder bind(Finder finder, CaseCollectActivity target, Object source) {
    return new CaseCollectActivity_ViewBinding<>(target, finder, source);
  }
}
