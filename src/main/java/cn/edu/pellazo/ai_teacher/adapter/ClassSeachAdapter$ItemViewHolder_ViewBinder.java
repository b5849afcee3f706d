/*
 * Lets ButterKnife bind the item view holder by building a
 * ClassSeachAdapter$ItemViewHolder_ViewBinding, which does the view lookups and serves as the
 * returned Unbinder.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassSeachAdapter$ItemViewHolder_ViewBinder implements ViewBinder<ClassSeachAdapter.ItemViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ClassSeachAdapter.ItemViewHolder target, Object source) {
        return new ClassSeachAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
    }
}
