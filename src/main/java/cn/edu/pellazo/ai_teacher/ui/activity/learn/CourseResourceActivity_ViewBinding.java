/*
 * Binds the five @BindView fields of CourseResourceActivity. The constructor looks up each view by
 * id through the Finder and casts it to the field's type, throwing if an id is missing or a view
 * has the wrong type, and unbind sets every one of them back to null.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class CourseResourceActivity_ViewBinding<T extends CourseResourceActivity> implements Unbinder {
  protected T target;

  public CourseResourceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.searchView = finder.findRequiredViewAsType(source, R.id.learn_search_course, "field 'searchView'", SearchView.class);
    target.searchButton = finder.findRequiredViewAsType(source, R.id.learn_course_search_button, "field 'searchButton'", Button.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.learn_course_srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.learn_course_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.courseToolbar = finder.findRequiredViewAsType(source, R.id.course_toolbar, "field 'courseToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because this.target is set to null only after all five fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.searchButton = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.courseToolbar = null;

    this.target = null;
  }
}
