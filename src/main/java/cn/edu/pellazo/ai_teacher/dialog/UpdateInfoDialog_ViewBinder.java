/*
 * Gives ButterKnife a ViewBinder for UpdateInfoDialog; each bind call returns a new
 * UpdateInfoDialog_ViewBinding as the Unbinder.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateInfoDialog_ViewBinder implements ViewBinder<UpdateInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, UpdateInfoDialog target, Object source) {
    return new UpdateInfoDialog_ViewBinding<>(target, finder, source);
  }
}
