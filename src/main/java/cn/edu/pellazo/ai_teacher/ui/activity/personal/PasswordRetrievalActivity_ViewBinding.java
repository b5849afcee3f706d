/*
 * Connects the password-retrieval screen's views to the activity's fields and sends clicks on four
 * of them to the activity's single onViewClicked method. The constructor looks up each required
 * view through the Finder and stores it on the target. For each clickable view it also keeps its
 * own reference and attaches a DebouncingOnClickListener. unbind reverses this: it nulls the
 * target's fields, detaches the listeners through the kept references and then clears target, so a
 * second unbind throws IllegalStateException.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class PasswordRetrievalActivity_ViewBinding<T extends PasswordRetrievalActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The four viewNNN fields hold the clickable views so unbind can still reach them to remove
   * listeners after the target's own fields have been nulled.
   */
  private View view2131755425;

  private View view2131755424;

  private View view2131755426;

  private View view2131755428;

  public PasswordRetrievalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method, so the library's error for a view missing
    // from the layout points at the right binding.
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_identify, "field 'mEtCode'", EditText.class);
    // A clickable view is first found as a plain View so the same reference can be cast for the
    // field and also stored here for its listener.
    view = finder.findRequiredView(source, R.id.btn_send_identify, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = finder.castView(view, R.id.btn_send_identify, "field 'mBtnSendCode'", Button.class);
    view2131755425 = view;
    // Debouncing ignores further taps that arrive while a click is already being handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler in the activity serves all four clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = finder.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_password, "field 'ivPassword' and method 'onViewClicked'");
    target.ivPassword = finder.castView(view, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_password_again, "field 'ivPasswordAgain' and method 'onViewClicked'");
    target.ivPasswordAgain = finder.castView(view, R.id.iv_password_again, "field 'ivPasswordAgain'", ImageView.class);
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtCode = null;
    target.mBtnSendCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etPhone = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.ivPassword = null;
    target.ivPasswordAgain = null;

    // Listeners are removed through the binding's own references, because the target's matching
    // fields were already cleared above.
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;

    this.target = null;
  }
}
