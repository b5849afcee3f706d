/*
 * Lets ButterKnife bind a NewMainActivity by returning a NewMainActivity_ViewBinding built from
 * the target, finder and source.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewMainActivity_ViewBinder implements ViewBinder<NewMainActivity> {
  @Override
  public Unbinder bind(Finder finder, NewMainActivity target, Object source) {
    return new NewMainActivity_ViewBinding<>(target, finder, source);
  }
}
