package com.didi.sdk.foundation.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.PageJumpService
import com.didi.sdk.foundation.passport.PassportManager
import com.didi.sdk.foundation.push.messagecenter.PushMessageCenterConfig
import com.didi.sdk.messagecenter.MessageCenterConfig
import com.didi.sdk.tpush.config.ServerAddress
import com.peltelin.driver.app.AppConfig
import java.util.Locale

/**
 * What the push part needs from the app: its context, debug flag, sign-in, city and push server,
 * and its log.
 */
object PushLogger {

    /** The push server, "host:port"; a setting points it at this machine by default. */
    private const val PUSH_HOST_PROPERTY = "driver.push.host"
    private const val DEFAULT_PUSH_HOST = "127.0.0.1:8090"

    private val contextProvider by lazy(ContextProviderServiceProvider)
    private val appInfo by lazy(AppInfoServiceProvider)
    private val location by lazy(LocationServiceProvider)
    private val pageJump by lazy(PageJumpServiceProvider)

    /** The outside channels' messages are handled on the main thread. */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** What the message center is told of the signed-in driver. */
    val config: MessageCenterConfig by lazy { PushMessageCenterConfig() }

    /** The app's page router, which opens a push's link. */
    val listener: PageJumpService? get() = pageJump

    /** The scheme of the app's own pages. */
    val scheme: String get() = context.packageName

    val context: Context get() = contextProvider.appContext

    val isDebug: Boolean get() = appInfo.isDebug

    /** The server that push arrivals are reported to: the app's host. */
    val postUrl: String get() = AppConfig.getHost()

    val isLogin: Boolean get() = AppInfo.getInstance().isLoggedIn

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin

    @JvmStatic
    fun getToken(): String = PassportManager.getInstance().token

    @JvmStatic
    fun getUid(): String = PassportManager.getInstance().userId

    /** The message center's group of this app's drivers. */
    @JvmStatic
    fun getGroupName(): String = "driver"

    /** The app's type as the message center knows it: the driver app. */
    @JvmStatic
    fun getAppType(): Int = 1

    /** The reported city, or -1 when the city is unknown. */
    fun getCityId(): Int = location.cityId?.toIntOrNull() ?: -1

    fun getLocationCountry(): String = Locale.getDefault().country

    fun getPushServer(): ServerAddress {
        val host = System.getProperty(PUSH_HOST_PROPERTY, DEFAULT_PUSH_HOST)!!
        val colon = host.lastIndexOf(':')
        return ServerAddress(host.substring(0, colon), host.substring(colon + 1).toInt())
    }

    /** The link writes message ids low byte first; this gives them high byte first. */
    fun convertMsgId(msgId: ByteArray): ByteArray = msgId.reversedArray()

    /** Hears sign-in and sign-out for the push center. */
    fun onCreate(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
        AppInfo.getInstance().addLoginStateChangedListener(listener)
    }

    fun onDestroy(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
        AppInfo.getInstance().removeLoginStateChangedListener(listener)
    }

    fun addLoginListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) = onCreate(listener)

    fun removeLoginListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) = onDestroy(listener)

    /** Opens a web link in the app's own web page. */
    fun openInApp(context: Context, link: String) =
        pageJump.open(context, Uri.parse("$scheme://web?url=${Uri.encode(link)}"))

    fun openLink(link: String) = pageJump.open(context, Uri.parse(link))

    /** A view intent among the app's own pages, in a new task. */
    fun createIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun log(tag: String, msg: String) = dI(tag, msg)

    fun dI(tag: String, msg: String) = Logger.getInstance().dI(tag, msg)

    fun i(tag: String, msg: String) = Logger.getInstance().i(tag, msg)

    fun info(tag: String, msg: String) = Logger.getInstance().info(tag, msg)

    fun w(tag: String, msg: String) = Logger.getInstance().w(tag, msg)

    fun warn(tag: String, msg: String) = Logger.getInstance().warn(tag, msg)

    fun error(tag: String, msg: String) = Logger.getInstance().error(tag, msg)
}
