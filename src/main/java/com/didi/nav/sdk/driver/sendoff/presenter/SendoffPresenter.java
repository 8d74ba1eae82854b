/*
 * Builds the drop-off widget for a navigation host and passes its user actions to a callback. The
 * constructor fills a SendoffExWidget with the host's bottom, passenger, title and optional
 * message views, wires passenger and close clicks to the callback, and binds the widget to the
 * host. Later calls act on that widget or read from the host, and setCallback has to come before
 * any click.
 */
package com.didi.nav.sdk.driver.sendoff.presenter;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;
import com.didi.nav.sdk.driver.widget.SendoffExWidget;

public class SendoffPresenter implements SendoffContract.SendoffView<SendoffContract.Callback> {

    private SendoffExWidget widget;

    private NavContract.Host host;

    private SendoffContract.Callback callback;

    public SendoffPresenter(NavContract.Host host) {
        this.host = host;
        widget = new SendoffExWidget(host.getMapContext());
        // 设置底部栏
        widget.setBottomView(host.getBottomView());
        // 设置乘客信息卡
        widget.setPassengerInfoView(host.getPassengerInfoView());
        // 设置title
        widget.setTitleView(host.getTitleView());
        // 设置气泡
        if (host.getMsgView() != null) {
            widget.setMsgView(host.getMsgView());
        }
        // 乘客点击
        widget.setOnPassengerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold an Integer passenger index. The callback must
                // already be set, because neither the tag nor the callback is checked for null
                // here.
                int index = (Integer)v.getTag();
                callback.onPassengerClick(index);
            }
        });
        // 关闭
        widget.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCloseClick();
            }
        });
        // 把widget绑定起来
        host.bindWidget(widget);
    }

    @Override
    public void setVisible(boolean visible) {
        widget.setVisible(visible, 2);
    }

    @Override
    public void dismiss() {
        // Unlike WaitPresenter, the widget is dismissed first and the host is told afterwards.
        widget.dismiss();
        if (host != null) {
            host.onWidgetDismiss();
        }
    }

    @Override
    public void showMessage() {
        // Reads the host's message view again on every call, so the widget shows the host's
        // current one.
        if (host != null && widget != null) {
            widget.setMsgView(host.getMsgView());
        }
    }

    @Override
    public void reset() {
        if (widget != null) {
            widget.reset();
        }
    }

    @Override
    public Context getContext() {
        return host.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return host.getMapView();
    }

    @Override
    public void setCallback(SendoffContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public NavContract.Host getHost() {
        return host;
    }
}
