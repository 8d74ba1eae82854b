package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.didi.nav.sdk.R;

/**
 * The waiting panel: the order panel with a row of two buttons (the primary one, e.g. the passenger
 * is on board, and the secondary one, e.g. cancel), the map's zoom switch, and its edges told to the
 * page as they move.
 */
public class WaitWidget extends OrderWidget {
    /** Display rules: the whole panel, or a compact one without the passenger card. */
    public static final int DISPLAY_FULL = 0;
    public static final int DISPLAY_COMPACT = 1;

    /** The host's display rule for the panel, under the names the pages copy it by; the highest set rules. */
    public static class WidgetViewOp {
        public int viewConfig;
        public int displayRule;
        public int viewOption;
    }

    /** Told where the panel's top part (title) and bottom part now end, in pixels. */
    public interface MarginChangeListener {
        void onTopMarginChanged(int anchor);

        void onBottomMarginChanged(int anchor);
    }

    /**
     * Told the panel's height as it changes and once settled, and the heights of its first part (the
     * button row) and of the whole; a page takes the ones it needs.
     */
    public interface WaitMarginChangeListener {
        default void onMarginChanging(int margin) {
        }

        default void onMarginChanged(int margin) {
        }

        default void onFirstMarginChanged(int margin) {
        }

        default void onSecondMarginChanged(int margin) {
        }
    }

    private final LinearLayout buttonRow;
    private final Button primaryButton;
    private final Button secondaryButton;
    private MarginChangeListener marginListener;
    private WaitMarginChangeListener waitMarginListener;
    private boolean zoomEnabled;
    private int zoomStatus = -1;

    public WaitWidget(Context context) {
        super(context);
        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(HORIZONTAL);
        primaryButton = addButton(context, R.string.nav_driver_wait_primary);
        secondaryButton = addButton(context, R.string.nav_driver_wait_secondary);
        addView(buttonRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setHeightListener(new HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                tellMargins(height);
            }
        });
    }

    private Button addButton(Context context, int textRes) {
        Button button = new Button(context);
        button.setText(textRes);
        buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private void tellMargins(int height) {
        int top = titleSlot.getHeight();
        if (marginListener != null) {
            marginListener.onTopMarginChanged(top);
            marginListener.onBottomMarginChanged(height - top);
        }
        if (waitMarginListener != null) {
            waitMarginListener.onMarginChanging(height);
            waitMarginListener.onMarginChanged(height);
            waitMarginListener.onFirstMarginChanged(buttonRow.getVisibility() == VISIBLE ? buttonRow.getHeight() : 0);
            waitMarginListener.onSecondMarginChanged(height);
        }
    }

    /** Lays the panel out by the host's rule: compact hides the passenger card. */
    public void setWidgetViewOp(WidgetViewOp op) {
        if (op == null) {
            return;
        }
        int rule = Math.max(op.displayRule, Math.max(op.viewConfig, op.viewOption));
        passengerSlot.setVisibility(rule == DISPLAY_COMPACT ? GONE : VISIBLE);
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryButton.setOnClickListener(listener);
    }

    /** The passenger is on board: the primary button. */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setPrimaryClickListener(listener);
    }

    /** Cancel: the secondary button. */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        setSecondaryClickListener(listener);
    }

    public void setWaitMarginChangeListener(MarginChangeListener listener) {
        this.marginListener = listener;
    }

    public void setWaitMarginChangeListener(WaitMarginChangeListener listener) {
        this.waitMarginListener = listener;
    }

    /** Turns the map's zoom switch on at the given zoom status, or off. */
    public void setZoomEnabled(boolean enabled, int status) {
        this.zoomEnabled = enabled;
        this.zoomStatus = status;
    }

    /** The zoom status the switch was turned on at; -1 while it is off. */
    public int getZoomStatus() {
        return zoomEnabled ? zoomStatus : -1;
    }

    /** Shows or hides the button row, a margin of 0 or more (dp) above it. */
    public void setButtonVisible(boolean visible, int marginDp) {
        showPart(buttonRow, visible, marginDp);
    }

    /** The first view is the button row. */
    public void showFirstView(boolean visible, int marginDp) {
        setButtonVisible(visible, marginDp);
    }

    /** Shows or hides the message bubble, a margin of 0 or more (dp) above it. */
    public void showBubble(boolean visible, int marginDp) {
        showPart(msgSlot, visible, marginDp);
    }

    private void showPart(View part, boolean visible, int marginDp) {
        part.setVisibility(visible ? VISIBLE : GONE);
        if (marginDp >= 0 && part.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) part.getLayoutParams()).topMargin =
                    Math.round(marginDp * getResources().getDisplayMetrics().density);
            part.requestLayout();
        }
    }

    public void updateMsgView(View view) {
        refreshMsgView(view);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Lays the panel out again and tells its edges once more. */
    public void refresh() {
        requestLayout();
        tellMargins(getHeight());
    }

    @Override
    public void release() {
        super.release();
        primaryButton.setOnClickListener(null);
        secondaryButton.setOnClickListener(null);
        marginListener = null;
        waitMarginListener = null;
    }
}
