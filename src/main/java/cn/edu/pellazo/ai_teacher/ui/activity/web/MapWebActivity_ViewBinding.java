/*
 * Binds MapWebActivity's ProgressWebView field, activityMapWeb, from source and clears it on
 * unbind. The id activity_map_web must resolve to a ProgressWebView or construction fails.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

public class MapWebActivity_ViewBinding<T extends MapWebActivity> implements Unbinder {
  protected T target;

  public MapWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.activityMapWeb = finder.findRequiredViewAsType(source, R.id.activity_map_web, "field 'activityMapWeb'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMapWeb = null;

    this.target = null;
  }
}
