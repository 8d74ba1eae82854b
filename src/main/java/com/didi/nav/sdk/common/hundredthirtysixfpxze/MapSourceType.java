/*
 * String keys for map sources, each a source name and its kind, native or third-party, joined by a
 * hyphen; the existing comments tell which source each one stands for.
 */
package com.didi.nav.sdk.common.hundredthirtysixfpxze;

public class MapSourceType {
    //原生Native地图
    public static final String didiNative = "didi-native";
    /**
     * 原生Native地图（腾讯）
     */
    public static final String sosoNative = "soso-native";
    /**
     * 第三方地图（高德）
     */
    public static final String amapThird = "amap-third";
    /**
     * 第三方地图（腾讯）
     */
    public static final String sosoThird = "soso-third";
    /**
     * 原生Native地图（高德）
     */
    public static final String amapNative = "amap-native";
    /**
     * 第三方地图（百度）
     */
    public static final String baiduThird = "baidu-third";
}
