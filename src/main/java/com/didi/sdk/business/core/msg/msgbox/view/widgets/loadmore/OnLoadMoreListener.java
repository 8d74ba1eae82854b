/*
 * Called by LoadMoreAdapter's scroll listener when the list stops at its last row.
 */
package com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
