/*
 * Fills GuideDialog's three package-private view fields from the inflated source when constructed,
 * and clears them again on unbind.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

public class GuideDialog_ViewBinding<T extends GuideDialog> implements Unbinder {
    protected T target;

    public GuideDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, so ButterKnife throws if the id is missing or the view has
        // another type; the quoted field name goes into that error.
        target.tvKnow = finder.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
        target.rgGuide = finder.findRequiredViewAsType(source, R.id.rg_guide, "field 'rgGuide'", RadioGroup.class);
        target.ivGuide = finder.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.tvKnow = null;
            target.rgGuide = null;
            target.ivGuide = null;
            this.target = null;
        }
    }
}
