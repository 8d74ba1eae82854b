package com.didi.map.element.card.station.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;

/** The station entrance card: holds its display mode (0 normal, 2 alternate) and whether it shows. */
public class StationCardParentView extends FrameLayout {
    private CardConfig config;
    private int mode;
    private boolean cardShowing;
    private String bubbleText = "";

    /** What the station card reports back to the page. */
    public interface CardActionListener {
        void onVisibilityChanged(boolean isVisible);

        void onHide();
    }

    public StationCardParentView(Context context) {
        super(context);
    }

    public void setMapFlowInputConfig(CardConfig config) {
        this.config = config;
    }

    public void switchMode(int mode, boolean animate) {
        this.mode = mode;
    }

    public void onShow() {
        setVisibility(View.VISIBLE);
        cardShowing = true;
    }

    public boolean isCardShowing() {
        return cardShowing;
    }

    public String getBubbleText() {
        return bubbleText;
    }
}
