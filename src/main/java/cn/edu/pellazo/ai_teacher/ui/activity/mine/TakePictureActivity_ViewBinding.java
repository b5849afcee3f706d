/*
 * Binds TakePictureActivity's toolbar, image, confirm text and progress bar, and forwards clicks
 * on the confirm text to target.onClick. The confirm view is held in its own field, so unbind can
 * detach the listener after nulling the four target fields.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class TakePictureActivity_ViewBinding<T extends TakePictureActivity> implements Unbinder {
  protected T target;

  private View view2131296788;

  public TakePictureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // tv_confirm is the only clickable view; it is fetched once as a View, cast to TextView for
    // the field, and reused for setOnClickListener.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivImg = null;
    target.tvConfirm = null;
    target.progressBar = null;

    // Detaching here stops a late tap on the confirm text from calling onClick on an activity
    // whose fields are already null.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;

    this.target = null;
  }
}
