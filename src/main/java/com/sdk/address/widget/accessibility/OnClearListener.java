/*
 * Callback run when the clear icon's accessibility click is performed.
 */
package com.sdk.address.widget.accessibility;

/**
 * 清除控件接口
 */
public interface OnClearListener {
    void onClear();
}
