/*
 * Butter Knife binder that wraps a MineActivity in a new MineActivity_ViewBinding and returns it
 * as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineActivity_ViewBinder implements ViewBinder<MineActivity> {
  @Override
  public Unbinder bind(Finder finder, MineActivity target, Object source) {
    return new MineActivity_ViewBinding<>(target, finder, source);
  }
}
