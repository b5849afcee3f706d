/*
 * Fills the view fields of a MineAdapter.ViewHolder from its row view when constructed, and clears
 * them in unbind. The constructor keeps the holder so that unbind can null the same nine fields.
 * Once unbind has run the stored target is null, so a second unbind throws.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class MineAdapter$ViewHolder_ViewBinding<T extends MineAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MineAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at bind time, and
    // the quoted field name identifies which field failed.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivEnter = finder.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNextContent = finder.findRequiredViewAsType(source, R.id.tv_next_content, "field 'tvNextContent'", TextView.class);
    target.llHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvFullContent = finder.findRequiredViewAsType(source, R.id.tv_full_content, "field 'tvFullContent'", TextView.class);
    // line is kept as a plain View, so no type check is made for it.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.ivEnter = null;
    target.tvContent = null;
    target.tvNextContent = null;
    target.llHead = null;
    target.ivHead = null;
    target.tvFullContent = null;
    target.line = null;

    // Dropping the target makes this binding single-use, which the null check above enforces.
    this.target = null;
  }
}
