package cn.edu.pellazo.ai_teacher.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills a CaseRecycleAdapter.ItemViewHolder's view fields from source.
 */
public final class CaseRecycleAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CaseRecycleAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CaseRecycleAdapter.ItemViewHolder target, Object source) {
    return new CaseRecycleAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
