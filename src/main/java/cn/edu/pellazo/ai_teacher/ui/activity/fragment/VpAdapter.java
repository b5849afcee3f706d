/*
 * Serves pages straight from the given list, which is stored without a copy, so changing the
 * caller's list changes the pages. Call notifyDataSetChanged after such a change.
 * FragmentPagerAdapter keeps fragments it has already created, so getItem runs only for pages that
 * do not yet exist.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments; page i is fragments.get(i).
 */
public class VpAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<T> mFragments;

    public VpAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
