/*
 * Wires a CaseCollectActivity's toolbar, list, swipe-refresh container and empty-state layout into
 * the activity's fields, looking each one up in source through the Finder, and clears them again
 * in unbind. The constructor does every lookup at once, so each listed id must exist in the layout
 * with a compatible type. unbind may run only once per binding.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class CaseCollectActivity_ViewBinding<T extends CaseCollectActivity> implements Unbinder {
  protected T target;

  public CaseCollectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup fails here, during construction, if the id is missing or has the wrong
    // view type, rather than leaving a null field behind.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCaseCollect = finder.findRequiredViewAsType(source, R.id.rv_case_collect, "field 'rvCaseCollect'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rvCaseCollect = null;
    target.swipeRefreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
