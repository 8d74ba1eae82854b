/*
 * Callback that receives one boolean saying whether a cutout was found.
 */
package com.didi.map.sdk.fullscreen.callback;

/**
 * 回调是否有刘海屏
 */
public interface CutoutStateCallback {
	void onCutoutState(boolean hasCutout);
}
