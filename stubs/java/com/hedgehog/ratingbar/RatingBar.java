package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.hedgehog.ratingbar.RatingBar (hedgehog's star rating bar): a row of 5 star
 * TextViews, ★ filled and ☆ empty. While clickable, a tap on star i sets i+1 stars and reports
 * i+1 to the OnRatingChangeListener. setStar only shows the count; it reports nothing.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final List<TextView> stars = new ArrayList<>();
    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            star.setTextColor(Color.parseColor("#FFB400"));
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                }
            });
            stars.add(star);
            addView(star);
        }
        setStar(0);
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Fills the first (int) starCount stars.
     */
    public void setStar(float starCount) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setText(i < (int) starCount ? "★" : "☆");
        }
    }
}
