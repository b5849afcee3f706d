/*
 * Binds PasswordForgetActivity's phone-or-email input and routes clicks on the next button to
 * target.onViewClicked. The button is kept only in a private field that unbind uses to remove its
 * listener, so the activity has no field of its own for it.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class PasswordForgetActivity_ViewBinding<T extends PasswordForgetActivity> implements Unbinder {
  protected T target;

  private View view2131296824;

  public PasswordForgetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtPhoneEmail = finder.findRequiredViewAsType(source, R.id.et_phone_email, "field 'mEtPhoneEmail'", EditText.class);
    // btn_next has no field; it is bound for the click only.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296824 = view;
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

    // Only the input field lives on the target; the button reference belongs to this binding and
    // is cleared below.
    target.mEtPhoneEmail = null;

    view2131296824.setOnClickListener(null);
    view2131296824 = null;

    this.target = null;
  }
}
