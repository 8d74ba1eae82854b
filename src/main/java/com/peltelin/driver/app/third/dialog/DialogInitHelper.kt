/*
 * Registers, at startup, a dialog configuration whose callback turns dialog button clicks and
 * dialog actions into app behaviour. A button click goes to internalHandleButtonSchemeClick, which
 * branches on the button's integer scheme_type to routing, order, permission, online-state and
 * verification actions, and logs a warning for any unknown type. A dialog action is sent as an RPC
 * on a worker thread with the current city id added. Verification results come back through
 * setOnlineIfNeeded, handleCarFaceResult and handleVoiceResult; the first two may end the online
 * state.
 */
package com.peltelin.driver.app.third.dialog

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.SchemeOptions
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ActivityStack
import com.didi.sdk.business.api.UserSession
import com.didi.sdk.business.api.UrlProvider
import com.didi.sdk.business.api.IntentFactory
import com.didi.sdk.business.api.VerifyService
import com.didi.sdk.business.api.VerifyApi
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.dialog.DialogConfig
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.carstatus.api.CarStatusService
import com.didi.sdk.business.core.home.api.HomeService
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.business.core.safety.api.SafetyBusinessService
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.RpcRequest
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.passport.PassportManager
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.SpiDepsApi
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.utils.OverlayUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.getAppContext
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didi.onehybrid.util.UrlUtils
import com.peltelin.driver.R
import com.peltelin.driver.app.third.hundredthirtysixseqtrsa.DialogButtonCallback
import com.peltelin.driver.app.third.hundredthirtysixseqtrsa.DialogDispatchCallback
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.OrderHandler

import kotlin.jvm.JvmStatic

