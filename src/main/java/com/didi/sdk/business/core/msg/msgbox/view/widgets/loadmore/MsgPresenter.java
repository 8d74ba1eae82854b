/*
 * Contract for the footer row of LoadMoreAdapter: create its holder, then render it in loading or
 * no-more state, with visible deciding whether it is shown.
 */
package com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface MsgPresenter {

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    public void setLoading(RecyclerView.ViewHolder viewHolder, boolean visible);

    public void setNoMore(RecyclerView.ViewHolder viewHolder, boolean visible);
}
