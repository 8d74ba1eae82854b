package com.didi.map.sdk.assistant.ui.keyboard;

import android.view.View;

/**
 * keyboard 监听
 */
public interface KeyboardObserver {

    /**
     * 开始侦听键盘打开和隐藏事件
     *
     * @param anchor     固定锚点view
     * @param listener   系统键盘显示隐藏监听
     */
    void attach(View anchor, KeyboardListener listener);

    /**
     * 结束侦听键盘打开和隐藏事件
     *
     * @param view 未使用
     */
    void detach(View view);

    /**
     * 刷新键盘状态
     */
    void refresh();

}
