/*
 * Draws a vertical wheel of strings that a finger can drag. Its state is the selected index plus
 * mMoveLen, the drag offset in pixels. Touch moves add to the offset and shift the index each time
 * the offset passes half a row, so apart from the two ends the offset stays within half a row. On
 * release a ValueAnimator brings the offset back to 0 and then reports the selected string. Sizes
 * come from the view height in onSizeChanged, so nothing is drawn or dragged before the first
 * layout.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：竖直排列一组字符串，中间一项为选中项，越靠边字越小越淡。
 * 手指拖动换项，松手后回弹到最近一项对齐中间，再通过OnSelectListener回调选中的字符串；
 * setData后也回调一次起始项，未拖动直接确定时用的就是它。
 */
public class PickerScrollView extends View {
    /**
     * 中间文字最大字号与控件高度之比
     */
    private static final float TEXT_SIZE_RATIO = 1f / 7f;
    /**
     * 行距是最小字号的倍数
     */
    private static final float SPACE_RATIO = 2.8f;

    /**
     * setData copies the list, so later changes to the caller's list don't show here.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Index of the row drawn at the center; it stays 0 for an empty list.
     */
    private int mCurrentSelected;
    private Paint mPaint;
    private float mMaxTextSize;
    private float mMinTextSize;
    /**
     * Distance in pixels between the centers of two neighboring rows.
     */
    private float mItemSpace;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * 手指拖动的偏移，向下为正
     */
    private float mMoveLen;
    /**
     * Y of the previous touch event, so each MOVE adds only the change since the last one.
     */
    private float mLastDownY;
    /**
     * The running snap-back, or null; it is kept so that a new touch, new data or detaching can
     * cancel it.
     */
    private ValueAnimator mAnimator;
    private OnSelectListener mSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * 设置数据，selected在列表中时停在该项，否则停在第一项，并回调该项
     */
    public void setData(List<String> datas, String selected) {
        // A snap-back still running is cancelled first, so its end listener can't report a row of
        // the old list.
        cancelAnimator();
        mDataList = new ArrayList<>(datas);
        // indexOf uses equals, so a null or absent selected falls back to index 0; with duplicate
        // strings the first one wins.
        int index = mDataList.indexOf(selected);
        mCurrentSelected = index >= 0 ? index : 0;
        mMoveLen = 0;
        invalidate();
        // The listener hears the start row only if it was set before setData; with an empty list
        // nothing is reported.
        performSelect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // A view 350 px high gets 50 px center text, 25 px minimum text, and rows 70 px apart.
        mMaxTextSize = mViewHeight * TEXT_SIZE_RATIO;
        mMinTextSize = mMaxTextSize / 2f;
        mItemSpace = SPACE_RATIO * mMinTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mItemSpace is 0 until onSizeChanged runs; this check and the same one in ACTION_MOVE do
        // nothing until then.
        if (mDataList.isEmpty() || mItemSpace <= 0) {
            return;
        }
        // 中间选中项
        drawText(canvas, mCurrentSelected, 0);
        // 上方各项
        for (int i = 1; mCurrentSelected - i >= 0; i++) {
            if (!drawText(canvas, mCurrentSelected - i, -i)) break;
        }
        // 下方各项
        for (int i = 1; mCurrentSelected + i < mDataList.size(); i++) {
            if (!drawText(canvas, mCurrentSelected + i, i)) break;
        }
    }

    /**
     * 画第index项，position为相对中间的行数（上负下正）。该项已在控件外时返回false。
     */
    private boolean drawText(Canvas canvas, int index, int position) {
        // d is the row's offset from the center in pixels: with rows 70 px apart and a 20 px drag
        // down, the row above the center sits at -70 + 20 = -50.
        float d = mItemSpace * position + mMoveLen;
        // Rows are kept up to one row past the edge, so a row only partly visible at the border is
        // still drawn.
        if (Math.abs(d) > mViewHeight / 2f + mItemSpace) {
            return false;
        }
        // 按离中间的距离缩小字号、变淡
        float scale = parabola(mViewHeight / 4f, d);
        // scale runs from 1 at the center to 0 at a quarter of the view height. With a 350 px view
        // and d = -50 it is 1 - (50/87.5)^2 ≈ 0.67, so the text size is 25 + 25 × 0.67 ≈ 41.8 px.
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        // Alpha goes from 120 at scale 0 to 255 at the center; at scale 0.67 it is 120 + 135 ×
        // 0.67 ≈ 210.9, which the int cast cuts to 210.
        mPaint.setAlpha((int) ((255 - 120) * scale + 120));
        float y = mViewHeight / 2f + d;
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // top is negative and bottom positive in FontMetricsInt, so subtracting their average puts
        // the baseline where the glyphs center on y.
        float baseline = y - (fmi.bottom / 2f + fmi.top / 2f);
        canvas.drawText(mDataList.get(index), mViewWidth / 2f, baseline, mPaint);
        return true;
    }

    /**
     * 抛物线：x为0时为1，|x|达到zero时为0
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        // Beyond zero the curve goes negative; clamping to 0 gives the minimum size and alpha.
        return f < 0 ? 0 : f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap-back where it is, leaving mMoveLen at its
                // animated value, and the cancelled animation reports nothing.
                cancelAnimator();
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDataList.isEmpty() || mItemSpace <= 0) {
                    break;
                }
                // With rows 70 px apart, a 50 px drag down makes mMoveLen 50. That is past 35, so
                // the loop below lowers the index by one and sets mMoveLen to -20, and the upper
                // row is now the center row, drawn 20 px above center.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 拖过半行就换项，到两端不再换
                while (mMoveLen > mItemSpace / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemSpace;
                }
                while (mMoveLen < -mItemSpace / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemSpace;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        // Returning true claims the whole gesture from DOWN on, so MOVE and UP keep arriving here.
        return true;
    }

    /**
     * 回弹到当前项对齐中间，结束后回调选中项
     */
    private void settle() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Animates from the current offset back to 0 over 200 ms; after an overshoot at an end
        // this is the spring back.
        mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // A flag for each animation: cancel() still calls onAnimationEnd afterwards, and this
            // flag keeps a cancelled snap-back from reporting.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // Each finished snap-back reports the center row, even when the drag ended on
                    // the same row.
                    mMoveLen = 0;
                    performSelect();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void performSelect() {
        // The bounds check covers an empty list, where index 0 has no row.
        if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running snap-back when the view leaves its window, so its listeners no longer
        // redraw or report.
        cancelAnimator();
    }

    public interface OnSelectListener {
        void onSelect(String pickers);
    }
}
