/*
 * Builds a request identifier from a hex vendor code, the current request time, an optional
 * five-character marker and a device segment, and splits it apart again. buildDeviceId picks the
 * device segment through resolveDeviceValue, getFallbackId, getPhoneDeviceId or generateRandomId,
 * depending on SdkConfig flags. It records which path ran in SdkConfig.idSource. splitReqId calls
 * buildDeviceId and then reads idSource to decide whether the segment is kept, replaced by
 * certPath, or passed to the native SM4DecryptJNI and split into userAgent and birthDate. All
 * shared state lives in SdkConfig static fields, so idSource must be written by buildDeviceId
 * before splitReqId inspects it.
 */
package com.veltefen.idocr.e;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf.Md5Util;
import com.veltefen.jni.EIDReadCardJNI;
import com.peltelin.driver.util.SystemHookUtil;

import java.util.UUID;

public class DeviceIdProvider {

    /**
     * Compares the upper-cased Build.MANUFACTURER with each DeviceVendor entry in turn and takes
     * the first match's code, falling back to Other. For example, a code "1010" parses to 10 and
     * comes back as "a". A code that is not a valid binary string makes parseInt throw
     * NumberFormatException.
     */
    public static String getVendorCode() {
        String manufacturer = Build.MANUFACTURER.toUpperCase();

        String targetValue = manufacturer.equals(DeviceVendor.HZRPOS.getManufacturer()) ? DeviceVendor.HZRPOS.getCode()
                : manufacturer.equals(DeviceVendor.WANGPOS.getManufacturer()) ? DeviceVendor.WANGPOS.getCode()
                        : manufacturer.equals(DeviceVendor.SHENGTENGPOS.getManufacturer()) ? DeviceVendor.SHENGTENGPOS.getCode()
                                : manufacturer.equals(DeviceVendor.LIANDIPOS.getManufacturer()) ? DeviceVendor.LIANDIPOS.getCode()
                                        : manufacturer.equals(DeviceVendor.SUNMI.getManufacturer()) ? DeviceVendor.SUNMI.getCode()
                                                : manufacturer.equals(DeviceVendor.SAMSUNG.getManufacturer()) ? DeviceVendor.SAMSUNG.getCode()
                                                        : manufacturer.equals(DeviceVendor.VIVO.getManufacturer()) ? DeviceVendor.VIVO.getCode()
                                                                : manufacturer.equals(DeviceVendor.HUAWEI.getManufacturer()) ? DeviceVendor.HUAWEI.getCode()
                                                                        : manufacturer.equals(DeviceVendor.ZTE.getManufacturer()) ? DeviceVendor.ZTE.getCode()
                                                                                : manufacturer.equals(DeviceVendor.OPPO.getManufacturer()) ? DeviceVendor.OPPO.getCode()
                                                                                        : manufacturer.equals(DeviceVendor.LG.getManufacturer()) ? DeviceVendor.LG.getCode()
                                                                                                : manufacturer.equals(DeviceVendor.HTC.getManufacturer()) ? DeviceVendor.HTC.getCode()
                                                                                                        : manufacturer.equals(DeviceVendor.Coolpad.getManufacturer()) ? DeviceVendor.Coolpad.getCode()
                                                                                                                : manufacturer.equals(DeviceVendor.CMCC.getManufacturer()) ? DeviceVendor.CMCC.getCode()
                                                                                                                        : manufacturer.equals(DeviceVendor.HUIYINGPOS.getManufacturer()) ? DeviceVendor.HUIYINGPOS.getCode()
                                                                                                                                : manufacturer.equals(DeviceVendor.XIAOMI.getManufacturer()) ? DeviceVendor.XIAOMI.getCode()
                                                                                                                                        : manufacturer.equals(DeviceVendor.MEIZU.getManufacturer()) ? DeviceVendor.MEIZU.getCode()
                                                                                                                                                : DeviceVendor.Other.getCode();

        // 厂商代码为二进制字符串，转为 hex
        return Integer.toHexString(Integer.parseInt(targetValue, 2));
    }

    /**
     * 拼接 reqId = 厂商 hex 编码 + 请求时间 + [校验标识 "00000"] + 设备标识（17 位）
     */

