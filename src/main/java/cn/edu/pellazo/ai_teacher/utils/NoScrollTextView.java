/*
 * A TextView whose scrollTo does nothing, so text cut short by a line limit keeps showing from its
 * first line and any scrolling is left to an outer container.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 不滚动自身内容的 TextView：用 setMaxLines 折叠时始终从第一行显示，
 * 放在 NestedScrollView 中只由外层滚动
 */
public class NoScrollTextView extends AppCompatTextView {

    public NoScrollTextView(Context context) {
        super(context);
    }

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The empty body drops every call, and View.scrollBy routes through scrollTo, so the scroll
     * offset stays at zero.
     */
    @Override
    public void scrollTo(int x, int y) {
        // 不滚动
    }
}
