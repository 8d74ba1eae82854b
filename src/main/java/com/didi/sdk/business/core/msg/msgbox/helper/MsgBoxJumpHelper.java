/*
 * Turns a tap on a HomeMsg into navigation. handleClick takes the URL and jump type from the
 * action button, the bottom area or the portal fields according to location. A non-empty URL goes
 * to ActionRouter for deep links and to openUrl otherwise. An empty URL hands the type to
 * dispatchType, which opens the message box, order detail, settings, personal info page, trip
 * center or provider dispatch. The class holds no state and cannot be instantiated.
 */
package com.didi.sdk.business.core.msg.msgbox.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.business.api.ActionRouter;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ConfigProvider;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ProviderRegistry;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsRouter;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.setting.api.SettingRouter;
import com.didi.sdk.tools.utils.StringUtil;
import com.didichuxing.foundation.util.DigestUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 消息跳转方法帮助类
 */
public final class MsgBoxJumpHelper {

    private MsgBoxJumpHelper() {}

    // 区分消息跳转的位置
    public static final int LOCATION_ACTION_BUTTON = 1;
    /**
     * These share values with LOCATION_ACTION_BUTTON and LOCATION_PORTAL, so callers may pass
     * either name and handleClick treats them alike.
     */
    public static final int LOCATION_ACTION_BUTTON_ALT = 1;
    public static final int LOCATION_BOTTOM = 2;
    public static final int LOCATION_PORTAL = 3;
    public static final int LOCATION_PORTAL_ALT = 3;

    // 具体跳转类型
    public static final int TYPE_NONE = 0;
    private static final int TYPE_DEFAULT = 1;
    public static final int TYPE_NOTICE = 2;
    public static final int TYPE_SCHEME = 4;
    public static final int TYPE_CARPOOL = 5;
    public static final int TYPE_LOGIN = 6;
    public static final int TYPE_SETTING = 7;
    public static final int TYPE_ORDER = 8;
    public static final int TYPE_MAP = 9;
    public static final int TYPE_ORDER_DETAIL = 10;
    public static final int TYPE_PERSON_INFO = 11;
    public static final int TYPE_PUSH = 13;
    public static final int TYPE_TRIP_LIST = 14;
    public static final int TYPE_TRIP_CENTER = 15;
    public static final int TYPE_WEBVIEW = 16;
    public static final int TYPE_DEEP_LINK = 18;
    public static final int TYPE_ORDER_JUMP = 99;
    public static final int TYPE_NATIVE_PAGE = 1001;
    /**
     * dispatchType matches on this name, and since the value equals TYPE_NATIVE_PAGE, both
     * constants reach dispatchToProvider.
     */
    public static final int TYPE_NATIVE_PAGE_ALT = 1001;

    public static final String KEY_ORDER_ID = "oid";
    public static final String KEY_TYPE = "type";


    /**
     * 消息点击
     */
    public static void handleClick(Context context, HomeMsg msg, int location) {
        if (msg == null) {
            return;
        }
        // An unrecognized location keeps this portal type with an empty url, so it falls through
        // to dispatchType.
        int homeMsgType = msg.mPortalType;
        String url = "";
        switch (location) {
            case LOCATION_ACTION_BUTTON:
                if (msg.mActionButton != null
                        && !StringUtil.isEmpty((CharSequence) msg.mActionButton.mUrl)) {
                    url = msg.mActionButton.mUrl;
                }
                // A missing button yields type 0. For example, location 1 with no button gives url
                // "" and type 0, which dispatchType ignores, so the tap does nothing.
                homeMsgType = msg.mActionButton != null ? msg.mActionButton.mType : 0;
                break;
            case LOCATION_BOTTOM:
                if (msg.mBottom != null && !StringUtil.isEmpty((CharSequence) msg.mBottom.mUrl)) {
                    url = msg.mBottom.mUrl;
                }
                homeMsgType = msg.mBottom != null ? msg.mBottom.mType : 0;
                break;
            case LOCATION_PORTAL:
                // mPortalUrl may be null; TextUtils.isEmpty treats null as empty, so that case
                // goes to dispatchType.
                url = msg.mPortalUrl;
                homeMsgType = msg.mPortalType;
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(url)) {
            // 18 equals TYPE_DEEP_LINK. Such URLs skip openUrl and are routed as a parsed Uri.
            if (homeMsgType == 18) {
                Uri uri = Uri.parse(url);
                ActionRouter.getInstance().route(uri);
            } else {
                openUrl(url, homeMsgType, msg);
            }
        } else {
            // With no URL the type alone picks the target. TYPE_WEBVIEW then opens mPortalUrl
            // whatever the location, so bottom area type 16 with no bottom URL still opens the
            // portal URL.
            dispatchType(context, homeMsgType, msg);
        }
    }

