package com.wenchao.cardstack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

/**
 * Stand-in for wenchao's swipeable card stack, com.wenchao.cardstack.CardStack.
 * Shows up to getVisibleCardNum() cards of its ArrayAdapter, starting at the top card: for each one
 * a fresh view is inflated from the content resource and handed to adapter.getView(index, view, this).
 * Deeper cards sit stackMargin px lower, under the top card. Cards past the adapter's end are not shown.
 * The top card can be dragged; when the drag ends far enough (CardEventListener.swipeEnd, or more
 * than DISCARD_DISTANCE px without a listener) it is discarded and the next card comes on top.
 * Directions: 0 up-left, 1 up-right, 2 down-left, 3 down-right.
 * A change of the adapter's data rebuilds the cards and keeps the top index.
 */
public class CardStack extends RelativeLayout {

    private static final float DISCARD_DISTANCE = 300;

    private ArrayAdapter<?> mAdapter;
    private int mContentResource;
    private boolean mEnableRotation;
    private int mNumVisible = 4;
    private int mStackMargin = 20;
    /** adapter index of the top card */
    private int mIndex;
    private CardEventListener mEventListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset(false);
        }
    };

    public interface CardEventListener {
        boolean swipeEnd(int section, float distance);

        boolean swipeStart(int section, float distance);

        boolean swipeContinue(int section, float distanceX, float distanceY);

        void discarded(int mIndex, int direction);

        void topCardTapped();
    }

    public CardStack(Context context) {
        this(context, null);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        reset(true);
    }

    public void setContentResource(int contentResource) {
        mContentResource = contentResource;
    }

    public void setEnableRotation(boolean enableRotation) {
        mEnableRotation = enableRotation;
    }

    public int getVisibleCardNum() {
        return mNumVisible;
    }

    public void setVisibleCardNum(int visibleNum) {
        mNumVisible = visibleNum;
        reset(false);
    }

    public void setStackMargin(int margin) {
        mStackMargin = margin;
        reset(false);
    }

    public void setListener(CardEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Rebuilds the shown cards; with resetIndex the first adapter item is on top again.
     */
    public void reset(boolean resetIndex) {
        if (resetIndex) {
            mIndex = 0;
        }
        removeAllViews();
        if (mAdapter == null || mContentResource == 0) {
            return;
        }
        int end = Math.min(mIndex + mNumVisible, mAdapter.getCount());
        // 从最底下的卡片开始加, 顶部卡片最后加 (画在最上面)
        for (int i = end - 1; i >= mIndex; i--) {
            View content = LayoutInflater.from(getContext()).inflate(mContentResource, this, false);
            View card = mAdapter.getView(i, content, this);
            card.setTranslationY((i - mIndex) * mStackMargin);
            if (i == mIndex) {
                card.setOnTouchListener(new DragListener());
            }
            addView(card);
        }
    }

    private void discardTop(int direction) {
        int discarded = mIndex;
        mIndex++;
        reset(false);
        if (mEventListener != null) {
            mEventListener.discarded(discarded, direction);
        }
    }

    private static int direction(float dx, float dy) {
        return (dy > 0 ? 2 : 0) + (dx > 0 ? 1 : 0);
    }

    /** Drags the top card with the finger. */
    private class DragListener implements OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        private float downX;
        private float downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            float distance = (float) Math.hypot(dx, dy);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && distance > touchSlop) {
                        dragging = true;
                        if (mEventListener != null) {
                            mEventListener.swipeStart(direction(dx, dy), distance);
                        }
                    }
                    if (dragging) {
                        card.setTranslationX(dx);
                        card.setTranslationY(dy);
                        if (mEnableRotation) {
                            card.setRotation(dx / 20f);
                        }
                        if (mEventListener != null) {
                            mEventListener.swipeContinue(direction(dx, dy), dx, dy);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        if (mEventListener != null) {
                            mEventListener.topCardTapped();
                        }
                        return true;
                    }
                    dragging = false;
                    boolean discard = mEventListener != null
                            ? mEventListener.swipeEnd(direction(dx, dy), distance)
                            : distance > DISCARD_DISTANCE;
                    if (discard) {
                        discardTop(direction(dx, dy));
                    } else {
                        putBack(card);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    putBack(card);
                    return true;
            }
            return false;
        }

        private void putBack(View card) {
            card.setTranslationX(0);
            card.setTranslationY(0);
            card.setRotation(0);
        }
    }
}
