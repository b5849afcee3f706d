/*
 * Fills the five view fields of a ClassSeachAdapter.ItemViewHolder from the source view when
 * constructed, and keeps the holder in target until unbind sets those fields back to null.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.view.MyGridView;

public class ClassSeachAdapter$ItemViewHolder_ViewBinding<T extends ClassSeachAdapter.ItemViewHolder>
        implements Unbinder {
    protected T target;

    public ClassSeachAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required, so ButterKnife throws at bind time if the layout lacks the id
        // or the view has another type. The quoted string names the field in that error message.
        target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_type_new = finder.findRequiredViewAsType(source, R.id.tv_type_new, "field 'tv_type_new'", TextView.class);
        target.iv_type_new = finder.findRequiredViewAsType(source, R.id.iv_type_new, "field 'iv_type_new'", ImageView.class);
        target.iv_more = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.grid_view = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MyGridView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_type = null;
        target.tv_type_new = null;
        target.iv_type_new = null;
        target.iv_more = null;
        target.grid_view = null;

        this.target = null;
    }
}
