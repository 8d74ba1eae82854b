/*
 * Wraps one Rect, set at construction and read back through getRect.
 */
package com.didi.map.sdk.fullscreen.model;

import android.graphics.Rect;

public class CutoutRectHolder {
	private  Rect rect;
	public CutoutRectHolder(Rect rect){
		this.rect = rect;
	}

	public Rect getRect(){
		return rect;
	}


}
