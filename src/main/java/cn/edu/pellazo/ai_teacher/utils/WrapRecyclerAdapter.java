/*
 * Wraps another RecyclerView.Adapter so header views fill the first positions of the list. Each
 * call maps a position. Below the header count it means a header, whose view type is its key in
 * mHeaderViews. Otherwise the position minus the header count goes to the wrapped adapter.
 * onCreateViewHolder tells headers apart by looking the view type up in the same map, so the
 * wrapped adapter's view types must not equal any header key.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装一个 Adapter，在它的列表前面加头部View。
 * 头部占前面的位置，后面的位置交给被包装的 Adapter（位置减去头部个数）。
 */
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 头部的 viewType 从这里开始递增，避开被包装 Adapter 的 viewType
     */
    private static final int BASE_ITEM_TYPE_HEADER = 10000000;

    /**
     * key 是 viewType，value 是头部View
     */
    private SparseArray<View> mHeaderViews = new SparseArray<>();

    /**
     * No observer is registered on the wrapped adapter here, so after its data changes call
     * notifyDataSetChanged on this wrapper.
     */
    private RecyclerView.Adapter mAdapter;

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * 添加头部View
     */
    public void addHeaderView(View view) {
        // The same View added twice is ignored; indexOfValue compares values with ==, not equals.
        if (mHeaderViews.indexOfValue(view) < 0) {
            // inflate 时没有父布局的View没有 LayoutParams，头部默认占满宽度
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Keys follow the header count: the first header gets 10000000 and the second
            // 10000001. Headers are never removed, so keyAt(position) returns the header at that
            // position.
            mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // With two headers, position 1 gives key 10000001, and position 2 falls through below
            // as position 0 of the wrapped adapter.
            return mHeaderViews.keyAt(position);
        }
        return mAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            // An empty anonymous ViewHolder is enough, because header holders are never bound.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 头部不需要绑定数据
        if (position < mHeaderViews.size()) {
            return;
        }
        // The wrapped adapter is a raw type, which is why this call is unchecked.
        mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public int getItemCount() {
        // An empty wrapped adapter still shows every header.
        return mHeaderViews.size() + mAdapter.getItemCount();
    }
}
