/*
 * Fans out address RPC results to registered AddressRpcListener objects, and the listener
 * callbacks always run on the main thread. Each notify method returns at once when no listener is
 * registered. When called off the main thread, it posts itself to a main-looper Handler, either
 * directly or through a private helper, and the re-entered call then loops over the listeners on
 * the main thread. All notify methods share one listener list, which keeps registration order, and
 * callbacks follow that order.
 */
package com.sdk.poibase.homecompany;

import android.os.Handler;
import android.os.Looper;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * AddressRpcDispatcher
 * <p>
 * RPC 数据回调分发器
 * <p>
 * 负责将 RPC 返回的数据分发给所有注册的监听器，回调总在主线程执行
 * <p>
 * 使用方式：
 * 1. 调用 addListener() 注册监听器
 * 2. RPC 返回数据后调用 notifyXxx() 方法分发
 * 3. 不再使用后调用 removeListener() 取消注册
 */
public class AddressRpcDispatcher {

    /** 监听器列表 */
    private final ArrayList<AddressRpcListener> listeners = new ArrayList<>();

    /** 主线程Handler */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 注册监听器
     *
     * @param rpcListener RPC回调监听器
     */
    public void addListener(AddressRpcListener rpcListener) {
        // The contains check uses equals, so adding the same listener twice keeps one entry, and
        // that listener is called once per notification.
        if (!listeners.contains(rpcListener)) {
            listeners.add(rpcListener);
        }
    }

    /**
     * 移除监听器
     *
     * @param rpcListener RPC回调监听器
     */
    public void removeListener(AddressRpcListener rpcListener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(rpcListener);
    }

    /**
     * 分发单个POI数据到所有监听器
     *
     * @param poi POI数据
     */
    public void notifyPoi(final RpcPoi poi) {
        // This check runs on the caller's thread; the posted call checks the list again when it
        // runs on the main thread, so it dispatches to whatever listeners are registered at that
        // moment.
        if (listeners.isEmpty()) {
            return;
        }
        // Comparing loopers tells whether the caller is on the main thread; a background thread
        // with no looper also fails this test and posts.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> postDispatchPoi(poi));
            return;
        }
        
        for (AddressRpcListener listener : listeners) {
            listener.onPoi(poi);
        }
    }

    /**
     * Runs from the posted runnable on the main thread, so the nested notifyPoi passes the looper
     * check and dispatches directly.
     */
    private void postDispatchPoi(RpcPoi poi) {
        notifyPoi(poi);
    }

    /**
     * 分发POI变化通知
     *
     * @param poi POI数据
     */
    public void notifyPoiChanged(final RpcPoi poi) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> postPoiChanged(poi));
            return;
        }
        
        for (AddressRpcListener listener : listeners) {
            listener.onPoiChanged(poi);
        }
    }

    private void postPoiChanged(RpcPoi poi) {
        notifyPoiChanged(poi);
    }

    /**
     * 分发双POI数据到所有监听器
     *
     * @param poi1 第一个POI数据
     * @param poi2 第二个POI数据
     */
    public void notifyPoiPair(final RpcPoi poi1, final RpcPoi poi2) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> postPoiPair(poi1, poi2));
            return;
        }
        
        for (AddressRpcListener listener : listeners) {
            listener.onPoiPair(poi1, poi2);
        }
    }

    private void postPoiPair(RpcPoi poi1, RpcPoi poi2) {
        notifyPoiPair(poi1, poi2);
    }

    /**
     * 通知数据已更新
     */
    public void notifyUpdated() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::notifyUpdated);
            return;
        }
        
        for (AddressRpcListener listener : listeners) {
            listener.onUpdated();
        }
    }

    /**
     * 通知数据已刷新
     */
    public void notifyRefreshed() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::notifyRefreshed);
            return;
        }
        
        for (AddressRpcListener listener : listeners) {
            listener.onRefreshed();
        }
    }

    /**
     * 通知数据已重置
     */
    public void notifyReset() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::notifyReset);
            return;
        }

        for (AddressRpcListener listener : listeners) {
            listener.onReset();
        }
    }
}
