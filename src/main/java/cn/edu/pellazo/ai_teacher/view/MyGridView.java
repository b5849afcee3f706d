/*
 * A GridView that measures its height against a huge AT_MOST limit instead of the parent's limit,
 * so it sizes to all its rows and never needs to scroll itself.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在RecyclerView条目里的GridView：按全部内容的高度测量，自身不滚动。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受父布局限制，所有条目都显示出来
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec keeps for size, leaving the top
        // two bits for the mode; no real content reaches it.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
