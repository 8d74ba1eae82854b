package com.didi.sdk.fastframe.view.adapter;

/**
 * The origin data item which bind with one view.
 */
public interface LayoutItem {

    /**
     * Layout resource id for this item; items sharing an id share a view type.
     */
    int getLayoutId();
}
