/*
 * Binds the seven @BindView fields of CaseResourceActivity. The constructor looks up each view by
 * id through the Finder and casts it to the field's type, and unbind sets every one of them back
 * to null.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class CaseResourceActivity_ViewBinding<T extends CaseResourceActivity> implements Unbinder {
  /**
   * Kept until unbind so that the same activity's fields can be cleared, and nulled there to mark
   * the binding as spent.
   */
  protected T target;

  public CaseResourceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type, so a layout change shows up at bind time.
    target.crToolbar = finder.findRequiredViewAsType(source, R.id.cr_toolbar, "field 'crToolbar'", Toolbar.class);
    target.ck1 = finder.findRequiredViewAsType(source, R.id.ck1, "field 'ck1'", RadioButton.class);
    target.ck2 = finder.findRequiredViewAsType(source, R.id.ck2, "field 'ck2'", RadioButton.class);
    target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.tv_reset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.ll_root2 = finder.findRequiredViewAsType(source, R.id.ll_root2, "field 'll_root2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because this.target is set to null only after all fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crToolbar = null;
    target.ck1 = null;
    target.ck2 = null;
    target.radio_group = null;
    target.tv_reset = null;
    target.tv_ok = null;
    target.ll_root2 = null;

    this.target = null;
  }
}
