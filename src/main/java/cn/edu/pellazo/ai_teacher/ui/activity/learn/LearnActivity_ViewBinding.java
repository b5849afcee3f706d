/*
 * Fills each view field of LearnActivity from the given source and clears them again on unbind.
 * The constructor looks up every id as a required view of the declared class, so a missing id or a
 * view of another class makes binding fail, and the message names the field. unbind nulls the same
 * fields and then the stored target. A second unbind therefore throws IllegalStateException. The
 * id, field and class triples here must match the @BindView declarations in LearnActivity.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.utils.NoScrollTextView;

public class LearnActivity_ViewBinding<T extends LearnActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  protected T target;

  public LearnActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup stands alone; the quoted text only names the field in the error raised when the
    // view is absent or of the wrong class.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_waibuhuanjing = finder.findRequiredViewAsType(source, R.id.tv_waibuhuanjing, "field 'tv_waibuhuanjing'", TextView.class);
    target.tv_wentixingwei = finder.findRequiredViewAsType(source, R.id.tv_wentixingwei, "field 'tv_wentixingwei'", TextView.class);
    target.tv_xuqiuqueshi = finder.findRequiredViewAsType(source, R.id.tv_xuqiuqueshi, "field 'tv_xuqiuqueshi'", TextView.class);
    target.tv_yurenduice = finder.findRequiredViewAsType(source, R.id.tv_yurenduice, "field 'tv_yurenduice'", TextView.class);
    target.tv_neibutezheng = finder.findRequiredViewAsType(source, R.id.tv_neibutezheng, "field 'tv_neibutezheng'", TextView.class);
    // These classes must match the layout: CheckBox here, and NoScrollTextView for the answer view
    // below.
    target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.learnToolbar = finder.findRequiredViewAsType(source, R.id.learn_toolbar, "field 'learnToolbar'", Toolbar.class);
    target.edit_faq = finder.findRequiredViewAsType(source, R.id.edit_faq, "field 'edit_faq'", EditText.class);
    target.tv_seach_faq = finder.findRequiredViewAsType(source, R.id.tv_seach_faq, "field 'tv_seach_faq'", TextView.class);
    target.tv_seach_clear = finder.findRequiredViewAsType(source, R.id.tv_seach_clear, "field 'tv_seach_clear'", TextView.class);
    target.ll_search_content = finder.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    // Bound as RelativeLayout, so the layout's view with this id must be one.
    target.ll_search_answer = finder.findRequiredViewAsType(source, R.id.ll_search_answer, "field 'll_search_answer'", RelativeLayout.class);
    target.tv_search_answer = finder.findRequiredViewAsType(source, R.id.tv_search_answer, "field 'tv_search_answer'", NoScrollTextView.class);
    target.tv_seach_content1 = finder.findRequiredViewAsType(source, R.id.tv_seach_content1, "field 'tv_seach_content1'", TextView.class);
    target.tv_seach_content2 = finder.findRequiredViewAsType(source, R.id.tv_seach_content2, "field 'tv_seach_content2'", TextView.class);
    target.tv_seach_content3 = finder.findRequiredViewAsType(source, R.id.tv_seach_content3, "field 'tv_seach_content3'", TextView.class);
    target.tv_seach_content4 = finder.findRequiredViewAsType(source, R.id.tv_seach_content4, "field 'tv_seach_content4'", TextView.class);
    target.tv_seach_content5 = finder.findRequiredViewAsType(source, R.id.tv_seach_content5, "field 'tv_seach_content5'", TextView.class);
    target.tv_seach_content6 = finder.findRequiredViewAsType(source, R.id.tv_seach_content6, "field 'tv_seach_content6'", TextView.class);
    // The three panels are bound as LinearLayout, matching their field types in LearnActivity.
    target.rl_yurenguanzhu = finder.findRequiredViewAsType(source, R.id.rl_yurenguanzhu, "field 'rl_yurenguanzhu'", LinearLayout.class);
    target.rl_wentitongji = finder.findRequiredViewAsType(source, R.id.rl_wentitongji, "field 'rl_wentitongji'", LinearLayout.class);
    target.rl_wentiyinsu = finder.findRequiredViewAsType(source, R.id.rl_wentiyinsu, "field 'rl_wentiyinsu'", LinearLayout.class);
  }

  /**
   * Drops every view reference so views are no longer held through the activity's fields.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.tv_waibuhuanjing = null;
    target.tv_wentixingwei = null;
    target.tv_xuqiuqueshi = null;
    target.tv_yurenduice = null;
    target.tv_neibutezheng = null;
    target.checkbox = null;
    target.learnToolbar = null;
    target.edit_faq = null;
    target.tv_seach_faq = null;
    target.tv_seach_clear = null;
    target.ll_search_content = null;
    target.ll_search_answer = null;
    target.tv_search_answer = null;
    target.tv_seach_content1 = null;
    target.tv_seach_content2 = null;
    target.tv_seach_content3 = null;
    target.tv_seach_content4 = null;
    target.tv_seach_content5 = null;
    target.tv_seach_content6 = null;
    target.rl_yurenguanzhu = null;
    target.rl_wentitongji = null;
    target.rl_wentiyinsu = null;

    // Clearing the target last makes any later unbind hit the check above.
    this.target = null;
  }
}
