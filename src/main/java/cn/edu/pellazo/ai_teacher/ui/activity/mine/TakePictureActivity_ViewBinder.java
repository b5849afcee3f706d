/*
 * Binds TakePictureActivity's views by creating its binding object from the target, the finder and
 * the source view.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakePictureActivity_ViewBinder
  implements ViewBinder<TakePictureActivity>
{
  @Override
  public Unbinder bind(Finder finder, TakePictureActivity target, Object source)
  {
    // The object returned is the Unbinder that later releases these bindings.
    return new TakePictureActivity_ViewBinding<>(target, finder, source);
  }
}
