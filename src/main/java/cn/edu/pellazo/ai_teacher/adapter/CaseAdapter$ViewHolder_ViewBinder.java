/*
 * Lets ButterKnife bind a CaseAdapter.ViewHolder by creating the binding that fills its view
 * fields from source. The returned Unbinder clears those fields again.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaseAdapter$ViewHolder_ViewBinder implements ViewBinder<CaseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CaseAdapter.ViewHolder target, Object source) {
    return new CaseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
