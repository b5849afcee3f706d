/*
 * Gives ButterKnife a factory for CaseClassResultActivity that returns a new
 * CaseClassResultActivity_ViewBinding for the target, which the caller later uses as its Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaseClassResultActivity_ViewBinder implements ViewBinder<CaseClassResultActivity> {
  @Override public Unbinder bind(Finder finder, CaseClassResultActivity target, Object source) {
    return new CaseClassResultActivity_ViewBinding<>(target, finder, source);
  }
}
