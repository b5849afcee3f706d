/*
 * Binds LoginActivity's annotated view fields and its click handler. The constructor looks up each
 * required view in source through the Finder, casts it, and assigns it to the matching activity
 * field. For the seven clickable views it keeps the view and installs a listener that forwards to
 * onViewClicked. unbind reverses all of this: it clears every field, detaches the listeners, and
 * finally nulls target, so a second call throws.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can detach its listener after
   * the activity's own fields have been cleared.
   */
  private View view2131689803;

  private View view2131689807;

  private View view2131689810;

  private View view2131689811;

  private View view2131689809;

  private View view2131689814;

  private View view2131689813;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout or the view has the wrong
    // type, and the quoted description names the field in that error.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.ivEtLoginUsername = finder.findRequiredViewAsType(source, R.id.iv_et_login_username, "field 'ivEtLoginUsername'", ImageView.class);
    target.etUserName = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    // Click targets are looked up and cast in two steps because the same view also receives a
    // listener. The description names both the field and onViewClicked for error messages.
    View view = finder.findRequiredView(source, R.id.iv_login_uesrname, "field 'ivLoginUesrName' and method 'onViewClicked'");
    target.ivLoginUesrName = finder.castView(view, R.id.iv_login_uesrname, "field 'ivLoginUesrName'", ImageView.class);
    // Kept so unbind can remove this username-picker icon's listener.
    view2131689803 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice and, for example, start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUsername = finder.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.ivEtLoginPassword = finder.findRequiredViewAsType(source, R.id.iv_et_login_password, "field 'ivEtLoginPassword'", ImageView.class);
    target.etPassWord = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassWord'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_login_password, "field 'ivLoginPassword' and method 'onViewClicked'");
    target.ivLoginPassword = finder.castView(view, R.id.iv_login_password, "field 'ivLoginPassword'", ImageView.class);
    view2131689807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPassword = finder.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    // The login button's clicks reach the btn_login branch of onViewClicked through the same
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131689810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onViewClicked'");
    target.tvPrivate = finder.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgotten-password link is wired last among the clickable views but behaves like the
    // others.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view2131689809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox has no click binding; login reads its state directly and inflateUser sets it.
    target.ckPassword = finder.findRequiredViewAsType(source, R.id.ck_password, "field 'ckPassword'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the null check and the clearing below use the same reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbar = null;
    target.ivUserIcon = null;
    target.ivEtLoginUsername = null;
    target.etUserName = null;
    target.ivLoginUesrName = null;
    target.rlUsername = null;
    target.ivEtLoginPassword = null;
    target.etPassWord = null;
    target.ivLoginPassword = null;
    target.rlPassword = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.tvUser = null;
    target.tvPrivate = null;
    target.tvForgetPassword = null;
    target.ckPassword = null;

    // Removing each listener drops the views' path back to the activity through the forwarding
    // listeners.
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689809.setOnClickListener(null);
    view2131689809 = null;

    // Cleared last so it also serves as the marker that bindings are gone.
    this.target = null;
  }
}
