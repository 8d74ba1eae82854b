/*
 * Binds one image-and-text message row. initViews, called from the base constructor, finds the
 * views and saves the content text's original colours, then lets the base attach its click
 * listener. bind then fills the image, highlighted text, text colour, title, unread dot and push
 * time from a HomeMsg, resetting each one so a recycled row keeps nothing from its last message.
 */
package com.peltelin.driver.message.holder;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.didi.sdk.business.core.msg.api.config.ICardFactory.ViewHolderCallBack;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.StringUtil;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;

/**
 * Image-plus-text row; both the image and the text are forced visible on every bind.
 */
public class ImageTextMsgHolder extends BaseMsgHolder {

    /**
     * Colour applied to text segments that StringUtil.highlight marks.
     */
    public static final String HIGHLIGHT_COLOR = "#46648C";

    protected KfTextView titleView;

    protected KfTextView pushTimeView;
    private KfTextView contentTextView;
    /**
     * Captured once in initViews, before any bind recolours the view, so it holds the layout's own
     * colours for rows without a portal URL.
     */
    private ColorStateList defaultContentTextColors;

    private NetImageView imageView;

    public ImageTextMsgHolder(View itemView, ViewHolderCallBack messageCountFetcher) {
        super(itemView, messageCountFetcher);
    }

    @Override
    public void initViews() {
        contentTextView = itemLayout.findViewById(R.id.text_content);
        // This must follow the lookup above and run before any bind; read later, it could return a
        // colour set for an earlier message.
        defaultContentTextColors = contentTextView.getTextColors();
        imageView = itemLayout.findViewById(R.id.image_content);
        titleView = itemLayout.findViewById(R.id.tv_titlebar_title);
        pushTimeView = itemLayout.findViewById(R.id.push_time);
        readStatusView = itemLayout.findViewById(R.id.readStatusIv);
        super.initViews();
    }

    @Override
    public void bind(HomeMsg msg, int position) {
        super.bind(msg, position);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageUrl(msg.mPicUrl);
        contentTextView.setVisibility(View.VISIBLE);
        // This plain text is replaced a few lines below by the highlighted version.
        contentTextView.setText(msg.mText);

        // 有外链时候的处理
        if (!TextUtils.isEmpty(msg.mPortalUrl)) {
            // Both branches set a colour, so a recycled row that last showed a linked message is
            // reset to the saved default instead of keeping this one.
            contentTextView.setTextColor(contentTextView.getContext().getResources().getColor(R.color.color_323233));
        } else {
            contentTextView.setTextColor(defaultContentTextColors);
        }

        contentTextView.setText(StringUtil.highlight(msg.mText, HIGHLIGHT_COLOR));

        if (!StringUtil.isEmpty((CharSequence) msg.mTitle)) {
            titleView.setText(msg.mTitle);
            titleView.setVisibility(View.VISIBLE);
            // The dot shows only for titled, unread messages; BaseMsgHolder.onClick hides it after
            // marking the message read.
            readStatusView.setVisibility(msg.isRead() ? View.GONE : View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
            readStatusView.setVisibility(View.GONE);
        }
        bindPushTime(msg.mPushTimeInSeconds);
    }

    /**
     * Seconds are converted to milliseconds. For example, 1700000000 becomes 1700000000000. A
     * value of zero or less hides the time.
     */
    private void bindPushTime(long timeInSeconds) {
        if (timeInSeconds > 0) {
            pushTimeView.setVisibility(View.VISIBLE);
            pushTimeView.setText(TimeUtil.formatTime(timeInSeconds * 1000L, "MM\u6708dd\u65e5 HH:mm"));
        } else {
            pushTimeView.setVisibility(View.GONE);
        }
    }
}
