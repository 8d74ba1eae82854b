/*
 * Keeps the assistant window's main mode and a sub-state, and pushes the pair to one constructor
 * listener and to any added event listeners. The mode is set from three sources: refreshState's
 * recompute, online and offline callbacks, and activity lifecycle callbacks for answer and serving
 * pages. The sub-state arrives from the FloatingWindow callback. Every setState or setSubState
 * call reports the full pair. With a null constructor listener, no callbacks are registered and no
 * window is built.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.PageRecognizer;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowEvents;
import com.didi.sdk.business.core.assistantwindow.api.listener.WindowEventListener;
import com.didi.sdk.business.core.assistantwindow.view.FloatingWindow;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;

import java.lang.annotation.Retention;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.lang.annotation.RetentionPolicy;

/**
 * 小助手窗口控制器。
 */
public class AssistantWindowController
        implements OnlineStateBusinessServiceProvider.OnlineStateListener {

    /**
     * 小助手窗口状态回调监听器。
     */
    public interface Listener {
        /**
         * 小助手窗口的当前状态变化回调。
         */
        void onStateChanged(@StateDef int mainState, int subState);

        /**
         * 小助手窗口的主状态。
         */
        @Retention(RetentionPolicy.RUNTIME)
        @interface StateDef {
            /**
             * 无显示。
             */
            int STATE_0 = 0;

            /**
             * 听单模式。
             */
            int STATE_1 = 1;

            /**
             * 订单独立展示模式。
             */
            int STATE_2 = 2;

            /**
             * 订单组件嵌入模式。
             */
            int STATE_3 = 3;
        }
    }

    /**
     * 小助手窗口状态回调监听器。
     */
    private final Listener listener;

    /**
     * 小助手窗口状态的其他监听器。
     */
    private final List<AssistantWindowEvents.Listener> eventListeners = new CopyOnWriteArrayList<>();

    /**
     * 小助手窗口的当前状态。
     */
    @Listener.StateDef
    private int state = Listener.StateDef.STATE_0;

    /**
     * 小助手窗口的当前子状态。
     */
    private int subState = -1;

    /**
     * 小助手窗口。
     */
    private FloatingWindow windowImpl;

    /**
     * 构造方法。
     */
    public AssistantWindowController(Listener listener) {
        this.listener = listener;
        // With a null listener, windowImpl stays null, which is why the window methods below check
        // it. refreshState runs before any event listener can be added, so only the constructor
        // listener sees the initial mode.
        if (this.listener != null) {
            // 刷新当前模式
            refreshState();

            // 监听听单模式变化
            OnlineStateManager.getInstance().addListener(this);

            // 监听应答界面的打开和关闭
            registerActivityCallbacks();

            // 初始化小助手窗口
            windowImpl = new FloatingWindow(state -> AssistantWindowController.this.setSubState(state));
        }
    }

    @Override
    public void onStartOff(boolean byOnlineRecover, Bundle bundle) {
        // Going online sets STATE_1 directly, without checking for a current order or answer page,
        // so it can replace STATE_2 or STATE_3 until the next refreshState.
        setState(Listener.StateDef.STATE_1);
    }

    @Override
    public void onEndOff(boolean byOnlineRecover, Bundle bundle) {
        // Going offline forces STATE_0 whatever order or page is showing.
        setState(Listener.StateDef.STATE_0);
    }

    @Listener.StateDef
    public int getState() {
        return state;
    }

    /**
     * 通过当前状态刷新小助手的显示状态。
     */
    public void refreshState() {
        // The order of checks sets priority: a current order beats the answer page, which beats
        // being online. For example, online with a current order gives STATE_3, not STATE_1.
        if (OrderManager.getInstance().getCurrentOrder() != null) {
            setState(Listener.StateDef.STATE_3);
        }
        // 是否应答页面
        else if (PageRecognizer.getInstance().isAnswerPage(ActivityTracker.getInstance().getTopActivity())) {
            setState(Listener.StateDef.STATE_2);
        }
        // 在线听单
        else if (OnlineStateManager.getInstance().isOnline()) {
            setState(Listener.StateDef.STATE_1);
        }

        // 其他状态
        else {
            setState(Listener.StateDef.STATE_0);
        }
    }

    /**
     * 设置窗口事件监听器。
     */
    public void setWindowListener(WindowEventListener listener) {
        // With no window (a null constructor listener), the listener is dropped without notice.
        if (windowImpl != null) {
            windowImpl.setWindowEventListener(listener);
        }
    }

    /**
     * 添加小助手窗口状态监听器。
     */
    public void addListener(AssistantWindowEvents.Listener eventListener) {
        // CopyOnWriteArrayList lets listeners be added during a notification; a running loop keeps
        // its old snapshot. Duplicates are not filtered, so a listener added twice is called
        // twice.
        eventListeners.add(eventListener);
    }

    /**
     * 重置：子状态清空，当前模式重新刷新；the order-boom ranges are asked again for the sub-state.
     */
    public void reset() {
        // -1 stands for no sub-state. Clearing it before refreshState makes the mode notification
        // carry -1 rather than the old sub-state.
        subState = -1;
        refreshState();
        if (windowImpl != null) {
            windowImpl.refreshOrderBoom();
        }
    }

    /**
     * Notifies even when the mode is unchanged, so repeated calls repeat callbacks. The
     * constructor listener is always told before the event listeners.
     */
    private void setState(@Listener.StateDef int state) {
        this.state = state;
        if (this.listener != null) {
            this.listener.onStateChanged(state, subState);
        }
        notifyEventListeners();
    }

    /**
     * Reached from the FloatingWindow callback set up in the constructor. It leaves the main mode
     * alone and reports the new pair.
     */
    private void setSubState(int subState) {
        this.subState = subState;
        if (this.listener != null) {
            this.listener.onStateChanged(state, subState);
        }
        notifyEventListeners();
    }

    private void notifyEventListeners() {
        for (AssistantWindowEvents.Listener eventListener : eventListeners) {
            eventListener.onStateChanged(state, subState);
        }
    }

    /**
     * A page being created sets the mode directly. Destroying an answer or serving page recomputes
     * it with refreshState, so the mode falls back to whatever the order, page and online checks
     * give at that moment.
     */
    private void registerActivityCallbacks() {
        ActivityTracker.getInstance().getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The answer page is tested first, so a page recognised as both kinds maps to
                // STATE_2.
                if (PageRecognizer.getInstance().isAnswerPage(activity)) {
                    setState(Listener.StateDef.STATE_2);
                } else if (PageRecognizer.getInstance().isServingPage(activity)) {
                    setState(Listener.StateDef.STATE_3);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PageRecognizer.getInstance().isAnswerPage(activity)
                        || PageRecognizer.getInstance().isServingPage(activity)) {
                    refreshState();
                }
            }
        });
    }
}
