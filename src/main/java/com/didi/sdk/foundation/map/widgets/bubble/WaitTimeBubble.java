package com.didi.sdk.foundation.map.widgets.bubble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.map.widgets.BubbleView;
import com.didichuxing.map.maprouter.sdk.base.btnView;

import java.util.Locale;

/**
 * The waiting bubble over the map while the driver waits for the passenger: the free waiting time
 * left ("prefix{mm:ss}content"), counted down each second to 0.
 */
public class WaitTimeBubble {
    private final BubbleView bubble;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public WaitTimeBubble(Context context, btnView.Callback callback) {
        bubble = new BubbleView(context);
        bubble.setCallback(callback);
    }

    /** Shows the bubble for the seconds already waited of the allowed total. */
    public void show(final int waited, final int total, final String prefix, final String content) {
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
        tick = new Runnable() {
            private int left = Math.max(total - waited, 0);

            @Override
            public void run() {
                bubble.showMessage((prefix == null ? "" : prefix)
                        + String.format(Locale.US, "{%02d:%02d}", left / 60, left % 60)
                        + (content == null ? "" : content), false);
                if (left > 0) {
                    left--;
                    handler.postDelayed(this, 1000L);
                }
            }
        };
        tick.run();
    }

    /** Stops the countdown and takes the bubble off the map; call when the waiting page closes. */
    public void dismiss() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
        bubble.destroy();
    }
}
