/*
 * Base for bubble display strategies. A strategy is built with a context and a button callback,
 * receives its bubble data through setInfo, reports its type and priority from that data, and is
 * ended by stop.
 */
package com.didi.sdk.foundation.map.widgets.bubble;

import android.content.Context;

import com.didi.sdk.foundation.map.widgets.bubble.model.BubbleInfo;
import com.didichuxing.map.maprouter.sdk.base.btnView;

/**
 * <p>
 * 气泡展示基类
 * <p>
 */
public abstract class BaseBubbleShowStrategy<T extends BubbleInfo> {

    protected T info;
    protected Context context;
    protected btnView.Callback callback;

    public BaseBubbleShowStrategy(Context context, btnView.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 设置气泡信息，子类可扩展
     */
    public void setInfo(T info) {
        this.info = info;
    }

    /**
     * 是否是对应策略
     */
    public boolean isType(int type) {
        // Reads from info, so setInfo must have run first; info is null until then.
        return info.getType() == type;
    }

    /**
     * 返回当前气泡策略执行策略的优先级
     */
    public int getPriority() {
        return info.getPriority();
    }

    /**
     * 停止策略
     */
    public abstract void stop();

}
