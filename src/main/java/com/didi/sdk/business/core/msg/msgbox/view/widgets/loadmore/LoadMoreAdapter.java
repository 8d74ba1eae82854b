/*
 * Wraps a subclass's data rows and appends one footer row after them, drawn by a MsgPresenter,
 * while a scroll listener asks OnLoadMoreListener for more data when the list comes to rest on its
 * last row. getItemCount caches the total in itemCount, which onBindViewHolder and getItemViewType
 * then use to find the footer, so it must run before them. moreType decides whether the footer
 * shows loading or no-more; setLoading, setNoMore and setLoadMoreEnabled only change fields, and
 * the footer reflects them at its next bind.
 */
package com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreAdapter<T extends RecyclerView.ViewHolder> extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * NO_MORE_TYPE and LOADING_TYPE are values for moreType, not view types; only FOOTER_VIEW_TYPE
     * is returned from getItemViewType, so subclass view types must differ from 9999.
     */
    private static final int NO_MORE_TYPE = 1;
    private static final int FOOTER_VIEW_TYPE = 9999;// 底部Footer的视图类型
    private static final int LOADING_TYPE = 2;

    private int itemCount;

    // 是否能加载更多
    private boolean loadMoreEnabled = true;
    private OnLoadMoreListener loadMoreListener;
    // 是否显示自带的Footer
    private boolean footerVisible = true;
    private int moreType = LOADING_TYPE;
    private MsgPresenter footer;
    private LoadMoreScrollListener scrollListener;

    public LoadMoreAdapter(MsgPresenter footer) {
        this.footer = footer;

        if (footer == null) {
            this.footer = new DefaultLoadMoreFooter();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            return footer.createViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer check tests loadMoreEnabled; toggling it changes the row count, so it needs a
        // full notify.
        if (loadMoreEnabled && position == itemCount - 1) {
            if (moreType == NO_MORE_TYPE) {
                footer.setNoMore(holder, footerVisible);
            } else {
                footer.setLoading(holder, footerVisible);
            }
        } else {
            // Data rows are cast to T unchecked, so a holder of another type fails here with
            // ClassCastException.
            onBindItemViewHolder((T) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 data rows give itemCount 6 with the footer at position 5; with no data
        // there is no footer, even when load-more is enabled.
        if (loadMoreEnabled && getDataCount() > 0) {
            itemCount = getDataCount() + 1;
        } else {
            itemCount = getDataCount();
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadMoreEnabled && itemCount > 0 && itemCount - 1 == position) {
            return FOOTER_VIEW_TYPE;
        }
        return getDataItemViewType(position);
    }

    // 添加滚动监听
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        addScrollListener(recyclerView);
    }

    private void addScrollListener(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }
        // The listener is created and added once, so only the first RecyclerView this adapter is
        // attached to receives it.
        if (null == scrollListener) {
            scrollListener = new LoadMoreScrollListener();
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    // 设置当前加载状态为正在加载
    public void setLoading() {
        moreType = LOADING_TYPE;
    }

    // 设置当前加载状态是加在完毕
    public void setNoMore() {
        moreType = NO_MORE_TYPE;
    }

    public boolean canLoadMore() {
        return loadMoreEnabled && moreType != NO_MORE_TYPE;
    }

    // 是否能加载更多
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    // 设置Footer是否可见
    public void setFooterVisible(boolean visible) {
        if (footerVisible == visible) {
            return;
        }
        footerVisible = visible;
        // Notifies only the footer row, using the count from the last getItemCount call; any
        // exception from the notify is swallowed, leaving the new flag to apply at the next bind.
        if (loadMoreEnabled && itemCount > 0) {
            try {
                notifyItemChanged(itemCount - 1);
            } catch (Exception e) {
            }
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public abstract T onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(T holder, int position);

    public abstract int getDataCount();

    public abstract int getDataItemViewType(int position);

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Acts only once scrolling stops, and only when a listener is set and the state is not
            // no-more.
            if ((null == loadMoreListener) || (newState != RecyclerView.SCROLL_STATE_IDLE)) {
                return;
            }

            if (!canLoadMore()) {
                return;
            }

            // The layout manager is cast, so this requires a LinearLayoutManager or a subclass of
            // it.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }

            int counts = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();

            // Fires when the last visible position is the final row, for example position 5 of 6,
            // which is the footer whenever load-more adds one.
            if ((lastVisibleItem == counts - 1) && (visibleItemCount > 0)) {
                setFooterVisible(true);

                loadMoreListener.onLoadMore();
            }
        }
    }
}
