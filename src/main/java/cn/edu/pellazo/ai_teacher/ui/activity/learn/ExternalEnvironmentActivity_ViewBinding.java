/*
 * Binds four fields of ExternalEnvironmentActivity to their views in the source: a progress web
 * view, a toolbar and two title texts. unbind nulls each field, and calling it a second time
 * throws.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

public class ExternalEnvironmentActivity_ViewBinding<T extends ExternalEnvironmentActivity> implements Unbinder {
  protected T target;

  public ExternalEnvironmentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The webview id must refer to a ProgressWebView in the layout; a plain WebView fails the type
    // check when binding.
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ProgressWebView.class);
    target.learnEeToolbar = finder.findRequiredViewAsType(source, R.id.learn_ee_toolbar, "field 'learnEeToolbar'", Toolbar.class);
    target.tv_title_type = finder.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tv_title_type'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check makes unbind usable once; target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebview = null;
    target.learnEeToolbar = null;
    target.tv_title_type = null;
    target.tv_title = null;

    this.target = null;
  }
}
