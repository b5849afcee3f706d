/*
 * A RecyclerView subclass that adds nothing of its own: its three constructors, for code and for
 * XML inflation with or without a default style, only pass their arguments on.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 配合 WrapRecyclerAdapter（可添加头部View）使用的 RecyclerView
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
