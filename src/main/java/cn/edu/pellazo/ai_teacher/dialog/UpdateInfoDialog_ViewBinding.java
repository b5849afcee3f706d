/*
 * Connects an UpdateInfoDialog to its layout. It fills eleven view fields, from the title and
 * picker to the progress bar, and sends taps on the province, city, county, confirm and cancel
 * texts to the dialog's one onClick, which receives the tapped view. Each lookup is required, so a
 * layout missing any of these ids fails at binding time with a message naming the field. unbind
 * may run at most once; it nulls every field, detaches all five click listeners and drops the
 * target.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.PickerScrollView;

public class UpdateInfoDialog_ViewBinding<T extends UpdateInfoDialog> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners; each is set
   * right after its view is found.
   */
  private View view2131296633;

  private View view2131296634;

  private View view2131296635;

  private View view2131296636;

  private View view2131296637;

  public UpdateInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found untyped and then cast, instead of with one typed lookup, because the same
    // view object is needed both for the field and for the listener.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onClick'");
    target.tvCounty = finder.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pickView must be a PickerScrollView; a view of another type under pick_view fails here at
    // binding time.
    target.pickView = finder.findRequiredViewAsType(source, R.id.pick_view, "field 'pickView'", PickerScrollView.class);
    target.llConfirm = finder.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvSelect and progressBar take no clicks, so no stored view or listener is kept for them.
    target.rvSelect = finder.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296637 = view;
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
    // Once-only guard: a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.tvTitle = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.pickView = null;
    target.llConfirm = null;
    target.tvConfirm = null;
    target.rvSelect = null;
    target.progressBar = null;
    target.tvCancel = null;

    // The stored views, not the target fields nulled above, are used to drop the listeners, so the
    // anonymous listeners stop holding the target.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;

    this.target = null;
  }
}