    /**
     * 根据跳转类型，分发事件
     */
    public static void dispatchType(Context context, int homeMsgType, HomeMsg msg) {
        if (msg == null || context == null) {
            return;
        }
        // Types without a case here, such as TYPE_NOTICE or TYPE_SCHEME, produce no navigation.
        switch (homeMsgType) {
            case TYPE_WEBVIEW:
                openUrl(msg.mPortalUrl, homeMsgType, msg);
                break;
            case TYPE_ORDER:
                openMsgBox(context, msg.mMsgId);
                break;
            case TYPE_ORDER_JUMP:
                openOrderJump(context, msg);
                break;
            case TYPE_SETTING:
                SettingRouter.getInstance().openSetting(context);
                break;
            case TYPE_PERSON_INFO:
                modifyPersonInfo(context);
                break;
            case TYPE_TRIP_CENTER:
                ModeSettingsRouter.getInstance().openTripCenter();
                break;
            case TYPE_NATIVE_PAGE_ALT:
                dispatchToProvider(msg);
                break;
            default:
                break;
        }
    }

    public static void openOrderJump(Context context, HomeMsg msg) {
        try {
            Gson gson = new Gson();
            // Gson returns null for null input, which the check below absorbs. Malformed JSON
            // throws and is logged by the catch, as are failures inside openOrderDetail.
            HomeMsg.OrderJumpInfo info = gson.fromJson(msg.mExtendValue, HomeMsg.OrderJumpInfo.class);
            if (info == null || !info.isValid()) {
                return;
            }
            openOrderDetail(context, info.orderId, info.travelId, info.jumpType);
        } catch(Exception e) {
            Logger.getInstance().error("Failed to openOrderJump: " + e);
        }
    }

    public static void openOrderDetail(Context context, String orderId, String travelId, int type) {
        if (StringUtil.isEmpty((CharSequence) orderId)) {
            return;
        }
        // Only an empty orderId stops the call; travelId is passed through as received.
        ServingManager.getInstance().getOrderApi().openOrderDetail(orderId, travelId,
                true, null);
    }

    public static void openMsgBox(Context context, String idx) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MsgBoxActivity.class);
        // The message id travels to MsgBoxActivity under the extra key "idx".
        intent.putExtra("idx", idx);
        context.startActivity(intent);
    }

    /**
     * 修改个人信息
     *
     * @param context 上下文
     */
    public static void modifyPersonInfo(Context context) {
        if (context == null) {
            return;
        }

        String url = ConfigProvider.getInstance().getUrlConfig().getPersonInfoUrl();
        String title = context.getString(R.string.hh_msg_modify_person_info);
        SchemeRouter.getInstance().openPage(context, url, title);
    }

    public static void dispatchToProvider(HomeMsg homeMsg) {
        // dispatchType reaches this only after rejecting a null msg. mExtendValue is forwarded
        // unparsed.
        ProviderRegistry.getInstance().dispatch(homeMsg.mExtendValue);
    }

    public static void openUrl(String url, int homeMsgType, HomeMsg msg) {
        if (StringUtil.isEmpty((CharSequence) url)) {
            return;
        }
        // Both branches open the page with the context from ContextProvider rather than a caller's
        // context. Only non-webview pages read showTitleBar.
        if (TYPE_WEBVIEW != homeMsgType) {
            SchemeRouter.getInstance().openUrl(ContextProvider.getInstance().getContext(),
                    url, new SchemeOptions.Params.Builder()
                            .setTitle(msg.mTitle)
                            .setShowTitleBar(isShowTitleBar(msg))
                            .build());
        } else {
            // 网页类型附带 token 摘要参数
            String token = AppInfo.getInstance().getToken();
            String params = null;
            if (!TextUtils.isEmpty(token)) {
                // The parameter is added only when a token exists; otherwise params stays null and
                // the page opens without it.
                params = "t=" + DigestUtil.digest(token).toUpperCase();
            }
            SchemeRouter.getInstance().openUrl(ContextProvider.getInstance().getContext(),
                    url, new SchemeOptions.Params.Builder()
                            .setTitle(msg.mTitle)
                            .setParams(params)
                            .build());
        }
    }

    // showTitleBar 为 0 时隐藏标题栏，解析失败时默认显示
    private static boolean isShowTitleBar(HomeMsg msg) {
        boolean isShowTitleBar;
        try {
            // Any failure, including null or non-object mExtendValue or a missing showTitleBar
            // key, lands in the catch and shows the bar. For example, {"showTitleBar":0} hides it,
            // while {"showTitleBar":2} shows it.
            JsonObject root = new JsonParser()
                    .parse(msg.mExtendValue)
                    .getAsJsonObject();
            int status = root.get("showTitleBar").getAsInt();
            isShowTitleBar = (status != 0);
        } catch (Throwable e) {
            isShowTitleBar = true;
            Logger.getInstance().error("Failed to isShowH5TitleBar");
        }
        return isShowTitleBar;
    }
}
