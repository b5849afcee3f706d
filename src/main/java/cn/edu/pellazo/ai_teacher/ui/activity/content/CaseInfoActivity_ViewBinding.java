/*
 * Fills the view fields of a CaseInfoActivity from its layout and clears them again. The
 * constructor looks up each id in source through the Finder and stores the typed view straight
 * into the activity's package-visible fields, so the activity can use them as soon as binding
 * returns. unbind sets the same fields back to null and then drops its own target reference. Both
 * lists must stay in step: a field added to only one of them is either never filled or never
 * released.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.utils.NoScrollTextView;
import cn.edu.pellazo.ai_teacher.view.EditTextWithScrollView;

import com.hedgehog.ratingbar.RatingBar;

/**
 * T lets a subclass of CaseInfoActivity be bound by the same code, because every field is reached
 * through the activity type.
 */
public class CaseInfoActivity_ViewBinding<T extends CaseInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, and that null marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * All binding happens in this constructor, so source must already hold the inflated layout. With
   * ButterKnife's Finder, a missing id or a view of another class makes the lookup throw rather
   * than leave a field null.
   */
  public CaseInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the target field, not the id, and is used only in the error message
    // when the lookup fails.
    target.case_abstract = finder.findRequiredViewAsType(source, R.id.case_abstract, "field 'case_abstract'", LinearLayout.class);
    target.case_sex_item = finder.findRequiredViewAsType(source, R.id.case_sex_item, "field 'case_sex_item'", LinearLayout.class);
    target.case_grade_item = finder.findRequiredViewAsType(source, R.id.case_grade_item, "field 'case_grade_item'", LinearLayout.class);
    target.case_pb_item = finder.findRequiredViewAsType(source, R.id.case_pb_item, "field 'case_pb_item'", LinearLayout.class);
    target.case_ef_item = finder.findRequiredViewAsType(source, R.id.case_ef_item, "field 'case_ef_item'", LinearLayout.class);
    target.case_method_item = finder.findRequiredViewAsType(source, R.id.case_method_item, "field 'case_method_item'", LinearLayout.class);
    target.case_treat_item = finder.findRequiredViewAsType(source, R.id.case_treat_item, "field 'case_treat_item'", LinearLayout.class);
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The field name caseTitle and the id case_title differ here, and the description follows the
    // field.
    target.caseTitle = finder.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", TextView.class);
    target.caseAuthor = finder.findRequiredViewAsType(source, R.id.case_author, "field 'caseAuthor'", TextView.class);
    target.caseSex = finder.findRequiredViewAsType(source, R.id.case_sex, "field 'caseSex'", TextView.class);
    target.caseGrade = finder.findRequiredViewAsType(source, R.id.case_grade, "field 'caseGrade'", TextView.class);
    target.caseProblemBehavior = finder.findRequiredViewAsType(source, R.id.case_problem_behavior, "field 'caseProblemBehavior'", TextView.class);
    target.caseExternalFactor = finder.findRequiredViewAsType(source, R.id.case_external_factor, "field 'caseExternalFactor'", TextView.class);
    target.caseMethod = finder.findRequiredViewAsType(source, R.id.case_method, "field 'caseMethod'", TextView.class);
    target.caseTreat = finder.findRequiredViewAsType(source, R.id.case_treat, "field 'caseTreat'", TextView.class);
    // NoScrollTextView and EditTextWithScrollView come from the app's own packages. The view in
    // the layout must be of that class or a subclass for the typed lookup to pass.
    target.caseContent = finder.findRequiredViewAsType(source, R.id.case_content, "field 'caseContent'", NoScrollTextView.class);
    target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkbox2 = finder.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    target.caseInfoToolbar = finder.findRequiredViewAsType(source, R.id.case_info_toolbar, "field 'caseInfoToolbar'", Toolbar.class);
    target.caseAnlijiedu = finder.findRequiredViewAsType(source, R.id.case_anlijiedu, "field 'caseAnlijiedu'", NoScrollTextView.class);
    target.editContent = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditTextWithScrollView.class);
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    // The two rating bars and their tag texts are bound as separate pairs. RatingBar here is the
    // com.hedgehog widget, not android.widget.RatingBar.
    target.ratingbar1 = finder.findRequiredViewAsType(source, R.id.ratingbar1, "field 'ratingbar1'", RatingBar.class);
    target.ratingbar2 = finder.findRequiredViewAsType(source, R.id.ratingbar2, "field 'ratingbar2'", RatingBar.class);
    target.ratingbar1Tag = finder.findRequiredViewAsType(source, R.id.ratingbar1_tag, "field 'ratingbar1Tag'", TextView.class);
    target.ratingbar2Tag = finder.findRequiredViewAsType(source, R.id.ratingbar2_tag, "field 'ratingbar2Tag'", TextView.class);
    target.btnPostStar = finder.findRequiredViewAsType(source, R.id.btn_post_star, "field 'btnPostStar'", Button.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_star = finder.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
    target.ic_collect = finder.findRequiredViewAsType(source, R.id.ic_collect, "field 'ic_collect'", ImageView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Releases every view reference taken in the constructor, so the activity holds no views once it
   * is unbound.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is read once into a local and checked, so a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.case_abstract = null;
    target.case_sex_item = null;
    target.case_grade_item = null;
    target.case_pb_item = null;
    target.case_ef_item = null;
    target.case_method_item = null;
    target.case_treat_item = null;
    target.ll_content = null;
    target.caseTitle = null;
    target.caseAuthor = null;
    target.caseSex = null;
    target.caseGrade = null;
    target.caseProblemBehavior = null;
    target.caseExternalFactor = null;
    target.caseMethod = null;
    target.caseTreat = null;
    target.caseContent = null;
    target.checkbox = null;
    target.checkbox2 = null;
    target.caseInfoToolbar = null;
    target.caseAnlijiedu = null;
    target.editContent = null;
    target.btnSend = null;
    target.ratingbar1 = null;
    target.ratingbar2 = null;
    target.ratingbar1Tag = null;
    target.ratingbar2Tag = null;
    target.btnPostStar = null;
    target.recycler = null;
    target.ll_star = null;
    target.ic_collect = null;
    target.scrollView = null;

    // Cleared only after the fields, which gives the state that the null check at the top of
    // unbind tests for.
    this.target = null;
  }
}
