/*
 * Looks up the eight views of an AnswerQuestionActivity in source and stores them in its fields;
 * unbind sets each back to null and drops the target.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

import com.wenchao.cardstack.CardStack;

public class AnswerQuestionActivity_ViewBinding<T extends AnswerQuestionActivity> implements Unbinder {
  protected T target;

  public AnswerQuestionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Seven lookups also check the view's class, and a missing view or wrong class raises an error
    // that names the quoted field.
    target.mCardStack = finder.findRequiredViewAsType(source, R.id.card_stack, "field 'mCardStack'", CardStack.class);
    target.rl_root_edit = finder.findRequiredViewAsType(source, R.id.rl_root_edit, "field 'rl_root_edit'", RelativeLayout.class);
    target.rl_root2 = finder.findRequiredViewAsType(source, R.id.rl_root2, "field 'rl_root2'", RelativeLayout.class);
    target.tv_close = finder.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_answer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.edit_answer = finder.findRequiredViewAsType(source, R.id.edit_answer, "field 'edit_answer'", EditText.class);
    // view_bg is looked up without a type check, since the field is a plain View.
    target.view_bg = finder.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCardStack = null;
    target.rl_root_edit = null;
    target.rl_root2 = null;
    target.tv_close = null;
    target.tv_ok = null;
    target.tv_answer = null;
    target.edit_answer = null;
    target.view_bg = null;

    // Clearing the target last makes the null check above catch a repeated call.
    this.target = null;
  }
}
