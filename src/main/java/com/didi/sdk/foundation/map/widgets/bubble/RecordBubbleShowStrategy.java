package com.didi.sdk.foundation.map.widgets.bubble;

import android.content.Context;

import com.didi.sdk.foundation.map.widgets.BubbleView;
import com.didi.sdk.foundation.map.widgets.bubble.model.RecordResult2;
import com.didichuxing.map.maprouter.sdk.base.btnView;

/** The recording bubble: shows its text until it is stopped. */
public class RecordBubbleShowStrategy extends BaseBubbleShowStrategy<RecordResult2> {
    private BubbleView bubbleView;

    public RecordBubbleShowStrategy(Context context, btnView.Callback callback) {
        super(context, callback);
    }

    @Override
    public void setInfo(RecordResult2 info) {
        super.setInfo(info);
        if (bubbleView == null) {
            bubbleView = new BubbleView(context);
            bubbleView.setCallback(callback);
        }
        bubbleView.showMessage(info.getBubbleMsg(), false);
    }

    @Override
    public void stop() {
        if (bubbleView != null) {
            bubbleView.destroy();
            bubbleView = null;
        }
    }
}