object DialogInitHelper {

    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {
        // Builds the config from the application and an anonymous callback, then registers it with
        // ApiNavigator. Each call registers a newly built config.
        ApiNavigator.getInstance().register(DialogConfig.Builder().app(app)
                .callback(object : DialogConfig.Callback {
                    override fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
                        // Hands the click to the private dispatcher, so the large branch table
                        // stays outside the anonymous callback object.
                        internalHandleButtonSchemeClick(activity, buttonInfo)
                    }

                    override fun notifyDialogAction(params: Map<String, Any?>) {
                        // Reports the dialog action to the driver API under the dInterceptNotice
                        // operation. The caller's params are sent along with the current city id.
                        val request = RpcRequest.Builder()
                                .setUrl(UrlProvider.getInstance().apiV1DriverUrl)
                                .setThreadType(ThreadType.WORKER)
                                .setOperation("dInterceptNotice")
                                .addParam("city_id", LocationInfo.getInstance().cityId)
                                .setParams(params)
                                .build()
                        // The callback is null, so the response and any failure are ignored.
                        NetManager.getInstance().execute(request, null)
                    }
                })
                .build())
    }


    /**
     * Maps scheme_type to one action. Most branches read info.url, info.key, extraInfo,
     * extraParams or callbackParam, and several also read shared singletons such as the current
     * order or location.
     */
    private fun internalHandleButtonSchemeClick(activity: Activity, info: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        when (info.scheme_type) {
            -1 -> {

                // A null url or a parse failure gives a null uri, and then this branch does
                // nothing.
                val uri = try {
                    info.url?.let { Uri.parse(it) }
                } catch (_: Throwable) {
                    null
                }
                var schemeHandle = false

                if (uri != null) {
                    val actionRouter = ActionRouter.getInstance()
                    // A uri whose scheme equals either of ActionRouter's two schemes is handled by
                    // ActionRouter. Any other uri falls through to SchemeRouter, which receives
                    // the original url string.
                    if (uri.scheme == actionRouter.schemeA || uri.scheme == actionRouter.schemeB) {
                        actionRouter.route(uri)
                        schemeHandle = true
                    }
                    if (!schemeHandle) {
                        SchemeRouter.getInstance().route(activity, info.url)
                    }
                }
            }
            1 -> {
                // Opens the session's base scheme with params of the form
                // "oid=<orderId>&product=<productId>". The `!!` throws if the builder returns
                // null.
                SchemeRouter.getInstance().route(activity, UserSession.getInstance().schemeBase,
                        SchemeOptions.Builder()
                                .setParams("oid=" + ServingService.getInstance().orderInfo.orderId + "&product=" + AccessKeyProvider.getInstance().productId).build()!!)
            }
            2 -> {
                SafetyBusinessService.getInstance().shareTrips(activity, ServingService.getInstance().orderInfo.orderIdShare)
            }
            //听单--收摊
            3 -> {
                Logger.getInstance().i("buttonSchemeType = 3：startOff")
                OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest())
            }
            //听单--设置服务状态
            4 -> {
                // A null or non-numeric key falls back to 0. For example, key "2" passes 2 to
                // fromValue, while "abc" passes 0.
                val set: Int = try {
                    Integer.parseInt(info.key)
                } catch (_: Throwable) {
                    0
                }
                CarStatusService.getInstance().setOnlineState(OnlineStateBusinessServiceProvider.fromValue(set))
            }
            5 -> {
                val modeInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo.ExtraInfo? = info.extraInfo
                // If extra info or its mode setting source is missing, the source is set to 0.
                val set = modeInfo?.modeSettingSource ?: 0
                ModeSettingsManager.getInstance().setSource(set)
            }
            6 -> {
                OrderCache.getInstance().refresh()
            }
            7 -> {
                // Without extraInfo nothing happens. The verify callback is null, so the
                // face-verify outcome is not acted on here.
                if (info.extraInfo != null) {
                    VerifyService.getInstance().verify(VerifyApi.FaceVerifyRequest.Builder().setBizCode(info.extraInfo.bizCode).setFaceSessionId(info.extraInfo.faceSessionId).build(), null)
                }
            }
            //打开系统权限
            8 -> {
                // The system overlay-permission screen is used only on API 23 and later; older
                // devices go through OverlayUtil instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        // The "package:" uri points the settings screen at this app's own entry.
                        intent.data = Uri.parse("package:" + SpiDepsApi.getPackageName())
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        ToastManager.getInstance().show(
                            activity.getString(R.string.hh_main_open_sys_float_window_error))
                        Logger.getInstance().e(TAG, "Failed to performRequestFloatWindowPermission.", e)
                    }
                } else {
                    OverlayUtil.OverlaySettings.openOverlaySettings(activity)
                }
            }
            //开启验证
            9 -> {
                if (info.extraInfo != null) {
                    val request = VerifyApi.VerifyRequest()
                    request.bizCode = info.extraInfo.bizCode
                    request.appId = AppInfo.getInstance().appId
                    request.greatId = info.extraInfo.greatId
                    request.accessKey = AccessKeyProvider.getInstance().accessKey
                    // The integer result is passed to setOnlineIfNeeded, which may end the online
                    // state.
                    VerifyService.getInstance().verify(request) { result -> setOnlineIfNeeded(result) }
                }
            }
            10 -> {
                ThreadUtils.post(getAppContext(), null)
            }
            11 -> {
                // Acts only in debug builds, and only when BaseRawActivity reports no top
                // activity. In that case it starts an intent from IntentFactory on ActivityStack's
                // top activity, if there is one.
                if (AppInfoService.getInstance().isDebug && BaseRawActivity.getTopActivity() == null) {
                    val activity = ActivityStack.getInstance().topActivity
                    activity?.let { it.startActivity(IntentFactory.getInstance().create(it)) }
                }
            }
            12 -> {
                // Dispatches the button's event type for the current passport user.
                // DialogDispatchCallback receives the button info so it can handle the result.
                HomeService.getInstance().dispatch(PassportManager.getInstance().userId, info.extraParams.eventType, DialogDispatchCallback(info))
            }
            // Fills the location params asked for in callbackParam and posts them to the callback url.
            13 -> {
                // An invalid callback url ends the handler early, so no request is sent.
                if (!UrlUtils.isValidUrl(info.callbackUrl)) return
                Logger.getInstance().i(TAG, "buttonSchemeType is 13, request url = " + info.callbackUrl)
                val params = info.callbackParam
                params?.let {
                    // Only keys that already exist are overwritten, so the map's size does not
                    // change while it is being iterated. For example, {city_id:"", lat:"", foo:1}
                    // gets the live city id and latitude, and foo keeps its value 1.
                    for (key in it.keys) {
                        when {
                            key == "city_id" -> {
                                params[key] = LocationInfo.getInstance().cityId
                            }
                            key == "lng" -> {
                                params[key] = LocationInfo.getInstance().lng
                            }
                            key == "lat" -> {
                                params[key] = LocationInfo.getInstance().lat
                            }
                        }
                    }
                }
                val request = RpcRequest.Builder()
                        .setUrl(info.callbackUrl)
                        .setThreadType(ThreadType.WORKER)
                        .setParams(params)
                        .build()
                // The response goes to DialogButtonCallback, which is built with the same button
                // info.
                NetManager.getInstance().execute(request, DialogButtonCallback(info))
            }
            14 -> {
                BroadcastUtil.sendBroadcast("action_pick_passenger_again_confirm")
            }
           /**
             * 人脸识别
             */
            15 -> {
                if (info.extraInfo != null) {
                    val request = VerifyApi.VerifyRequest()
                    request.bizCode = info.extraInfo.bizCode
                    request.appId = AppInfo.getInstance().appId
                    request.greatId = info.extraInfo.greatId
                    request.accessKey = AccessKeyProvider.getInstance().accessKey
                    // This verify overload returns the result together with a mustCheck flag, and
                    // both are passed to handleCarFaceResult along with the button info.
                    VerifyService.getInstance().verify(request) { result, mustCheck -> handleCarFaceResult(info, result, mustCheck) }
                }
            }
            16 -> {
                OrderCache.getInstance().refresh()
            }
            17 -> {
                // Looks up the order for the id that OrderCache picks as available. A missing
                // order or an empty id is only logged, and no order screen is opened.
                val orderInfo: NOrderInfo? = OrderCache.getInstance().getOrderById(OrderCache.getInstance().findAvailableOrderId())
                if (StringUtils.isEmpty(orderInfo?.mOrderId)) {
                    Logger.getInstance().i(" buttonSchemeType is 17，oid is null")
                } else {
                    OrderHandler.getInstance().open(activity, orderInfo?.mOrderId)
                }
            }
            18 -> {
                val voice = VerifyApi.Voice()
                // When extra info is absent, bizCode falls back to 0 and the session id is null.
                voice.bizCode = info.extraInfo?.bizCode ?: 0
                voice.sessionId = info.extraInfo?.voiceSessionId
                voice.appId = AppInfo.getInstance().appId
                VerifyService.getInstance().verifyVoice(voice) { handleVoiceResult(it) }
            }
            19 -> {

            }
            else -> {
                // Unknown scheme types are only logged, and no action is taken.
                Logger.getInstance().w(TAG, "无法识别的弹窗按钮scheme类型: " + info.scheme_type + " !!")
            }
        }
    }

    private fun setOnlineIfNeeded(result: Int) {
        // A result of 0 leaves the state unchanged. Any other value ends the online state, but
        // only if the driver is currently online.
        if (result != 0 && OnlineStateManager.getInstance().isOnline) {
            OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest())
        }
    }

    private fun handleCarFaceResult(buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo, result: Int, mustCheck: Boolean) {
        val localBehaviorParams = buttonInfo.localBehaviorParams
        // The local flag on the button lets a dialog skip the end-off step entirely, whatever the
        // result.
        if (localBehaviorParams != null && localBehaviorParams.isCarFaceVerifyErrorIgnore) {
            return
        }
        // The result is not read here. For example, if mustCheck is false and the driver is
        // online, the end-off request runs; if mustCheck is true, nothing happens.
        if (!mustCheck && OnlineStateManager.getInstance().isOnline) {
            OnlineStateManager.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest())
        }
    }

    private fun handleVoiceResult(result: Boolean) {
        // Re-enables the serving voice controller whether the voice check passed or failed.
        ServingService.getInstance().voiceController.setEnabled(true)
    }
}
