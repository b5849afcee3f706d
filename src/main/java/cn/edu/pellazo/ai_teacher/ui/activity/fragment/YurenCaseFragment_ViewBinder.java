/*
 * Butter Knife binder entry that creates a YurenCaseFragment_ViewBinding to assign the fragment's
 * annotated view fields from the given source.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YurenCaseFragment_ViewBinder implements ViewBinder<YurenCaseFragment> {
  @Override
  public Unbinder bind(Finder finder, YurenCaseFragment target, Object source) {
    return new YurenCaseFragment_ViewBinding<>(target, finder, source);
  }
}
