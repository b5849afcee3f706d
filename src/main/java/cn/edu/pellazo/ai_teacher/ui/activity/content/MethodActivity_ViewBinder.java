/*
 * Lets ButterKnife bind a MethodActivity by building a MethodActivity_ViewBinding, which fills the
 * views at once and can later undo them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MethodActivity_ViewBinder implements ViewBinder<MethodActivity> {
  @Override
  public Unbinder bind(Finder finder, MethodActivity target, Object source) {
    return new cn.edu.pellazo.ai_teacher.ui.activity.content.MethodActivity_ViewBinding<>(target, finder, source);
  }
}
