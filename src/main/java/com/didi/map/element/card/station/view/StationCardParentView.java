package com.didi.map.element.card.station.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.map.element.card.CardInfo;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;
import com.sdk.poibase.model.poi.StationV2Info;

/**
 * The station entrance card: holds its display mode (0 normal, 2 alternate) and whether it shows;
 * bound to a station answer, it lists the answer's stations under the chosen place's name.
 */
public class StationCardParentView extends FrameLayout {
    private CardConfig config;
    private int mode;
    private boolean cardShowing;
    private String bubbleText = "";
    private final LinearLayout rows;
    private CardActionListener listener;

    /** What the station card reports back to the page. */
    public interface CardActionListener {
        void onFunctionAreaSelected(StationV2FunctionAreaList functionAreaLists, StationV2FunctionArea functionAreaSelected);

        void onVisibilityChanged(boolean isVisible);

        void onHide();
    }

    public StationCardParentView(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMapFlowInputConfig(CardConfig config) {
        this.config = config;
    }

    public void switchMode(int mode, boolean animate) {
        this.mode = mode;
    }

    /** The chosen place's name heads the card (and its bubble); each station of the answer is a row. */
    public void bind(CardInfo info, StationV2Info stationInfo, RpcPoiBaseInfo poiBaseInfo, CardActionListener listener) {
        this.listener = listener;
        bubbleText = poiBaseInfo == null || poiBaseInfo.displayname == null ? "" : poiBaseInfo.displayname;
        rows.removeAllViews();
        addRow(bubbleText);
        if (stationInfo != null && stationInfo.stationList != null) {
            for (RpcPoi station : stationInfo.stationList) {
                if (station != null && station.base_info != null) {
                    addRow(station.base_info.displayname);
                }
            }
        }
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        rows.addView(row);
    }

    public void onShow() {
        setVisibility(View.VISIBLE);
        cardShowing = true;
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    public boolean isCardShowing() {
        return cardShowing;
    }

    public String getBubbleText() {
        return bubbleText;
    }
}
