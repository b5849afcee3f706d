package cn.edu.pellazo.ai_teacher.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class CaseRecycleAdapter$ItemViewHolder_ViewBinding<T extends CaseRecycleAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CaseRecycleAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so
    // layout_item_case must contain all five views.
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.learn_resource_case_box, "field 'linearLayout'", LinearLayout.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.learn_item_case_picture, "field 'imageView'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.learn_resource_case_title, "field 'title'", TextView.class);
    target.number = finder.findRequiredViewAsType(source, R.id.learn_resource_case_number, "field 'number'", TextView.class);
    target.city = finder.findRequiredViewAsType(source, R.id.learn_resource_case_city, "field 'city'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.imageView = null;
    target.title = null;
    target.number = null;
    target.city = null;

    // Clearing target marks this binding as used.
    this.target = null;
  }
}
