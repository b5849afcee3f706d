/*
 * Shows a vertical column of five inflated items that fills in from the bottom, one more item
 * every 500 ms, as a loading indicator. setLoading(true) starts a Timer whose ticks post
 * visibility updates to the UI thread. Once all five show, the count wraps to zero, so the cycle
 * repeats from empty. setLoading(false) stops the timer and hides every item. Detaching from the
 * window also stops the timer.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.edu.pellazo.ai_teacher.R;

import java.util.Timer;
import java.util.TimerTask;

public class WhiteProgressView extends LinearLayout {
    private Context mContext;
    private Timer timer;
    private boolean isLoading;
    /**
     * How many bottom items the next tick shows. The Timer thread and the UI thread both change it
     * under the view's lock.
     */
    private int mVisibleCount;

    public WhiteProgressView(Context context) {
        this(context, null);
    }

    public WhiteProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 5; i++) {
            View whiteItem = LayoutInflater.from(mContext).inflate(R.layout.layout_white_item, this, false);
            whiteItem.setVisibility(View.INVISIBLE);
            addView(whiteItem);
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            // Each start begins from an empty column.
            mVisibleCount = 0;
            // A timer from an earlier start is stopped first, so only one ever ticks.
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            // Ticks every 500 ms on the Timer thread, starting at once. Each tick shows one more
            // item. The count is shared with the UI thread's reset, so both hold the view's lock.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    synchronized (WhiteProgressView.this) {
                        showLoading(mVisibleCount);
                        mVisibleCount++;
                    }
                }
            },0, 500);
        }else if (timer != null) {
            // Clearing timer to null makes later stops and detaches skip this block. Calling with
            // false when no timer runs only sets the flag.
            timer.cancel();
            timer.purge();
            timer = null;
            mVisibleCount = 0;
            // With zero, every item is hidden.
            showLoading(mVisibleCount);
        }
    }

    private void showLoading(int visibleCount) {
        // Ticks arrive on the Timer thread, so view changes are posted to the UI thread. Example
        // with five children and visibleCount 2: items 0 to 2 are hidden and 3 and 4 are shown.
        post(()->{
            for (int i = 0; i < getChildCount(); i++) {
                if (i < getChildCount() - visibleCount) {
                    getChildAt(i).setVisibility(View.INVISIBLE);
                }else {
                    getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
            synchronized (WhiteProgressView.this) {
                // When the full column was shown, the count restarts, giving the cycle 0, 1, 2, 3,
                // 4, 5, 0.
                if (visibleCount == getChildCount()) {
                    mVisibleCount = 0;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isLoading is left as it was.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }
}