    public static String buildDeviceId(Context appContext) {
        // Returns null only outside the default frame, when the chosen device value is empty. In
        // the default frame a random id always stands in. Each path sets SdkConfig.idSource,
        // either here or in the helper it calls.
        StringBuilder rt = new StringBuilder();
        //厂商代码
        rt.append(getVendorCode());
        String TransacttionTime = RequestTime.getReqTime();
        rt.append(TransacttionTime);

        // The five-character marker is only written outside the default frame. splitReqId shifts
        // its split index by 5 under the same condition, so the two places must stay in step.
        if (!SdkConfig.useDefaultFrame && SdkConfig.codeValid) {
            rt.append("00000");
        }
        if (SdkConfig.useDefaultFrame) {
            // Source 0 makes splitReqId keep the whole string as reqId and take the tail as
            // userAgent.
            SdkConfig.idSource = 0;
            if (SdkConfig.allowPhoneState) {
                String imei = getPhoneDeviceId(appContext);
                // Empty covers the null that getPhoneDeviceId returns for rejected values; either
                // way a random 17-character id is used.
                if (TextUtils.isEmpty(imei)) {
                    String bus = generateRandomId();
                    rt.append(bus);
                } else {
                    rt.append(imei);
                }
            } else {
                String bus = generateRandomId();
                rt.append(bus);
            }
        } else {
            String bus = "";

            // preferFallback together with lastErrorCode -1 skips the lookup chain and goes
            // straight to ValueSource, which records source 1.
            if (SdkConfig.preferFallback && SdkConfig.lastErrorCode == -1) {
                bus = getFallbackId();
            } else {
                bus = resolveDeviceValue(appContext);
            }

            if (TextUtils.isEmpty(bus)) {
                return null;
            }
            rt.append(bus);
        }
        return rt.toString();
    }

    /**
     * The hash is normally 17 characters, so the pad is empty. If the hash is empty, the
     * 32-character dash-free UUID is used instead, and repeatStar(17 - 32) adds nothing, giving 32
     * characters.
     */
    public static String generateRandomId() {
        StringBuilder rt = new StringBuilder();
        String bus = generateUuidHash();
        if (TextUtils.isEmpty(bus)) {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            bus = uuid;
        }
        rt.append(bus);
        String pad = IdentityMasker.repeatStar(17 - bus.length());
        rt.append(pad);
        bus = rt.toString();

        return bus;
    }

    /**
     * Chooses the device segment by whether certPath is set and by lastErrorCode, writing idSource
     * as it goes. It writes 0 for a NullValues value without certPath, 1 for ValueSource without
     * certPath, 3 for firstValue with certPath, and 2 for ValueSource with certPath.
     */
    public static String resolveDeviceValue(Context appContext) {
        String bus = "";
        if (TextUtils.isEmpty(SdkConfig.certPath)) {
            if (SdkConfig.lastErrorCode == 1) {
                SdkConfig.idSource = 0;
                StringBuilder rt = new StringBuilder();
                bus = NullValues.secondValue();
                // Rejects values that contain lowercase "unknown" or equal it in any case. A
                // 20-character value keeps its last 17 characters; a 12-character value gets 5
                // stars appended.
                if (!TextUtils.isEmpty(bus) && !bus.contains("unknown") && !bus.toUpperCase().equals("UNKNOWN")) {
                    if (bus.length() == 17) return bus;
                    if (bus.length() > 17) {
                        bus = bus.substring(bus.length() - 17);
                        return bus;
                    }
                    rt.append(bus);
                    String pad = IdentityMasker.repeatStar(17 - bus.length());
                    rt.append(pad);
                    bus = rt.toString();
                } else {
                    // Null here makes buildDeviceId return null.
                    return null;
                }

            } else {
                bus = NullValues.firstValue();
                if (!TextUtils.isEmpty(bus)) {
                    SdkConfig.idSource = 0;
                    StringBuilder rt = new StringBuilder();
                    rt.append(bus);
                    // firstValue is not trimmed: a value longer than 17 gives a negative count,
                    // repeatStar adds nothing, and the value keeps its full length.
                    String pad = IdentityMasker.repeatStar(17 - bus.length());
                    rt.append(pad);
                    bus = rt.toString();
                } else {
                    SdkConfig.idSource = 1;
                    bus = ValueSource.create().getValue();
                    if (TextUtils.isEmpty(bus)) {
                        // Fixed 17-character placeholder; splitReqId recognises it by content and
                        // does not decrypt it.
                        bus = "FABFABFABFABFABFA";
                    }
                }
            }
        } else {
            bus = NullValues.firstValue();
            if (!TextUtils.isEmpty(bus)) {
                SdkConfig.idSource = 3;
                StringBuilder rt = new StringBuilder();
                rt.append(bus);
                String pad = IdentityMasker.repeatStar(17 - bus.length());
                rt.append(pad);
                bus = rt.toString();
            } else {
                // With certPath set, splitReqId decrypts this segment unless it is the
                // placeholder, then substitutes certPath in reqId.
                SdkConfig.idSource = 2;
                bus = ValueSource.create().getValue();
                if (TextUtils.isEmpty(bus)) {
                    bus = "FABFABFABFABFABFA";
                }
            }
        }
        return bus;
    }

