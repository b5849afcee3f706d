/*
 * A multi-line EditText that, while its own text can scroll, asks its parents not to intercept
 * touches, so a drag inside the box scrolls the text rather than the outer list. The request is
 * made on ACTION_DOWN and lifted on ACTION_UP or ACTION_CANCEL; every event still goes on to the
 * normal EditText handling.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 放在可滚动父布局（NestedScrollView、RecyclerView）里的多行输入框：
 * 内容能上下滚动时，触摸期间不让父布局拦截，文字在输入框内滚动。
 */
@SuppressLint("AppCompatCustomView")
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // 文字超出输入框时由自己滚动
                    if (canScrollVertically(1) || canScrollVertically(-1)) {
                        // ViewGroup passes this request up to each ancestor, so every scrolling
                        // parent is held, not only the nearest.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
