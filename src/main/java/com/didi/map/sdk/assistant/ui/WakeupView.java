package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The assistant's listening view on a page, handed on with the result of its microphone permission request. */
public class WakeupView extends FrameLayout {
    public WakeupView(Context context) {
        super(context);
    }
}
