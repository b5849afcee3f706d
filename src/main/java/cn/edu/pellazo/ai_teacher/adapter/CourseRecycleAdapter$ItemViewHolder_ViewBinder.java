/*
 * Butter Knife binder for a course list item holder: bind wraps the holder and its source in a
 * view binding, which looks up each view of the item.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseRecycleAdapter$ItemViewHolder_ViewBinder implements ViewBinder<CourseRecycleAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CourseRecycleAdapter.ItemViewHolder target, Object source) {
    return new CourseRecycleAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
