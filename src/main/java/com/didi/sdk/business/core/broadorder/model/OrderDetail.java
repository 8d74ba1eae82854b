/*
 * Declares the read-only accessors an order-detail model must supply: identifiers, tag type and
 * priority, POI points and address text, boolean state flags, and sequence, rank and count
 * numbers. VERSION is a fixed constant of 2.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/**
 * 订单详情.
 */
public interface OrderDetail
{
    /**
     * Interface constants are implicitly static and final, so every implementation shares this
     * value.
     */
    int VERSION = 2;

    /**
     * 获取订单ID
     */
    String getOrderId();

    /**
     * 获取订单类型
     */
    int getTagType();

    /**
     * 获取优先级
     */
    int getPriority();

    boolean isStrive();

    boolean isSpecial();

    /**
     * 获取订单中出现的POI点.
     */
    List<MapServiceProvider.Poi> getPois();

    /**
     * 获取起始点POI
     */
    MapServiceProvider.Poi getStartPoi();

    /**
     * 获取终点POI
     */
    MapServiceProvider.Poi getEndPoi();

    boolean isFlagged();

    /**
     * 是否置顶
     */
    boolean isTop();

    boolean isReceived();

    boolean isSelected();

    boolean isPaid();

    /**
     * 获取序列号
     *
     * @return 整型数值
     */
    int getSeq();

    /**
     * 获取出发地
     *
     * @return 出发地
     */
    String getFromAddress();

    /**
     * 获取目的地
     *
     * @return 目的地
     */
    String getToAddress();

    boolean isValid();

    /**
     * 是否在界面上显示.
     */
    boolean isShowing();

    int getRank();

    int getCount();

    /**
     * A separate accessor from getOrderId; nothing here ties the two values together.
     */
    String getOid();
}
