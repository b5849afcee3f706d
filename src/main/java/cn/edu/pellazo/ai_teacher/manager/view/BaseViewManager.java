package cn.edu.pellazo.ai_teacher.manager.view;

import android.view.View;

/**
 * Manages one part of a screen's layout. setView hands over the group view and then calls
 * convertView, where subclasses look up their child views and wire them.
 */
public abstract class BaseViewManager {

    protected View mGroupView;

    public void setView(View view) {
        mGroupView = view;
        convertView();
    }

    /*初始化子View和监听*/
    public abstract void convertView();

    /**
     * Looks the id up under the group view, so setView must have been called first.
     */
    protected View getView(int id) {
        return mGroupView.findViewById(id);
    }
}