    /**
     * Matches the ValueSource branch of resolveDeviceValue without certPath, so splitReqId later
     * sees source 1.
     */
    public static String getFallbackId() {
        SdkConfig.idSource = 1;
        String bus = ValueSource.create().getValue();
        if (TextUtils.isEmpty(bus)) {
            bus = "FABFABFABFABFABFA";
        }
        return bus;
    }

    /**
     * 由时间戳与 UUID 的摘要生成 17 位标识
     */
    public static String generateUuidHash() {
        // Prefixing the millisecond timestamp to a random UUID varies the digest input per call.
        // Characters 8 through 24 of the digest give exactly 17 characters.
        String timestamp = System.currentTimeMillis() + "";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        uuid = timestamp + uuid;
        uuid = uuid.trim();
        String digest = Md5Util.md5(uuid.getBytes(), false);
        String id = digest.substring(8, 25).toLowerCase();
        return id;
    }

    /**
     * 获取手机设备ID
     */
    public static String getPhoneDeviceId(Context appContext) {
        TelephonyManager telephonyManager = null;
        String deviceId = "";
        StringBuilder rt = new StringBuilder();
        if (SdkConfig.lastErrorCode == 1) {
            deviceId = NullValues.secondValue();
        } else {
            telephonyManager = (TelephonyManager) SystemHookUtil.getSystemService(appContext, Context.TELEPHONY_SERVICE);
        }

        // Here the upper-cased value is tested with contains, so "unknown" in any casing anywhere
        // rejects the value and null is returned.
        if (!TextUtils.isEmpty(deviceId) && !deviceId.contains("unknown") && !deviceId.toUpperCase().contains("UNKNOWN")) {
            if (deviceId.length() == 17) {
                return deviceId;
            }
            if (deviceId.length() > 17) {
                //有前导，取后17
                deviceId = deviceId.substring(deviceId.length() - 17);
                return deviceId;
            }
            rt.append(deviceId);
            String pad = IdentityMasker.repeatStar(17 - deviceId.length());
            rt.append(pad);
            deviceId = rt.toString();
        } else {
            return null;
        }
        return deviceId;
    }

