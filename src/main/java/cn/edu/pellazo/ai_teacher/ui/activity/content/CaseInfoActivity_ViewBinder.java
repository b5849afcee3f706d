/*
 * Lets ButterKnife bind a CaseInfoActivity: bind builds a CaseInfoActivity_ViewBinding, which
 * fills the views at once and is returned so the binding can be undone later.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaseInfoActivity_ViewBinder implements ViewBinder<CaseInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, CaseInfoActivity target, Object source) {
    return new cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity_ViewBinding<>(target, finder, source);
  }
}
