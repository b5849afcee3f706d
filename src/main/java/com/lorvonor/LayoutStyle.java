/*
 * Abstract placement rule for a decoration view. It holds either a layout resource id or a ready
 * View, plus an offset, and subclasses implement showDecorationOnScreen to attach the view to a
 * parent according to a ViewInfo.
 */
package com.lorvonor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Decoration的摆放方式：子类决定decoView相对目标View显示在哪里。
 * decoView可以直接传入，也可以只给layoutRes，由子类在显示时inflate。
 */
public abstract class LayoutStyle {
    protected int layoutRes;
    /**
     * 0 when one of the one-argument constructors is used.
     */
    protected int offset;
    /**
     * Null when built from a layout resource; layoutRes stays 0 when built from a View.
     */
    protected View decoView;

    public LayoutStyle(int layoutRes, int offset) {
        this.layoutRes = layoutRes;
        this.offset = offset;
    }

    public LayoutStyle(int layoutRes) {
        this(layoutRes, 0);
    }

    public LayoutStyle(View decoView, int offset) {
        this.decoView = decoView;
        this.offset = offset;
    }

    public LayoutStyle(View decoView) {
        this(decoView, 0);
    }

    /**
     * 把decoView加到parent上，并按viewInfo定位
     */
    public abstract void showDecorationOnScreen(ViewInfo viewInfo, ViewGroup parent);
}
