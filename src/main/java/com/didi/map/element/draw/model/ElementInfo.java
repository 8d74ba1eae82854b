/*
 * Carries what element drawing and tracking need: page context, overlay listener, park-line
 * drawing data, order id and a map-kind flag.
 */
package com.didi.map.element.draw.model;

import android.content.Context;

import com.sdk.poibase.model.parkline.ParkLineParam;

public class ElementInfo {
    /**
     * page context
     */
    public Context context;

    public OverlayListener overlayListener;
    /**
     * 绘制主数据
     */
    public ParkLineParam parkLineParam;
    /**
     * 订单号
     */
    public String orderId;

    public boolean isMapKindOne = false;
}
