/*
 * Gives ButterKnife a factory for CaseResourceActivity that returns a new
 * CaseResourceActivity_ViewBinding for the target, which is used as its Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaseResourceActivity_ViewBinder implements ViewBinder<CaseResourceActivity> {
  @Override public Unbinder bind(Finder finder, CaseResourceActivity target, Object source) {
    return new CaseResourceActivity_ViewBinding<>(target, finder, source);
  }
}
