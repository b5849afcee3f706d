/*
 * Binds ShareActivity's three image buttons (write case, fill questionnaire, answer question) and
 * sends a click on any of them to target.onViewClicked. That method receives the clicked view and
 * must branch on its id. Each button is also kept in a private field, so unbind can remove its
 * listener after clearing the target's fields.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View view2131296752;

  private View view2131296753;

  private View view2131296754;

  /**
   * No toolbar is bound here; only the three images are looked up, and all three ids are required
   * in the layout.
   */
  public ShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_write_case, "field 'ivWriteCase' and method 'onViewClicked'");
    target.ivWriteCase = finder.castView(view, R.id.iv_write_case, "field 'ivWriteCase'", ImageView.class);
    view2131296752 = view;
    // Each listener captures the final target rather than this binding, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fill_questionnaire, "field 'ivFillQuestionnaire' and method 'onViewClicked'");
    target.ivFillQuestionnaire = finder.castView(view, R.id.iv_fill_questionnaire, "field 'ivFillQuestionnaire'", ImageView.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_answer_question, "field 'ivAnswerQuestion' and method 'onViewClicked'");
    target.ivAnswerQuestion = finder.castView(view, R.id.iv_answer_question, "field 'ivAnswerQuestion'", ImageView.class);
    view2131296754 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWriteCase = null;
    target.ivFillQuestionnaire = null;
    target.ivAnswerQuestion = null;

    // These view fields are still set here, because the target check above lets unbind get this
    // far only once.
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;

    this.target = null;
  }
}
