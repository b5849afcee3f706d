/*
 * Binds CaseClassResultActivity's toolbar and recycler fields to views found in the source,
 * failing if either is missing or of the wrong type. unbind nulls both fields and can run only
 * once.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class CaseClassResultActivity_ViewBinding<T extends CaseClassResultActivity> implements Unbinder {
  protected T target;

  public CaseClassResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recycler = null;

    this.target = null;
  }
}
