/*
 * Gson model of an order's recording switch; NOrderInfo.isRecordOrder reads it through
 * isRecordFlagOn.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 录音信息
 */
public class RecordInfo implements Serializable {
    /**
     * 开关开启
     */
    public static final int FLAG_ON = 1;
    /**
     * 开关关闭
     */
    public static final int FLAG_OFF = 0;
    /**
     * 录音开关状态
     */
    @SerializedName("record_flag")
    public int flag;

    /**
     * Only FLAG_ON (1) means on; FLAG_OFF and any other value read as off.
     */
    public boolean isRecordFlagOn() {
        return flag == FLAG_ON;
    }
}