    /**
     * 生成 reqId 并拆分：更新 mimei 与日期参数，必要时用证书路径替换设备标识部分
     */
    public static String splitReqId() {
        // Returns null when buildDeviceId gives nothing, and an empty string when any step throws.
        // Otherwise it returns the prefix followed by a device segment, and on success sets
        // SdkConfig.userAgent and SdkConfig.birthDate.
        String reqId = "";
        String decipherText = "";
        // Characters before mimei_index are vendor code plus time (and the 5-character marker when
        // codeValid outside the default frame). Everything after it is the device segment.
        int mimei_index = SdkConfig.getEffectiveFrameSize();
        String bus = null;
        try {
            if (!SdkConfig.useDefaultFrame && SdkConfig.codeValid) {
                // For example, with a frame size of 20 the split moves to 25, so the marker stays
                // on the prefix side.
                mimei_index += 5;
            }
            LogUtil.log("splitReqID   mimei  " + SdkConfig.userAgent.length(), LogUtil.logLevel);
            bus = buildDeviceId(SdkConfig.appContext);
            LogUtil.log("splitReqID   reqid  " + bus, LogUtil.logLevel);
            LogUtil.log("splitReqID   mimei  " + SdkConfig.userAgent.length(), LogUtil.logLevel);
            if (TextUtils.isEmpty(bus)) {
                return null;
            }
            // Sources 0 and 3 carry a plain device value, so nothing is decrypted and birthDate
            // gets the fixed 19700101.
            if (SdkConfig.idSource == 0 || SdkConfig.idSource == 3) {
                SdkConfig.birthDate = "19700101";
                if (SdkConfig.idSource == 3) {
                    StringBuilder rt2 = new StringBuilder();
                    // A certPath longer than 17 keeps its last 17 characters, and a 10-character
                    // path gets 7 stars, so the substituted segment is always 17 long.
                    if (SdkConfig.certPath.length() > 17) {
                        reqId = bus.substring(0, mimei_index) + rt2.append(SdkConfig.certPath.substring(SdkConfig.certPath.length() - 17));
                    } else {
                        reqId = bus.substring(0, mimei_index) + rt2.append(SdkConfig.certPath).append(IdentityMasker.repeatStar(17 - SdkConfig.certPath.length()));
                    }
                } else {
                    reqId = bus;
                }
                // userAgent takes the device value itself, not certPath, even for source 3.
                SdkConfig.userAgent = bus.substring(mimei_index);
                LogUtil.log("ParamsManager mimei" + SdkConfig.userAgent, LogUtil.logLevel);
                return reqId;
            }


            // contains checks the whole string, so the placeholder is found wherever it sits after
            // the prefix.
            if (bus.contains("FABFABFABFABFABFA")) {

                SdkConfig.birthDate = "19700101";
                SdkConfig.userAgent = "FABFABFABFABFABFA";

                if (!TextUtils.isEmpty(SdkConfig.certPath)) {

                    StringBuilder rt2 = new StringBuilder();
                    if (SdkConfig.certPath.length() > 17) {
                        reqId = bus.substring(0, mimei_index) + rt2.append(SdkConfig.certPath.substring(SdkConfig.certPath.length() - 17));
                    } else {
                        reqId = bus.substring(0, mimei_index) + rt2.append(SdkConfig.certPath).append(IdentityMasker.repeatStar(17 - SdkConfig.certPath.length()));
                    }
                } else {
                    reqId = bus;
                }

            } else {

                LogUtil.log("  splitReqID 解密前    " + bus.substring(mimei_index), LogUtil.logLevel);
                // The native call gets the device segment with mode argument 1, and its result is
                // converted from hex to text before slicing.
                decipherText = EIDReadCardJNI.getInstance().SM4DecryptJNI(bus.substring(mimei_index), 1);
                decipherText = HexUtil.hexToString(decipherText);
                LogUtil.log("  splitReqID 解密文件数据 1 " + decipherText.length(), LogUtil.logLevel);
                LogUtil.log("  splitReqID 解密文件数据 2 " + (decipherText.length() - 1), LogUtil.logLevel);
                // The text is taken as 17 characters of device value, then the birth date, then
                // one trailing character that is dropped. For example, a 26-character result gives
                // an 8-character birthDate. A shorter result throws and is caught below.
                SdkConfig.userAgent = decipherText.substring(0, 17);
                SdkConfig.birthDate = decipherText.substring(17, decipherText.length() - 1);

                if (TextUtils.isEmpty(SdkConfig.certPath)) {

                    reqId = bus.substring(0, mimei_index) + SdkConfig.userAgent;

                } else {

                    StringBuilder rt2 = new StringBuilder();
                    if (SdkConfig.certPath.length() > 17) {
                        reqId = bus.substring(0, mimei_index) + rt2.append(SdkConfig.certPath.substring(SdkConfig.certPath.length() - 17));
                    } else {
                        reqId = bus.substring(0, mimei_index) + rt2.append(SdkConfig.certPath).append(IdentityMasker.repeatStar(17 - SdkConfig.certPath.length()));
                    }
                }
            }
        } catch (Exception y) {
            // The exception leaves reqId at its empty initial value, which is then returned.
            LogUtil.logException(y);
        }

        return reqId;
    }
}
