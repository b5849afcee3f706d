/*
 * Looks up QuestionnaireActivity's toolbar, title text and ProgressWebView in source and stores
 * them in the activity's fields, then nulls them on unbind. No listeners are attached, so unbind
 * only has to clear the fields and the held target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

public class QuestionnaireActivity_ViewBinding<T extends QuestionnaireActivity> implements Unbinder {
  protected T target;

  public QuestionnaireActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The webview id must resolve to a ProgressWebView; a plain WebView under that id fails the
    // required type check.
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.mWebview = null;

    this.target = null;
  }
}
