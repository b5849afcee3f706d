/*
 * Binds an UpdateAppDialog's views to its fields and sends taps on the cancel and confirm texts to
 * the dialog's onClick. The constructor fills the fields and listeners; unbind reverses this once,
 * clearing the fields and removing both listeners, and a second call throws.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class UpdateAppDialog_ViewBinding<T extends UpdateAppDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the cancel view.
   */
  private View view2131296611;

  /**
   * Kept only so unbind can remove the listener from the confirm view.
   */
  private View view2131296612;

  public UpdateAppDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // line is bound as a plain View, so only its presence is checked.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296611 = view;
    // DebouncingOnClickListener filters repeated taps that come in quick succession, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296612 = view;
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
    // A null target means unbind already ran; the repeated call fails loudly rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.line = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;

    this.target = null;
  }
}
