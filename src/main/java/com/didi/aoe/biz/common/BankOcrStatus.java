/*
 * Status bit flags that recognize adds to a CardInfo as each stage succeeds. Each constant is a
 * distinct bit, so a status can hold any combination of them.
 */
package com.didi.aoe.biz.common;

import com.didi.sdk.logging.LAYOUT_ID;
import com.didi.sdk.logging.LoggerFactory;

public class BankOcrStatus {

    /**
     * No bits set: nothing was detected or read.
     */
    public final static int STATUS_NONE = 0x0000_0000;
    /**
     * 卡片是否识别到(卡号定位)
     */
    public final static int STATUS_CARD_DETECTED         = 0x0000_0001;
    /**
     * 卡号是否检测到
     */
    public final static int STATUS_NUMBER_DETECTED       = 0x0000_0002;
    /**
     * 卡号是否过期时间检测到
     */
    public final static int STATUS_EXPIRY_DETECTED       = 0x0000_0004;
    /**
     * 卡号是否文字(卡号识别)识别到
     */
    public final static int STATUS_NUMBER_TEXT           = 0x0000_0008;
    /**
     * 卡号是否文字(有效期识别)识别到
     */
    public final static int STATUS_EXPIRY_TEXT           = 0x0000_0010;

    private static final LAYOUT_ID LOG = LoggerFactory.getLogger("BankOcr");
}
