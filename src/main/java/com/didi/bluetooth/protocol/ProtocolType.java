package com.didi.bluetooth.protocol;

/**
 * 协议类型定义
 */
public class ProtocolType {

    /**
     * verify 协议
     */
    public static final int verify = 0x01;

    /**
     * GPS协议
     */
    public static final int gps = 0x02;

    /**
     * GPS 扩展协议
     */
    public static final int gpsExtType = 0x03;

    /**
     * 与 verify 使用同一编解码器
     */
    public static final int verifyAlt = 0x04;

}
