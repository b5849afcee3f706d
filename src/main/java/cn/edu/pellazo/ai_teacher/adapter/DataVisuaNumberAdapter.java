/*
 * Pager adapter with three fixed pages. Each page is a fragment built once in the constructor and
 * returned again on every request for that position.
 */
package cn.edu.pellazo.ai_teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.edu.pellazo.ai_teacher.ui.activity.fragment.ExternalEnvironmentFragment;
import cn.edu.pellazo.ai_teacher.ui.activity.fragment.PersonalFeatureFragment;
import cn.edu.pellazo.ai_teacher.ui.activity.fragment.ProblemBehaviorFragment;

public class DataVisuaNumberAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages; getItem must cover exactly positions 0 to page_count - 1.
     */
    private final int page_count = 3;
    private Fragment problemBehaviorFragment, personalFeatureFragment, externalEnvironmentFragment;

    public DataVisuaNumberAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        // The three fragments live as long as this adapter, so getItem never creates a new
        // instance.
        problemBehaviorFragment = new ProblemBehaviorFragment();
        personalFeatureFragment = new PersonalFeatureFragment();
        externalEnvironmentFragment = new ExternalEnvironmentFragment();
    }

    @Override
    public int getCount() {
        return page_count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Page order is problem behavior at 0, external environment at 1 and personal feature at
        // 2; any other position returns null.
        switch (position) {
            case 0:
                fragment = problemBehaviorFragment;
                break;
            case 1:
                fragment = externalEnvironmentFragment;
                break;
            case 2:
                fragment = personalFeatureFragment;
                break;
        }
        return fragment;
    }
}
