/*
 * Builds a WaitWidget from the host configuration, sends its clicks and margin changes to the
 * panel's callback, and attaches it to the host. Later panel calls, from show and hide to the zoom
 * and bubble controls, forward to that one widget. The zoom status is also kept locally, so
 * setZoomVisible and showZoomGuide can re-enable the switch at the status updateZoomStatus last
 * set, until clearZoom resets it to 0. Listeners look the callback up on each event, so a callback
 * set after construction is still reached.
 */
package com.didi.nav.sdk.driver.staticorder.panel;

import android.view.View;

import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.widget.WaitWidget;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

public class StaticOrderPanel extends com.didi.nav.sdk.driver.order.base.BaseOrderPanel implements StaticOrderPanelContract.Panel {

    /**
     * Supplies the map context, every view and the passenger list; the widget is attached to it
     * once, at the end of the constructor.
     */
    private com.didi.nav.sdk.business.BusinessConfig host;

    private WaitWidget waitWidget;
    /** The zoom status last set, 0 before any. */
    private int zoomStatus;

    public StaticOrderPanel(com.didi.nav.sdk.business.BusinessConfig host) {
        super(host);
        this.host = host;

        waitWidget = new WaitWidget(host.getMapContext());

        // 设置WaitWidget View属性
        WidgetViewOptions viewOptions = host.getWidgetViewOptions();
        // Only viewConfig is carried over, and with null options no WidgetViewOp is set at all.
        if (viewOptions != null) {
            WaitWidget.WidgetViewOp viewOP = new WaitWidget.WidgetViewOp();
            viewOP.viewConfig = viewOptions.viewConfig;

            waitWidget.setWidgetViewOp(viewOP);
        }

        // 设置点击事件
        waitWidget.setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCallback returns null when no callback, or one of another type, is set, so
                // every listener checks before calling.
                if (getCallback() != null) {
                    getCallback().onPrimaryClick();
                }
            }
        });

        waitWidget.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCallback() != null) {
                    getCallback().onSecondaryClick();
                }
            }
        });

        // Starts enabled at status 0, which matches the zoomStatus field's initial 0.
        waitWidget.setZoomEnabled(true, 0);
        waitWidget.setWaitMarginChangeListener(new WaitWidget.MarginChangeListener() {
            @Override
            public void onTopMarginChanged(int anchor) {
                if (getCallback() != null) {
                    getCallback().onTopMarginChanged(anchor);
                }
            }

            @Override
            public void onBottomMarginChanged(int anchor) {
                if (getCallback() != null) {
                    getCallback().onBottomMarginChanged(anchor);
                }
            }
        });

        waitWidget.setVisible(true, 2);

        waitWidget.setBottomView(host.getBottomView());
        waitWidget.setPassengerInfoView(host.getPassengerInfoView());
        waitWidget.setTitleView(host.getTitleView());
        // Unlike the other views, a null message view is not passed on here, although refreshMsg
        // passes it even when null.
        if (host.getMsgView() != null) {
            waitWidget.setMsgView(host.getMsgView());
        }
        // Attached last, once views and listeners are in place.
        host.attachWidget(waitWidget);
    }


    @Override
    public void show() {
        // The host is told before the widget shows.
        host.onPanelShow();
        waitWidget.show();
    }

    @Override
    public void refreshMsg() {
        waitWidget.refreshMsgView(host.getMsgView());
    }

    @Override
    public void hide() {
        waitWidget.hide();
    }

    @Override
    public void setVisible(boolean visible) {
        // Passes -1 as the second argument instead of a caller value.
        waitWidget.setVisible(visible, -1);
    }

    @Override
    public void setVisible(boolean enable, int margin) {
        waitWidget.setVisible(enable, margin);
    }

    @Override
    public int getZoomStatus() {
        // Reads the widget's status, not the zoomStatus field that setZoomVisible and
        // showZoomGuide reuse.
        return waitWidget.getZoomStatus();
    }

    /** The zoom switch on the widget, at the given status (1 the pick-up's surroundings, 2 the whole area). */
    @Override
    public void updateZoomStatus(boolean enabled, int status) {
        // Stored so that later setZoomVisible and showZoomGuide calls apply this same status.
        zoomStatus = status;
        waitWidget.setZoomEnabled(enabled, status);
    }

    @Override
    public void setZoomVisible(boolean visible) {
        // Hiding disables the switch but keeps zoomStatus, so a later true brings back the same
        // status.
        waitWidget.setZoomEnabled(visible, zoomStatus);
    }

    /** The zoom switch shows again at its status, so the driver sees what it does. */
    @Override
    public void showZoomGuide() {
        waitWidget.setZoomEnabled(true, zoomStatus);
    }

    /** The widget's message view shows beside the zoom switch, or goes. */
    @Override
    public void showOperation() {
        waitWidget.showBubble(true, -1);
    }

    @Override
    public void hideOperation() {
        waitWidget.showBubble(false, -1);
    }

    @Override
    public void clearZoom() {
        // The status returns to 0 as before any update, but the switch is disabled, not enabled as
        // in the constructor.
        zoomStatus = 0;
        waitWidget.setZoomEnabled(false, 0);
    }

    /**
     * No-op: the widget stays attached and its listeners stay set.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        return host.getPassengerInfoList();
    }

    @Override
    public void setCallback(OrderContract.Callback callBack) {
        super.setCallback(callBack);
    }

    protected StaticOrderPanelContract.Callback getCallback() {
        // instanceof already fails on null; a callback of another type yields null instead of a
        // cast failure.
        if (callback != null && callback instanceof StaticOrderPanelContract.Callback) {
            return (StaticOrderPanelContract.Callback) callback;
        }
        return null;
    }

    @Override
    protected Object obtainCallback() {
        return getCallback();
    }
}
