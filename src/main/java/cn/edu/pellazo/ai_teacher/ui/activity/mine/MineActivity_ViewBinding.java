/*
 * Binds MineActivity's toolbar, list, logout and name texts, head image, and head and enter
 * layouts. Clicks on the logout text, name text, head image and enter row all go to the one
 * target.onClick, which must tell them apart by view id. Each clickable view is also kept in a
 * private field of its own, so unbind can detach its listener. unbind nulls the target's fields,
 * removes the four listeners, then drops the target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  private View view2131296718;

  private View view2131296719;

  private View view2131296720;

  private View view2131296721;

  /**
   * target is final so the anonymous listeners below can capture it, and they keep calling into
   * the bound activity until unbind removes them.
   */
  public MineActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMine = finder.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    // A clickable view is fetched once as a plain View and then cast, so one reference serves the
    // typed field, the private field and the listener registration.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131296718 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlHead and ivEnter are fields only and get no listener here.
    target.rlHead = finder.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivEnter = finder.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    // rl_enter (not iv_enter) is bound for the click only.
    view = finder.findRequiredView(source, R.id.rl_enter, "method 'onClick'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rvMine = null;
    target.tvLogout = null;
    target.tvName = null;
    target.ivHead = null;
    target.rlHead = null;
    target.ivEnter = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into an activity whose fields are already null.
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;

    this.target = null;
  }
}
