package com.didi.sdk.foundation.map.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.map.maprouter.sdk.base.btnView;

/**
 * A text bubble over the map, put up and taken down through the map router's callback. A part of the
 * message in braces ("{04:59}wait") is shown without them, in the highlight colour.
 */
public class BubbleView extends TextView {
    private static final int HIGHLIGHT = Color.parseColor("#FF7F41");

    private btnView.Callback callback;
    private boolean added;

    public BubbleView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.parseColor("#333333"));
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void setCallback(btnView.Callback callback) {
        this.callback = callback;
    }

    public void setOnBubbleClickListener(final OnBubbleClickListener listener) {
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBubbleClick();
            }
        });
    }

    /** Sets the text; a hidden bubble keeps it without showing. */
    public void showMessage(String message, boolean isHide) {
        setText(highlight(message));
        setVisibility(isHide ? GONE : VISIBLE);
        if (!added && callback != null) {
            callback.addBubble(this);
            added = true;
        }
    }

    public void destroy() {
        if (added && callback != null) {
            callback.removeBubble(this);
        }
        added = false;
        callback = null;
    }

    private static CharSequence highlight(String message) {
        if (message == null) {
            return "";
        }
        int open = message.indexOf('{');
        int close = open < 0 ? -1 : message.indexOf('}', open);
        if (close < 0) {
            return message;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(message.substring(0, open))
                .append(message, open + 1, close);
        text.setSpan(new ForegroundColorSpan(HIGHLIGHT), open, close - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text.append(message.substring(close + 1));
    }

    public interface OnBubbleClickListener {
        void onBubbleClick();
    }
}
