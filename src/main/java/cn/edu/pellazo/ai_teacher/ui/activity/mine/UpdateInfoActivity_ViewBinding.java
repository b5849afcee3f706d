/*
 * Binds UpdateInfoActivity's toolbar, save text, two edit fields, second label, two row layouts
 * and progress bar, and sends clicks on the save text to target.onClick. In ResourcesActivity and
 * WriteCaseActivity tvSave is a plain field, but here the save text also gets a debouncing
 * listener. unbind nulls the eight fields, detaches that listener and drops the target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class UpdateInfoActivity_ViewBinding<T extends UpdateInfoActivity> implements Unbinder {
  protected T target;

  private View view2131296805;

  public UpdateInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Save is bound before the edit fields, but every lookup finishes inside this constructor, and
    // onClick can only fire later, so this order does not affect it.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both update rows, their edit fields and the second label are required lookups, so the layout
    // must hold every one of these ids.
    target.etUpdate1 = finder.findRequiredViewAsType(source, R.id.et_update1, "field 'etUpdate1'", EditText.class);
    target.tvUpdate2 = finder.findRequiredViewAsType(source, R.id.tv_update2, "field 'tvUpdate2'", TextView.class);
    target.etUpdate2 = finder.findRequiredViewAsType(source, R.id.et_update2, "field 'etUpdate2'", EditText.class);
    target.llUpdate1 = finder.findRequiredViewAsType(source, R.id.ll_update1, "field 'llUpdate1'", LinearLayout.class);
    target.llUpdate2 = finder.findRequiredViewAsType(source, R.id.ll_update2, "field 'llUpdate2'", LinearLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvSave = null;
    target.etUpdate1 = null;
    target.tvUpdate2 = null;
    target.etUpdate2 = null;
    target.llUpdate1 = null;
    target.llUpdate2 = null;
    target.progressBar = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;

    this.target = null;
  }
}
