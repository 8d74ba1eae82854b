/*
 * Declares a chainable contract over five optional integer slots, A to E, plus reset, alongside
 * shared int constants. Setters take int but getters return Integer, so an unset slot can read as
 * null.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

/**
 * 过滤建造器
 */
public interface FilterBuilder
{
    int TYPE_0 = 0;

    int TYPE_1 = 1;

    int TYPE_2 = 2;

    int CODE_1001 = 1001;

    int CODE_1002 = 1002;

    int CODE_1003 = 1003;

    int CODE_1004 = 1004;

    int LAYOUT_ID = 5;

    /**
     * Despite its name, CODE_5 holds 6, while LAYOUT_ID holds 5.
     */
    int CODE_5 = 6;

    FilterBuilder setValueA(int code);

    FilterBuilder setValueB(int code);

    FilterBuilder setValueC(int code);

    FilterBuilder setValueD(int code);

    /**
     * 设置额外参数.
     */
    FilterBuilder setValueE(int code);

    Integer getValueA();

    Integer getValueB();

    Integer getValueC();

    Integer getValueD();

    /**
     * 获取额外参数.
     */
    Integer getValueE();

    /**
     * 重置为默认值.
     */
    FilterBuilder reset();

    int btnView = 4;

    int noticeLayout = 3;

    /**
     * RecordResult2.reset uses KIND_2 as the default for slot D.
     */
    int KIND_1 = 0x1;

    int KIND_2 = 0x2;
}
