package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener.
 * onTabSelect: a tap on another tab; onTabReselect: a tap on the tab already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
