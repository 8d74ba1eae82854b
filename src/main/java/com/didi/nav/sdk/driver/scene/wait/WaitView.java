/*
 * Builds the wait-scene view around one wait widget. The constructor creates the widget from the
 * host view's map context, copies the host's view options and subviews onto it, wires its
 * listeners, and adds it to the host. Widget clicks and margin changes reach the presenter only
 * when the presenter is a wait callback. Refresh, bubble and release calls go to the widget and
 * the host.
 */
package com.didi.nav.sdk.driver.scene.wait;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.driver.order.base.BaseView;
import com.didi.nav.sdk.driver.widget.WaitWidget;
import com.didi.nav.sdk.host.HostView;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

public class WaitView extends BaseView implements WaitContract.IView {

    private HostView hostView;
    private WaitWidget waitWidget;

    @Override
    protected Object getCallbackObject() {
        return getCallback();
    }

    public WaitView(HostView hostView) {
        super(hostView);
        this.hostView = hostView;

        // The widget is built from the host's map context. Options are copied only when the host
        // returns some; otherwise setWidgetViewOp is never called.
        waitWidget = new WaitWidget(hostView.getMapContext());
        WidgetViewOptions widgetViewOptions = hostView.getWidgetViewOptions();
        if (widgetViewOptions != null) {
            WaitWidget.WidgetViewOp op = new WaitWidget.WidgetViewOp();
            op.viewOption = widgetViewOptions.viewOption;
            waitWidget.setWidgetViewOp(op);
        }
        // Each listener looks up the callback when the event fires, not here. So a presenter
        // attached after construction still receives clicks, and a null or non-wait presenter
        // turns them into no-ops.
        waitWidget.setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaitContract.Callback callback = getCallback();
                if (callback != null)
                    callback.onPrimaryClick();
            }
        });
        waitWidget.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaitContract.Callback callback = getCallback();
                if (callback != null)
                    callback.onSecondaryClick();
            }
        });
        waitWidget.showFirstView(true, 0);
        waitWidget.showBubble(true, 2);
        waitWidget.setBottomView(hostView.getBottomView());
        waitWidget.setPassengerInfoView(hostView.getPassengerInfoView());
        waitWidget.setTitleView(hostView.getTitleView());
        // The message view is set only when the host has one. refreshMsgView later re-reads it
        // from the host on each call.
        if (hostView.getMsgView() != null) {
            waitWidget.setMsgView(hostView.getMsgView());
        }
        // Margin changes from either of the widget's two views are passed on unchanged, under the
        // same callback check as clicks.
        waitWidget.setWaitMarginChangeListener(new WaitWidget.WaitMarginChangeListener() {
            @Override
            public void onFirstMarginChanged(int margin) {
                if (getCallback() != null) {
                    getCallback().onFirstMarginChanged(margin);
                }
            }

            @Override
            public void onSecondMarginChanged(int margin) {
                if (getCallback() != null) {
                    getCallback().onSecondMarginChanged(margin);
                }
            }
        });
        // The widget is added only after every subview and listener is attached.
        hostView.addWidget(waitWidget);
    }

    @Override
    public Context getMapContext() {
        return hostView.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return hostView.getMapView();
    }

    @Override
    public void release() {
        // Releases the host view first, then the widget.
        hostView.release();
        waitWidget.release();
    }

    @Override
    public void refreshMsgView() {
        waitWidget.refreshMsgView(hostView.getMsgView());
    }

    @Override
    public void refresh() {
        waitWidget.refresh();
    }

    @Override
    public void showBubble(boolean isShowBubble) {
        // Uses the same second argument, 2, as the constructor's bubble call, so both paths show
        // the bubble alike.
        waitWidget.showBubble(isShowBubble, 2);
    }

    // The presenter as a wait callback, or null when it is not one.
    protected WaitContract.Callback getCallback() {
        if (presenter != null && (presenter instanceof WaitContract.Callback)) {
            return (WaitContract.Callback) presenter;
        }
        return null;
    }
}
