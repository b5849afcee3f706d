/*
 * Binds NewMainActivity's fields to its layout and sends five clicks to onViewClicked: the four
 * entry rows and tv_me. For each view the constructor finds it in the source through the Finder,
 * casts it into the target field, keeps it in a private field and attaches a debouncing listener.
 * The banner is only assigned to its field. unbind undoes all of this: it nulls the target fields,
 * detaches each kept listener and drops the target. A second call throws.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

import com.youth.banner.Banner;

public class NewMainActivity_ViewBinding<T extends NewMainActivity> implements Unbinder {
  protected T target;

  /**
   * These private fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are nulled; for tv_me this is the only reference.
   */
  private View view2131296412;

  private View view2131296413;

  private View view2131296414;

  private View view2131296415;

  private View view2131296416;

  public NewMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description text
    // becomes part of that error message.
    view = finder.findRequiredView(source, R.id.rl_zixundayi, "field 'rlZixundayi' and method 'onViewClicked'");
    // castView fails with an error naming the field if the view is not a LinearLayout.
    target.rlZixundayi = finder.castView(view, R.id.rl_zixundayi, "field 'rlZixundayi'", LinearLayout.class);
    view2131296412 = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, and the flag is shared by all such listeners. So a quick double tap, even across
    // two rows, runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clicks reach one method, which must tell them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wendazhongxin, "field 'rlWendazhongxin' and method 'onViewClicked'");
    target.rlWendazhongxin = finder.castView(view, R.id.rl_wendazhongxin, "field 'rlWendazhongxin'", LinearLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_anlizhongxin, "field 'rlAnlizhongxin' and method 'onViewClicked'");
    target.rlAnlizhongxin = finder.castView(view, R.id.rl_anlizhongxin, "field 'rlAnlizhongxin'", LinearLayout.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xuexizhongxin, "field 'rlXuexizhongxin' and method 'onViewClicked'");
    target.rlXuexizhongxin = finder.castView(view, R.id.rl_xuexizhongxin, "field 'rlXuexizhongxin'", LinearLayout.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner gets no listener and is not kept here, so unbind only nulls the field.
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // tv_me has no field; it is bound for the click only.
    view = finder.findRequiredView(source, R.id.tv_me, "method 'onViewClicked'");
    view2131296416 = view;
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
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlZixundayi = null;
    target.rlWendazhongxin = null;
    target.rlAnlizhongxin = null;
    target.rlXuexizhongxin = null;
    target.banner = null;

    // The anonymous listeners capture target; removing them stops the views from keeping the
    // activity reachable.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
