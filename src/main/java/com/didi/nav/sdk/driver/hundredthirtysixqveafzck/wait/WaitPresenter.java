/*
 * Builds and drives the pickup waiting widget for a navigation host. The constructor creates a
 * WaitWidget from the host's map context and copies the host's display rule into it. It then
 * routes the widget's confirm, cancel and bottom-margin events to the current listener, fills it
 * with the host's bottom, passenger, title and optional message views, and binds it to the host.
 * Later calls such as dismiss, showMessage, reset and setVisible act on that same widget, while
 * context, map view and passenger list come straight from the host.
 */
package com.didi.nav.sdk.driver.hundredthirtysixqveafzck.wait;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;
import com.didi.nav.sdk.driver.order.base.presenter.BaseContract;
import com.didi.nav.sdk.driver.order.base.presenter.BasePresenter;
import com.didi.nav.sdk.driver.widget.WaitWidget;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

public class WaitPresenter extends BasePresenter<BaseContract.Listener> implements WaitContract.WaitView, com.didi.nav.sdk.driver.order.waiting.NavHost.HostContext {

    private NavContract.Host host;

    private WaitWidget widget;

    public WaitPresenter(NavContract.Host host) {
        super(host);
        this.host = host;
        // 初始化widget
        widget = new WaitWidget(host.getMapContext());
        // 显示规则
        WidgetViewOptions waitWidgetOption = host.getWidgetViewOptions();
        // Without host options the widget keeps its own view options, and only the display rule is
        // ever copied across.
        if (waitWidgetOption != null) {
            WaitWidget.WidgetViewOp option = new WaitWidget.WidgetViewOp();
            option.displayRule = waitWidgetOption.displayRule;
            widget.setWidgetViewOp(option);
        }
        // 乘客上车
        widget.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getListener yields null when no listener is set or it has the wrong type, so a
                // click before setListener is ignored.
                if (getListener() != null) {
                    getListener().onConfirm();
                }
            }
        });
        // 取消
        widget.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCancel();
                }
            }
        });
        // 底部margin改变
        widget.setWaitMarginChangeListener(new WaitWidget.WaitMarginChangeListener() {
            @Override
            public void onMarginChanging(int margin) {
                if (getListener() != null) {
                    getListener().onMarginChanging(margin);
                }
            }

            @Override
            public void onMarginChanged(int margin) {
                if (getListener() != null) {
                    getListener().onMarginChanged(margin);
                }
            }
        });
        // 默认出现
        widget.setButtonVisible(true, 0);
        widget.setVisible(true, 2);
        // 设置底部栏
        widget.setBottomView(host.getBottomView());
        // 设置乘客信息
        widget.setPassengerInfoView(host.getPassengerInfoView());
        // 设置title信息
        widget.setTitleView(host.getTitleView());
        // 设置乘客消息
        if (host.getMsgView() != null) {
            // Only a non-null message view is set here, but showMessage later passes whatever the
            // host returns, null included.
            widget.setMsgView(host.getMsgView());
        }
        // 把widget绑定起来
        host.bindWidget(widget);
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
    protected WaitContract.Listener provideListener() {
        return getListener();
    }

    /**
     * Narrows the stored base listener to a WaitContract.Listener. A listener of any other type
     * counts as absent, so the click handlers and provideListener both see null.
     */
    protected WaitContract.Listener getListener() {
        if (listener != null) {
            if (listener instanceof WaitContract.Listener) {
                return (WaitContract.Listener)listener;
            }
            return null;
        }
        return null;
    }

    @Override
    public void dismiss() {
        host.onWidgetDismiss();
        widget.dismiss();
    }

    @Override
    public void showMessage() {
        widget.updateMsgView(host.getMsgView());
    }

    @Override
    public void setListener(BaseContract.Listener listener) {
        // Adds nothing to the base behaviour, so a listener that is not a WaitContract.Listener is
        // still stored, yet getListener ignores it.
        super.setListener(listener);
    }

    @Override
    public void reset() {
        widget.reset();
    }

    @Override
    public List<PassengerInfo> getPassengerList() {
        // The passenger list for the location view is the host's list, returned as is.
        return host.getPassengerInfoList();
    }

    @Override
    public void setVisible(boolean visible) {
        widget.setVisible(visible, -1);
    }
}
