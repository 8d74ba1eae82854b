package com.didi.map.sdk.assistant.orange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A page's assistant button: shown unless the assistant is turned off, dimmed while it can not be used
 * (no permission, in a call).
 */
public class VoiceStatusView extends FrameLayout {
    private int status = OrangeStateHelper.STATE_READY;

    public VoiceStatusView(Context context) {
        this(context, null);
    }

    public VoiceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
        setVisibility(OrangeStateHelper.isVisible(status) ? View.VISIBLE : View.GONE);
        setAlpha(isWorking() ? 1f : 0.4f);
    }

    public int getStatus() {
        return status;
    }

    public boolean isWorking() {
        return OrangeStateHelper.isWorking(status);
    }
}
