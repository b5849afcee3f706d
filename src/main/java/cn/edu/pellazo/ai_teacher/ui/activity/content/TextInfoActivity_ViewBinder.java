/*
 * Lets ButterKnife bind a TextInfoActivity by building a TextInfoActivity_ViewBinding, which fills
 * the views at once and can later undo them.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextInfoActivity_ViewBinder implements ViewBinder<TextInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, TextInfoActivity target, Object source) {
    return new cn.edu.pellazo.ai_teacher.ui.activity.content.TextInfoActivity_ViewBinding<>(target, finder, source);
  }
}
