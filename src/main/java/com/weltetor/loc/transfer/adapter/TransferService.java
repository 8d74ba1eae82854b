/*
 * Contract a transfer implementation fulfils: start and release in several argument forms, plus
 * registration of listeners, callbacks and a string result callback.
 */
package com.weltetor.loc.transfer.adapter;

import com.didichuxing.foundation.spi.annotation.DYExtension;

import java.util.Map;

/**
 * Marks the interface as an extension point, which TransferManager looks up through ServiceLoader.
 */
@DYExtension
public interface TransferService {

    // 开启方法，int和Map参数
    void start(int s, Map<String, String> m);

    // 释放方法
    void release(int s, Map<String, String> m);

    // 添加事件监听器
    void addListener(TransferEventListener list);

    // 移除事件监听器
    void removeListener(TransferEventListener list);

    // 添加回调
    void addCallback(TransferCallback cb);

    // 移除回调
    void removeCallback(TransferCallback cb);

    // 开启方法，无参数
    void start();

    // 释放方法
    void release();

    // 开启方法，int参数
    void start(int param);

    // 设置结果回调，结果用String封装
    void setStringCallback(StringCallback callback);
}
