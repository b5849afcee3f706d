/*
 * Clips an ImageView's drawing to a rounded rectangle with 10 dp corners. The clip path is rebuilt
 * whenever the size changes and is applied around the normal ImageView drawing in onDraw.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView：图片按圆角矩形裁剪后绘制，用于首页banner。
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Corner radius in pixels, fixed at construction from the screen density.
     */
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 圆角半径10dp
        mRadius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path covers the full view bounds and ignores padding.
        mRect.set(0, 0, w, h);
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Before the first size change the path is empty, so nothing is drawn until layout.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring to the saved count lifts the clip, so whatever the view draws after onDraw,
        // such as its foreground, is not clipped.
        canvas.restoreToCount(save);
    }
}
