/*
 * Plain stand-in for the IM kit's unread-count badge (outside code; the IM service isn't rebuilt): a text
 * badge for one session that shows its unread count and hides at none; with no IM service the count is none.
 */
package com.didi.sdk.foundation.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ImUnReadMsgCountView extends AppCompatTextView {

    private long sessionId;

    public ImUnReadMsgCountView(Context context) {
        this(context, null);
    }

    public ImUnReadMsgCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
        refresh();
    }

    public void refresh() {
        int count = unreadCount(sessionId);
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The IM service would count the session's unread messages; without it there are none. */
    private static int unreadCount(long sessionId) {
        return 0;
    }
}
