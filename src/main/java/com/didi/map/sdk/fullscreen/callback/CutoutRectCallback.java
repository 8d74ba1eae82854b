package com.didi.map.sdk.fullscreen.callback;

import android.graphics.Rect;

/**
 * 刘海区域尺寸回调
 */
public interface CutoutRectCallback {
	/**
	 * @param cutoutRect 刘海区域
	 */
	void onCutoutRect(Rect cutoutRect);
}
