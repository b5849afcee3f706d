package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.SegmentTabLayout: a row of equal-width
 * TextViews, one per title. The current tab is selected (View.isSelected) and drawn filled.
 * A tap calls onTabSelect (after making it current) or, on the current tab, onTabReselect.
 * setCurrentTab only changes the current tab; it does not call the listener.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#3F8CFF");

    private final List<TextView> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // None of the library's tl_ attributes in attrs are read, unlike FlycoTabLayout, so the
        // colours are fixed to COLOR_SELECTED and white.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        tabs.clear();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        // An empty array just leaves no tabs, unlike FlycoTabLayout, which throws
        // IllegalStateException for null or empty titles.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
            // The selected tab is shown at once as a filled background, with none of the library's
            // sliding, rounded indicator.
            tab.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
        }
    }
}
