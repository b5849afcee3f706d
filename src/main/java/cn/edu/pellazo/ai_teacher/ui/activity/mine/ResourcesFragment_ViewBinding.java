/*
 * Looks up the fragment's three views by id, assigns them to its fields, and routes clicks on
 * ll_empty to onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses this: it nulls the fields, removes the click listener and drops the target, so
 * it may run only once.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ResourcesFragment_ViewBinding<T extends ResourcesFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can still remove its listener after target.llEmpty has been
   * nulled.
   */
  private View view2131689664;

  public ResourcesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvResources = finder.findRequiredViewAsType(source, R.id.rv_resources, "field 'rvResources'", RecyclerView.class);
    View view;
    // One lookup serves both the llEmpty field and the click handler; castView then checks that
    // the view is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvResources = null;
    target.llEmpty = null;
    target.refreshLayout = null;

    // The listener captures target, so clearing it stops a later click from calling onViewClicked
    // on the released fragment.
    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
