/*
 * Assigns the YurenCaseFragment fields marked with @BindView by looking up each id in source and
 * casting the view to the field's type. unbind sets those fields back to null. The constructor
 * needs a source whose hierarchy already contains every id. After one unbind, target is null and
 * the binding cannot be reused.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.fragment;

import android.support.v4.widget.NestedScrollView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.MyRecyclerView;

public class YurenCaseFragment_ViewBinding<T extends YurenCaseFragment> implements Unbinder {
  protected T target;

  public YurenCaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view has another type.
    target.searchView = finder.findRequiredViewAsType(source, R.id.learn_case_search_view, "field 'searchView'", EditText.class);
    target.searchButton = finder.findRequiredViewAsType(source, R.id.learn_case_search_button, "field 'searchButton'", TextView.class);
    target.editTagCount = finder.findRequiredViewAsType(source, R.id.edit_tag_count, "field 'editTagCount'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.learn_case_recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    target.tv_seach_clear = finder.findRequiredViewAsType(source, R.id.tv_seach_clear, "field 'tv_seach_clear'", TextView.class);
    target.rlNone = finder.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of succeeding silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.searchButton = null;
    target.editTagCount = null;
    target.recyclerView = null;
    target.tv_seach_clear = null;
    target.rlNone = null;
    target.scrollView = null;

    // Dropping the reference lets the fragment be collected independently of this binding.
    this.target = null;
  }
}
