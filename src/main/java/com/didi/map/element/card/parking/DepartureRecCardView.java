package com.didi.map.element.card.parking;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;

/** The card that recommends a pick-up point: a title line, shown and hidden as the card manager says. */
public class DepartureRecCardView extends FrameLayout {
    private final TextView topTitle;
    private CardConfig config;

    public DepartureRecCardView(Context context) {
        super(context);
        topTitle = new TextView(context);
        addView(topTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMapFlowInputConfig(CardConfig config) {
        this.config = config;
    }

    public String getTopTitle() {
        CharSequence text = topTitle.getText();
        return text == null ? "" : text.toString();
    }

    public void onShow() {
        setVisibility(View.VISIBLE);
    }

    public void onHide() {
        setVisibility(View.GONE);
    }
}
