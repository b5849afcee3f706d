/*
 * Finds each bound view of MainActivity in the given source through the Finder, casts it to its
 * field type and stores it on the target. Click listeners that forward to onViewClicked are
 * attached to four views. Each clicked view is also kept in a private field so unbind can detach
 * its listener. unbind nulls every target field, every listener and finally the target itself, so
 * a second call throws. Every lookup is required, so a missing id makes the constructor fail.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.edu.pellazo.ai_teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * These four fields keep the views whose clicks go to onViewClicked, so unbind can clear their
     * listeners.
     */
    private View view2131296542;

    private View view2131296634;

    private View view2131296593;

    private View view2131296262;

    public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing. castView then checks
        // the type, and the same View is kept for unbind.
        view = finder.findRequiredView(source, R.id.activity_main_menu_img, "field 'menuImg' and method 'onViewClicked'");
        target.menuImg = finder.castView(view, R.id.activity_main_menu_img, "field 'menuImg'", ImageView.class);
        view2131296542 = view;
        // The debouncing listener drops rapid repeat clicks, then hands the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view2131296634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling use findRequiredViewAsType, which finds and casts in one
        // step.
        target.drawer = finder.findRequiredViewAsType(source, R.id.activity_main_drawer, "field 'drawer'", DrawerLayout.class);
        target.activityMainImRecycler = finder.findRequiredViewAsType(source, R.id.activity_main_im_recycler, "field 'activityMainImRecycler'", RecyclerView.class);
        target.activityMainVoiceImg = finder.findRequiredViewAsType(source, R.id.activity_main_voice_img, "field 'activityMainVoiceImg'", ImageView.class);
        target.activityMainEt = finder.findRequiredViewAsType(source, R.id.activity_main_et, "field 'activityMainEt'", EditText.class);
        target.activityMainTv = finder.findRequiredViewAsType(source, R.id.activity_main_tv, "field 'activityMainTv'", TextView.class);
        target.activityMainInputGroup = finder.findRequiredViewAsType(source, R.id.activity_main_input_group, "field 'activityMainInputGroup'", RelativeLayout.class);
        target.activityMainUserImg = finder.findRequiredViewAsType(source, R.id.activity_main_user_img, "field 'activityMainUserImg'", CircleImageView.class);
        target.activityMainUpdateLl = finder.findRequiredViewAsType(source, R.id.activity_main_update_ll, "field 'activityMainUpdateLl'", LinearLayout.class);
        target.activityMainClearCacheLl = finder.findRequiredViewAsType(source, R.id.activity_main_clear_cache_ll, "field 'activityMainClearCacheLl'", LinearLayout.class);
        target.activityMainLogoutTv = finder.findRequiredViewAsType(source, R.id.activity_main_logout_tv, "field 'activityMainLogoutTv'", TextView.class);
        target.activityMainSlidGroup = finder.findRequiredViewAsType(source, R.id.activity_main_slid_group, "field 'activityMainSlidGroup'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root' and method 'onViewClicked'");
        target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityMainSwipe = finder.findRequiredViewAsType(source, R.id.activity_main_swipe, "field 'activityMainSwipe'", SwipeRefreshLayout.class);
        target.activityMainBack = finder.findRequiredViewAsType(source, R.id.activity_main_back, "field 'activityMainBack'", RelativeLayout.class);
        target.activityMainRl = finder.findRequiredViewAsType(source, R.id.activity_main_rl, "field 'activityMainRl'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // This view is only listened to and is stored on no field of the activity, so unbind
        // clears just its listener.
        view = finder.findRequiredView(source, R.id.activity_main_dialogue, "method 'onViewClicked'");
        view2131296262 = view;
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
        // A second unbind fails here, since target was nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the activity holding no bound views after unbinding.
        target.menuImg = null;
        target.toolbar = null;
        target.drawer = null;
        target.activityMainImRecycler = null;
        target.activityMainVoiceImg = null;
        target.activityMainEt = null;
        target.activityMainTv = null;
        target.activityMainInputGroup = null;
        target.activityMainUserImg = null;
        target.activityMainUpdateLl = null;
        target.activityMainClearCacheLl = null;
        target.activityMainLogoutTv = null;
        target.activityMainSlidGroup = null;
        target.rl_root = null;
        target.activityMainSwipe = null;
        target.activityMainBack = null;
        target.activityMainRl = null;
        target.tvTitle = null;

        // Removing the listeners stops the stored views from calling into the activity.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131296262.setOnClickListener(null);
        view2131296262 = null;

        // Marks the binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
