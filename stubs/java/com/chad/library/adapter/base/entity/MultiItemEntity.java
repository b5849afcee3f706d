package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.entity.MultiItemEntity:
 * an item that tells BaseMultiItemQuickAdapter which view type (and so which layout) it uses.
 */
public interface MultiItemEntity {

    int getItemType();
}
