/*
 * Shows a message row whose body may be HTML, with a title, an unread dot and the push time. Views
 * are looked up when the base constructor calls initViews, and bind fills them after the base
 * class stores the message and logs the show event.
 */
package com.peltelin.driver.message.holder;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.didi.sdk.business.core.msg.api.config.ICardFactory.ViewHolderCallBack;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.StringUtil;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

public class RichTextMsgHolder extends BaseMsgHolder {
    private KfTextView contentView;

    protected KfTextView titleView;

    protected KfTextView pushTimeView;

    public RichTextMsgHolder(View itemView, ViewHolderCallBack messageCountFetcher) {
        super(itemView, messageCountFetcher);
    }

    @Override
    public void initViews() {
        contentView = itemLayout.findViewById(R.id.text_content);
        titleView = itemLayout.findViewById(R.id.tv_titlebar_title);
        pushTimeView = itemLayout.findViewById(R.id.push_time);
        readStatusView = itemLayout.findViewById(R.id.readStatusIv);
        super.initViews();
    }

    @Override
    public void bind(HomeMsg msg, int position) {
        super.bind(msg, position);
        // Unlike the plain-text row, the content view is always made visible, even when both texts
        // are empty.
        contentView.setVisibility(View.VISIBLE);
        // Plain mText is used when mH5Text is null or empty. Otherwise the HTML is parsed twice:
        // the first result is turned into a string by concatenation and parsed again. For example,
        // escaped markup such as &lt;b&gt;x&lt;/b&gt; becomes the text <b>x</b> after the first
        // pass and a bold x after the second.
        if (TextUtils.isEmpty(msg.mH5Text)) {
            contentView.setText(msg.mText);
        } else {
            Spanned result = Html.fromHtml("" + Html.fromHtml(msg.mH5Text));
            contentView.setText(result);
        }

        // The unread dot is tied to the title: it shows only when a title exists and the message
        // is unread.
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

    private void bindPushTime(long timeInSeconds) {
        // Zero or negative push times hide the view; otherwise, for example, 90 seconds becomes
        // 90000 milliseconds for formatting.
        if (timeInSeconds > 0) {
            pushTimeView.setVisibility(View.VISIBLE);
            pushTimeView.setText(TimeUtil.formatTime(timeInSeconds * 1000L, "MM\u6708dd\u65e5 HH:mm"));
        } else {
            pushTimeView.setVisibility(View.GONE);
        }
    }
}
