package com.didi.nav.sdk.driver.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * An order page's panel over the map: the host's title, message, passenger card and bottom bar, one
 * above the other, each slot holding the last view the host gave it. It tells a listener its height
 * whenever its layout changes, so the map can keep its best view clear of it.
 */
public class OrderWidget extends LinearLayout {
    /** Told the panel's height (pixels) each time it is laid out anew. */
    interface HeightListener {
        void onHeightChanged(int height);
    }

    protected final FrameLayout titleSlot;
    protected final FrameLayout msgSlot;
    protected final FrameLayout passengerSlot;
    protected final FrameLayout bottomSlot;

    private HeightListener heightListener;
    private int lastHeight = -1;

    public OrderWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleSlot = addSlot(context);
        msgSlot = addSlot(context);
        passengerSlot = addSlot(context);
        bottomSlot = addSlot(context);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                if (height != lastHeight) {
                    lastHeight = height;
                    if (heightListener != null) {
                        heightListener.onHeightChanged(height);
                    }
                }
            }
        });
    }

    private FrameLayout addSlot(Context context) {
        FrameLayout slot = new FrameLayout(context);
        addView(slot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return slot;
    }

    void setHeightListener(HeightListener listener) {
        this.heightListener = listener;
    }

    public void setTitleView(View view) {
        put(titleSlot, view);
    }

    public void setMsgView(View view) {
        put(msgSlot, view);
    }

    public void setPassengerInfoView(View view) {
        put(passengerSlot, view);
    }

    public void setBottomView(View view) {
        put(bottomSlot, view);
    }

    /** Puts the host's (new) message view in, or empties the message slot when there is none. */
    public void refreshMsgView(View view) {
        put(msgSlot, view);
    }

    /**
     * Shows or hides the panel; a margin of 0 or more (dp) is kept free under it, and -1 keeps the
     * margin it has.
     */
    public void setVisible(boolean visible, int marginDp) {
        setVisibility(visible ? VISIBLE : GONE);
        if (marginDp >= 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            int margin = Math.round(marginDp * getResources().getDisplayMetrics().density);
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).bottomMargin = margin;
                setLayoutParams(params);
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), margin);
            }
        }
    }

    /** Takes the panel off the page. */
    public void dismiss() {
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Back to how it was made: shown, its slots kept. */
    public void reset() {
        setVisibility(VISIBLE);
        requestLayout();
    }

    /** Empties every slot and forgets its listener, for a page going away. */
    public void release() {
        titleSlot.removeAllViews();
        msgSlot.removeAllViews();
        passengerSlot.removeAllViews();
        bottomSlot.removeAllViews();
        heightListener = null;
    }

    private static void put(FrameLayout slot, View view) {
        slot.removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        slot.addView(view);
    }
}
