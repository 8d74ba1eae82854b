/*
 * Assembles parameter maps from device, app and user collectors. Header identity keys with a fresh
 * request id feed a LogParams of device fields and recent log bytes. buildFeatureParams copies
 * that into a FeatureParams with a sequence number. buildFullParams builds a wider map
 * independently, adding locale, debug, IMSI-derived and custom global values.
 */
package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import android.text.TextUtils;

import com.didichuxing.afanty.common.GlobalConfig;
import com.didichuxing.afanty.common.collector.AppInfo;
import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.LogcatUtil;
import com.didichuxing.afanty.common.collector.MemoryInfo;
import com.didichuxing.afanty.common.collector.NetworkInfo;
import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.OmegaIdStore;
import com.didichuxing.afanty.common.collector.ScreenInfo;
import com.didichuxing.afanty.common.util.OsUtil;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * 用于组装Params实体类
 */
public class PayloadBuilder {

    /**
     * 构建headerParams
     */
    private static BaseParams buildHeaderParams() {
        BaseParams params = new BaseParams();
        // A new random UUID on each call, so each built payload gets its own request id.
        params.put("rid", UUID.randomUUID().toString());
        params.put("oid", OmegaIdStore.getOmegaId());

        params.put("uid", SwarmUtil.getUserUid());
        params.put("huiduid", SwarmUtil.getHuiduId());
        params.put("cityId", SwarmUtil.getCityId());
        params.put("businessId", SwarmUtil.getBusinessId());
        return params;
    }

    /**
     * 构建公共参数
     */
    private static LogParams buildCommonParams() {
        LogParams lp = new LogParams();
        lp.putAll(buildHeaderParams());
        // Any Throwable from a collector stops filling and is swallowed, so the result keeps the
        // header keys plus what came before; if the network type call throws, pt, mi and smi are
        // present and every later key, logcat included, is missing.
        try {
            lp.put("pt", new Date().getTime());
            lp.put("mi", MemoryInfo.getMemoryInfo());
            lp.put("smi", MemoryInfo.getSystemMemoryInfo());
            lp.put("nt", NetworkInfo.getNetworkType());
            lp.put("an", AppInfo.getAppName());
            lp.put("av", AppInfo.getAppVersion());
            lp.put("avn", AppInfo.getAppVersionCode());
            lp.put("ot", "android");
            lp.put("ov", AppInfo.getOsVersion());
            lp.put("ovn", OsUtil.getOsVersionCode());
            lp.put("m", AppInfo.getModel());
            lp.put("b", AppInfo.getBrand());
            lp.put("ss", ScreenInfo.getScreenSize());
            lp.put("si", ScreenInfo.getScreenInfo());
            // Stored as raw bytes in the platform default charset, UTF-8 on Android;
            // LogParams.toJson leaves them out.
            lp.setLogcat(LogcatUtil.getRecentLogs().getBytes());
        } catch (Throwable ignored) {
        }
        return lp;
    }

    /**
     * 用于功能埋点数据组装
     */
    public static FeatureParams buildFeatureParams() {
        LogParams commonParams = buildCommonParams();

        FeatureParams basicParams = new FeatureParams();
        // FeatureParams extends LogParams, so the copied logcat bytes ride along yet still stay
        // out of toJson output.
        basicParams.putAll(commonParams);
        // The counter under "f_seq" is bumped on each feature build and its value stored as "seq".
        Long counter = OmegaIdStore.incrementCounter("f_seq");
        basicParams.put("seq", counter);
        return basicParams;
    }

    /**
     * 组装完整的公共参数
     */
    public static BaseParams buildFullParams() {
        // No try block guards these collectors, so an exception from any of them reaches the
        // caller; no logcat is attached here.
        BaseParams fullParams = new BaseParams();
        fullParams.put("pt", new Date().getTime());
        fullParams.put("mi", MemoryInfo.getMemoryInfo());
        fullParams.put("smi", MemoryInfo.getSystemMemoryInfo());
        fullParams.put("nt", NetworkInfo.getNetworkType());
        fullParams.put("an", AppInfo.getAppName());
        fullParams.put("av", AppInfo.getAppVersion());
        fullParams.put("avn", AppInfo.getAppVersionCode());
        fullParams.put("ot", "android");
        fullParams.put("ov", AppInfo.getOsVersion());
        fullParams.put("ovn", OsUtil.getOsVersionCode());
        fullParams.put("m", AppInfo.getModel());
        fullParams.put("b", AppInfo.getBrand());
        fullParams.put("ss", ScreenInfo.getScreenSize());
        fullParams.put("si", ScreenInfo.getScreenInfo());

        fullParams.put("rid", UUID.randomUUID().toString());
        fullParams.put("oid", OmegaIdStore.getOmegaId());
        fullParams.put("uid", SwarmUtil.getUserUid());
        fullParams.put("pcc", SwarmUtil.getUserPhoneCountryCode());
        fullParams.put("ccc", SwarmUtil.getCanonicalCountryCode());
        fullParams.put("lang", SwarmUtil.getLang());
        // Same source as the header's "huiduid", stored here under "nav".
        fullParams.put("nav", SwarmUtil.getHuiduId());
        fullParams.put("isDebug", (SafeCollector.isDebug()));
        fullParams.put("cityId", SwarmUtil.getCityId());
        fullParams.put("businessId", SwarmUtil.getBusinessId());

        String imsi = NetworkInfo.getImsi();
        // Only a non-empty IMSI is sent; a 15-character one also yields its first five characters
        // as "carrier", while a 14-character one gets no carrier key.
        if (TextUtils.isEmpty(imsi) == false) {
            fullParams.put("imsi", imsi);
            if (imsi.length() == 15) {
                String carrier = imsi.substring(0, 5);
                fullParams.put("carrier", carrier);
            }
        }
        try {
            Map<String, Object> globalParams = GlobalConfig.getGlobalParams();
            if (globalParams != null && !globalParams.isEmpty()) {
                // The live global map goes in by reference, so a later setGlobalParams call
                // changes what this payload holds until it is serialized.
                fullParams.put("custom_info", globalParams);
            }
        } catch (Exception ignored) {
        }

        return fullParams;
    }


}
