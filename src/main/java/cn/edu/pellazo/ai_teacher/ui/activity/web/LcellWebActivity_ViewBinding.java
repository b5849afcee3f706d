/*
 * The constructor looks up and assigns the activity's two annotated view fields from the source,
 * and unbind nulls them again; unbind is allowed only once.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

public class LcellWebActivity_ViewBinding<T extends LcellWebActivity> implements Unbinder {
  protected T target;

  public LcellWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.activityLcellWeb = finder.findRequiredViewAsType(source, R.id.activity_lcell_web, "field 'activityLcellWeb'", ProgressWebView.class);
    target.activityWebBack = finder.findRequiredViewAsType(source, R.id.activity_web_back, "field 'activityWebBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityLcellWeb = null;
    target.activityWebBack = null;

    this.target = null;
  }
}
