/*
 * Binds UpdateInfoActivity's views by creating its binding object from the target, the finder and
 * the source.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateInfoActivity_ViewBinder
  implements ViewBinder<UpdateInfoActivity>
{
  @Override
  public Unbinder bind(Finder finder, UpdateInfoActivity target, Object source)
  {
    // The returned Unbinder is what later releases these view bindings.
    return new UpdateInfoActivity_ViewBinding<>(target, finder, source);
  }
}
