/*
 * Butter Knife binding that fills the four view fields of a course item holder from the source
 * when it is built, and sets them back to null in unbind so the holder stops referring to the item
 * views.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class CourseRecycleAdapter$ItemViewHolder_ViewBinding<T extends CourseRecycleAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    public CourseRecycleAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or its view has another type, so the
        // item layout must contain all four ids with these view classes.
        target.linearLayout = finder.findRequiredViewAsType(source,
                R.id.learn_resource_course_box, "field 'linearLayout'", LinearLayout.class);
        target.imageView = finder.findRequiredViewAsType(source,
                R.id.learn_item_course_picture, "field 'imageView'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source,
                R.id.learn_resource_course_title, "field 'title'", TextView.class);
        target.number = finder.findRequiredViewAsType(source,
                R.id.learn_resuorce_course_number, "field 'number'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearLayout = null;
        target.imageView = null;
        target.title = null;
        target.number = null;

        this.target = null;
    }
}
