/*
 * Shows a plain-text message row with optional body text, a title with an unread dot, and the push
 * time. initViews looks up the views before the base class attaches the click listener, and bind
 * fills them after the base class stores the message and logs the show event.
 */
package com.peltelin.driver.message.holder;

import android.view.View;

import com.didi.sdk.business.core.msg.api.config.ICardFactory.ViewHolderCallBack;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.StringUtil;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

public class PlainTextMsgHolder extends BaseMsgHolder implements View.OnClickListener {
    private KfTextView contentView;

    protected KfTextView titleView;

    protected KfTextView pushTimeView;

    public PlainTextMsgHolder(View itemView, ViewHolderCallBack messageCountFetcher) {
        super(itemView, messageCountFetcher);
    }

    /**
     * Called from the base constructor, so these view fields must keep no initializers, or the
     * lookups made here would be erased.
     */
    @Override
    public void initViews() {
        contentView = itemLayout.findViewById(R.id.tv_content);
        titleView = itemLayout.findViewById(R.id.tv_titlebar_title);
        pushTimeView = itemLayout.findViewById(R.id.push_time);
        readStatusView = itemLayout.findViewById(R.id.readStatusIv);
        super.initViews();
    }

    @Override
    public void bind(HomeMsg msg, int position) {
        super.bind(msg, position);
        if (msg != null) {
            bindContent(msg.mText);
        }

        // The unread dot appears only with a title and only while the message is unread; a missing
        // title hides both views.
        if (!StringUtil.isEmpty((CharSequence) msg.mTitle)) {
            titleView.setText(msg.mTitle);
            titleView.setVisibility(View.VISIBLE);
            readStatusView.setVisibility(msg.isRead() ? View.GONE : View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            readStatusView.setVisibility(View.GONE);
        }
        bindPushTime(msg.mPushTimeInSeconds);
    }

    /**
     * Null or empty content hides the view without clearing text left from an earlier bind; any
     * other content is shown as given.
     */
    private void bindContent(String content) {
        int visibility;
        if (!StringUtil.isEmpty((CharSequence) content)) {
            contentView.setText(content);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        contentView.setVisibility(visibility);
    }

    private void bindPushTime(long timeInSeconds) {
        // Non-positive times hide the view; otherwise seconds are scaled to milliseconds, so 90
        // becomes 90000 before formatting.
        if (timeInSeconds > 0) {
            pushTimeView.setVisibility(View.VISIBLE);
            pushTimeView.setText(TimeUtil.formatTime(timeInSeconds * 1000L, "MM\u6708dd\u65e5 HH:mm"));
        } else {
            pushTimeView.setVisibility(View.GONE);
        }
    }
}
