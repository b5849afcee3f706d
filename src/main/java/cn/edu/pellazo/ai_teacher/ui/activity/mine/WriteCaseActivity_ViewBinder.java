/*
 * Gives ButterKnife a factory for WriteCaseActivity: bind builds a WriteCaseActivity_ViewBinding
 * for the target and source and returns it as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WriteCaseActivity_ViewBinder implements ViewBinder<WriteCaseActivity> {
  @Override public Unbinder bind(Finder finder, WriteCaseActivity target, Object source) {
    return new WriteCaseActivity_ViewBinding<>(target, finder, source);
  }
}
