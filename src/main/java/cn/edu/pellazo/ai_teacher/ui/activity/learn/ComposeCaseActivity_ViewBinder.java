/*
 * Gives ButterKnife a factory for ComposeCaseActivity that returns a new
 * ComposeCaseActivity_ViewBinding for the target, which is used as its Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComposeCaseActivity_ViewBinder implements ViewBinder<ComposeCaseActivity> {
  @Override public Unbinder bind(Finder finder, ComposeCaseActivity target, Object source) {
    return new ComposeCaseActivity_ViewBinding<>(target, finder, source);
  }
}
