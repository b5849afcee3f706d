/*
 * Gives ButterKnife a factory for CourseResourceActivity that returns a new
 * CourseResourceActivity_ViewBinding for the target, which is used as its Unbinder.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseResourceActivity_ViewBinder implements ViewBinder<CourseResourceActivity> {
  @Override public Unbinder bind(Finder finder, CourseResourceActivity target, Object source) {
    return new CourseResourceActivity_ViewBinding<>(target, finder, source);
  }
}
