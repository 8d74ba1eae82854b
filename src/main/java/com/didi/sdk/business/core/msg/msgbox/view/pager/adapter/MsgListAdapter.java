/*
 * Feeds a list of HomeMsg items into a RecyclerView on top of LoadMoreAdapter, creating and
 * binding card views through the card factory held by MsgCenter. updateData() diffs a copy of the
 * current list against the new one on a background thread. It then replaces msgList on the main
 * thread and sends the changes on through batchingCallback. A generation counter drops diffs that
 * finish after a newer call, and card actions are passed to the listener given at construction.
 */
package com.didi.sdk.business.core.msg.msgbox.view.pager.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.common.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.ICardFactory;
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore.LoadMoreAdapter;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore.MsgPresenter;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder> {

    /**
     * Changed only on the main thread inside updateData(), so the adapter's positions match the
     * last dispatched diff.
     */
    private List<HomeMsg> msgList = new ArrayList<>();
    /**
     * Incremented by each updateData() call. If calls A and B are made in turn, A's result sees
     * generation 1 against a current value of 2 and is dropped, while B's result is applied.
     */
    private int updateGeneration = 0;
    BatchingListUpdateCallback batchingCallback = new BatchingListUpdateCallback(new AdapterListUpdateCallback(this));

    /**
     * View types returned by getDataItemViewType() and handed to the card factory as viewType.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CARD = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_SPECIAL = 3;

    private ICardFactory.ViewHolderCallBack cardListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardHolder((MsgViewHolder) holder, position);
    }

    public MsgListAdapter(MsgPresenter presenter, ICardFactory.ViewHolderCallBack listener) {
        super(presenter);
        this.cardListener = listener;
    }

    /**
     * The background diff compares newList against a copy of msgList taken at call time, so the
     * diff is not affected by later changes to msgList. Later, the contents of newList are copied
     * into msgList.
     */
    public void updateData(List<HomeMsg> newList) {
        // diff is computed off the main thread, the result is applied on the main thread
        final List<HomeMsg> oldList = new ArrayList<>(msgList);
        final int generation = ++updateGeneration;
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // The diff reads a snapshot of msgList; a result superseded by a later call is dropped.
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldList, newList), true);
                Schedulers.executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != updateGeneration) {
                            return;
                        }
                        // The list is replaced before the updates are dispatched, so binds
                        // triggered by the notifications read the new items.
                        msgList.clear();
                        msgList.addAll(newList);

                        result.dispatchUpdatesTo(batchingCallback);

                    }

                });
            }
        });
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole item through the two-argument
     * onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * The factory gets the viewType from getDataItemViewType() and a callback that sends card
     * actions to onCardAction().
     */
    public MsgViewHolder createCardHolder(ViewGroup parent, int viewType) {
        MsgViewHolder holder = null;

        // With no card factory this returns null, and the cast in onBindItemViewHolder() then gets
        // null.
        if (MsgCenter.getInstance().getCardFactory() != null)
            holder = MsgCenter.getInstance().getCardFactory().createCard(parent, viewType,
                    action -> onCardAction(action));

        return holder;
    }

    private void onCardAction(UnReadMsgCountChangedMsg data) {
        cardListener.updateMsgCount(data);
    }

    /**
     * position indexes msgList directly and must be below getDataCount().
     */
    public void bindCardHolder(MsgViewHolder holder, int position) {
        holder.bind(msgList.get(position), position);
    }

    @Override
    public int getDataCount() {
        return msgList.size();
    }

    /**
     * A null entry and unknown show types both give TYPE_NORMAL. The pair mMsgType 2 and
     * mMsgSubType 5 is checked before mShowType. For example, a message with type 2, subtype 5 and
     * show type 3 gets TYPE_SPECIAL, not TYPE_TITLE.
     */
    @Override
    public int getDataItemViewType(int position) {
        HomeMsg msg = msgList.get(position);

        if (null == msg)
            return 0;

        if (msg.mMsgType == 2 && msg.mMsgSubType == 5)
            return TYPE_SPECIAL;

        switch (msg.mShowType) {
            case 0:
            case 1:
                return TYPE_NORMAL;
            case 2:
                return TYPE_CARD;
            case 3:
                return TYPE_TITLE;
            default:
                return TYPE_NORMAL;
        }
    }

    /**
     * Tells DiffUtil which messages match by id and, for matching ones, whether a set of fields
     * chosen by show type is unchanged.
     */
    private static class DiffCallback extends DiffUtil.Callback {

        private final List<HomeMsg> oldList;
        private final List<HomeMsg> newList;

        public DiffCallback(List<HomeMsg> oldList, List<HomeMsg> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so the diff becomes all inserts or all removals.
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final HomeMsg oldMsg = oldList.get(oldItemPosition);
            final HomeMsg newMsg = newList.get(newItemPosition);
            // Two messages with null ids count as the same item.
            return TextUtils.equals(oldMsg.mMsgId, newMsg.mMsgId);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final HomeMsg oldMsg = oldList.get(oldItemPosition);
            final HomeMsg newMsg = newList.get(newItemPosition);
            // The fields checked depend only on the old item's mShowType. Type 0 checks H5 text,
            // text, title and push time. Type 1 checks title, push time, voice url and statistics
            // content. Type 2 checks picture, text, portal url, title and push time. Type 3 checks
            // title, push time and read state. Any other show type reports unchanged contents.
            switch (oldMsg.mShowType) {
                case 0:
                    // String fields are compared with TextUtils.equals: two nulls are equal.
                    if (!TextUtils.equals(oldMsg.mH5Text, newMsg.mH5Text))
                        return false;

                    if (!TextUtils.equals(oldMsg.mText, newMsg.mText))
                        return false;

                    if (!TextUtils.equals(oldMsg.mTitle, newMsg.mTitle))
                        return false;

                    if (oldMsg.mPushTimeInSeconds != newMsg.mPushTimeInSeconds) {
                        return false;
                    }
                    break;
                case 1:
                    if (!TextUtils.equals(oldMsg.mTitle, newMsg.mTitle))
                        return false;
                    if (oldMsg.mPushTimeInSeconds != newMsg.mPushTimeInSeconds) {
                        return false;
                    }

                    if (!TextUtils.equals(oldMsg.mVoiceUrl, newMsg.mVoiceUrl))
                        return false;
                    if (!TextUtils.equals(oldMsg.mStatisticsContent, newMsg.mStatisticsContent)){
                        return false;
                    }
                    break;
                case 2:
                    if (!TextUtils.equals(oldMsg.mPicUrl, newMsg.mPicUrl))
                        return false;
                    if (!TextUtils.equals(oldMsg.mText, newMsg.mText))
                        return false;
                    if (!TextUtils.equals(oldMsg.mPortalUrl, newMsg.mPortalUrl))
                        return false;

                    if (!TextUtils.equals(oldMsg.mTitle, newMsg.mTitle))
                        return false;

                    if (oldMsg.mPushTimeInSeconds != newMsg.mPushTimeInSeconds) {
                        return false;
                    }
                    break;
                case 3:
                    if (!TextUtils.equals(oldMsg.mTitle, newMsg.mTitle))
                        return false;

                    if (oldMsg.mPushTimeInSeconds != newMsg.mPushTimeInSeconds) {
                        return false;
                    }

                    if (oldMsg.mRead != newMsg.mRead) {
                        return false;
                    }
                    break;

                default:
                    break;
            }

            return true;
        }
    }
}
