/*
 * Stands in for platform calls that read device and network identifiers. The SIM serial,
 * subscriber id, MAC, BSSID, SSID and Android id stubs each pass a shortened stack trace to
 * recordHookCall and return an empty string, and all but the Android id stub also log a warning.
 * The InetAddress getters return real values only once PrivacyManager reports consent, and
 * getInterfaceAddresses always returns an empty list. getWifiInfo depends on hookDisabled, which
 * follows its toggle only after initToggle has run, while getSystemService reads its own toggle on
 * every call.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.other.privacy.PrivacyManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统基础信息Hook工具类
 */

public final class SystemHookUtil {

    /**
     * Starts false and changes only through the listener registered by initToggle; while it is
     * true getWifiInfo returns null without touching the WifiManager. It takes the toggle's
     * enabled state as it is, so an enabled toggle turns the Wi-Fi lookup off.
     */
    public static Boolean hookDisabled = false;

    /**
     * 初始化 Hook 工具类相关配置
     */
    public static  void initToggle(){
        // The listener keeps the field in step with later toggle changes; until it fires,
        // hookDisabled keeps its previous value.
        ConfigCenter.getInstance().registerToggleListener("kf_android_hook_system", new ToggleServiceProvider.ToggleListener(){
            @Override
            public void onToggleChanged(ApolloToggle toggle) {
                hookDisabled = toggle.isEnabled();
            }
        });
    }

    /**
     * SIM卡序列号，不处理，只记录调用并返回空串
     * @return
     */
    public final static String getSimSerialNumber() {
        Logger.getInstance().warn(HOOK_TAG+"getSimSerialNumber");
        // A new Throwable captures the stack at this point, so the first frame recorded is this
        // method and the next ones are its callers; the last argument is always empty here.
        recordHookCall("simserialnumber", buildStackTrace(new Throwable()
                .getStackTrace()), "");
        return "";
    }
    /**
     * 用户识别码，不处理，只记录调用并返回空串
     * @return
     */
    public final static String getSubscriberId() {
        Logger.getInstance().warn(HOOK_TAG+"getSubscriberId");
        recordHookCall("subscriberid", buildStackTrace(new Throwable()
                .getStackTrace()), "");
        return "";
    }

    /**
     * 获取Wifi链接，需要做用户权限的情况
     * @return
     */
    public static WifiInfo getWifiInfo() {
        // Every path that does not reach getConnectionInfo ends in null: hook disabled, no app
        // context, missing ACCESS_WIFI_STATE, a null WifiManager, or an exception, which is logged
        // before falling through.
        if (!hookDisabled){
            if(getAppContext() != null){
                try{
                    if(SystemUtil.checkPermission(getAppContext(), Manifest.permission.ACCESS_WIFI_STATE)){
                        WifiManager wm = (WifiManager) getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        // 获取wifi连接的信息
                        if (wm != null) {
                            return wm.getConnectionInfo();
                        }
                    } else {
                        return null;
                    }
                } catch (Exception e){
                    Logger.getInstance().error(HOOK_TAG+"getWifiInfo",e);
                }
            }
        }
        return null;
    }
    /**
     * Mac地址，只记录调用并返回空串
     * @return
     */
    public static String getMacAddress() {
        Logger.getInstance().warn(HOOK_TAG+"getMacAddress");
        recordHookCall("mac", buildStackTrace(new Throwable()
                .getStackTrace()), "");
        return "";
    }

    /**
     * wlan BSSID，只记录调用并返回空串
     *
     * @return
     */
    public static String getBSSID() {
        Logger.getInstance().warn(HOOK_TAG+"getBSSID");
        recordHookCall("bssid", buildStackTrace(new Throwable()
                .getStackTrace()), "");
        return "";
    }

    public static String getSSID() {
        Logger.getInstance().warn(HOOK_TAG+"getSSID");
        recordHookCall("ssid", buildStackTrace(new Throwable()
                .getStackTrace()), "");
        return "";
    }

    /**
     * The three parameters are ignored, and unlike the other identifier stubs this one records the
     * call without logging a warning.
     */
    public static String getAndroidId(Settings.Secure secure,
                                      ContentResolver cr, String name) {
        recordHookCall("android_id", buildStackTrace(new Throwable()
                .getStackTrace()), "");
        return "";
    }


    /**
     * hook SystemService
     * @param context
     * @param name
     * @return
     */
    public static Object getSystemService(final Context context, final String name) {
        // The toggle is read on each call, so a change takes effect at once. When it is enabled
        // the lookup goes through AppAccess and the passed context is not used; when it is
        // disabled it is the plain Context lookup.
        ApolloToggle toggle=ConfigCenter.getInstance().getToggle("hhdriver_system_service_hook");
        boolean statusHook = toggle.isEnabled();
        if (statusHook) {
            AppAccess appAccess = AppAccess.getInstance();
            return appAccess.getSystemService(name);
        } else {
            return context.getSystemService(name);
        }
    }

    private static final String HOOK_TAG = "HookUtil ->";

    /**
     * 获取AppContext
     * @return
     */
    public static Context getAppContext() {
        return AppContextProvider.getInstance().getContext();
    }

    // 栈深度限制
    private static final int STACK_DEPTH = 3;

    /**
     * 将堆栈信息转化成字符窜
     *
     * @param tl
     * @return
     */
    public static String buildStackTrace(final StackTraceElement[] tl) {
        // Each frame becomes the class name and method name joined with no separator, then
        // lineNumber: and the number, one frame per line; a null or empty array yields an empty
        // string.
        StringBuilder sb = new StringBuilder("");
        if (null != tl && tl.length > 0) {
            for (int i = 0; i < tl.length; i++) {
                sb = sb.append(tl[i].getClassName())
                        .append(tl[i].getMethodName()).append("lineNumber:")
                        .append(tl[i].getLineNumber()).append("\n");
                // The check follows the append, so frames 0 to 4 are written: with STACK_DEPTH 3
                // the loop breaks once i reaches 4, giving at most five lines.
                if (i > STACK_DEPTH) {
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * 记录被Hook的调用
     * @param baseInfo 基础信息比如Android id或者imei等信息
     * @param stackTrace 调用栈信息
     * @param gps
     */
    public static void recordHookCall(String baseInfo, String stackTrace, String gps) {
        // Pure delegation; every identifier stub in this class sends its key through here.
        HookCallRecorder.record(baseInfo, stackTrace, gps);
    }

    /**
     * 返回一个空的 Interface Addresses List
     * @return
     */
    public static List<InterfaceAddress> getInterfaceAddresses() {
        Logger.getInstance().verbose(HOOK_TAG+"getInterfaceAddresses");
        // Always a new, empty, mutable list, whatever interfaces the device has.
        return new ArrayList<>(1);
    }

    public static String getHostAddress(InetAddress mInetAddress) {
        Logger.getInstance().verbose(HOOK_TAG+"getHostAddress");
        // Consent is checked on every call, so the real address appears as soon as PrivacyManager
        // reports agreement.
        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
            return mInetAddress.getHostAddress();
        }
        return "";
    }

    public static byte[] getAddress(InetAddress mInetAddress) {
        Logger.getInstance().verbose(HOOK_TAG+"getAddress");
        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
            return mInetAddress.getAddress();
        }
        // Before consent the result is a zero-length array, so callers must not assume four or
        // sixteen bytes.
        return new byte[]{};
    }
}
