/*
 * Connects a message center for pushed external messages and routes what arrives. init must run
 * first: it sets up the message center and registers this object both as the ExternalMessage
 * handler and as a login listener, and release undoes both registrations. start and stop open and
 * close the connection, and each login reconnects with the current uid. Pass-through messages go
 * first to an optional service listener, falling back to the default display, while clicks and
 * intents carry a JSON payload that handlePageJump opens as a web page or a link.
 */
package com.didi.sdk.foundation.push.thirdparty

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.messagecenter.MessageCenter
import com.didi.sdk.messagecenter.model.ExternalMessage
import com.didi.sdk.tools.utils.StringUtils
import com.didichuxing.foundation.service.ServiceManager
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 第三方推送的主要工具类.
 *
 *
 * * 推送初始化参数.
 * * 注册登录状态监听.
 * * 消息接收/点击处理.
 */
object ThirdPartyPushCenter : ExternalMessage.Handler(PushLogger.handler),
    DriverInfoServiceProvider.LoginStateChangedListener {
    private const val TAG = "ThirdPartyPushCenter ->"
    /**
     * portalType value that makes a push link open as an in-app web page instead of as a plain
     * link.
     */
    private const val PORTAL_TYPE_WEB = 10
    /**
     * Looked up once, when the object is first used, and may be null, in which case every
     * pass-through message gets the default display.
     */
    private val _listener = ServiceManager.getService(ThirdPartyPushListener::class.java).get()

    /**
     * 初始化第三方推送
     */
    fun init(context: Context) {
        MessageCenter.init(context)
        MessageCenter.init(PushLogger.config)
        MessageCenter.with(this)
            .register(ExternalMessage::class.java)
            .addHandler(this)
        PushLogger.addLoginListener(this)
    }

    fun release() {
        MessageCenter.unregister(ExternalMessage::class.java)
        PushLogger.removeLoginListener(this)
    }

    /**
     * 开始连接第三方推送.
     */
    fun start() {
        // Skips a second connect while a connection is already up.
        if (!isConnected()) {
            MessageCenter.connect()
        }
    }

    /**
     * 通过[.start]开启推送连接后, 在使用过程中不再需要了则可以通过此方法暂停使用.
     */
    fun stop() {
        MessageCenter.disconnect()
    }

    fun isConnected(): Boolean {
        return MessageCenter.isConnected()
    }

    /**
     * @param isLogin
     *
     *
     * 监听登录状态变化.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        // Only a login triggers a connection; a logout leaves the connection as it is.
        if (isLogin) {
            MessageCenter.connect(MessageCenter.getUid())
        }
    }

    /**
     * @param message
     *
     *
     * 处理接收到的透传推送消息.
     */
    override fun onPassThroughMessageArrive(message: ExternalMessage<*>) {
        // The default title and content are shown unless a listener exists and returns true.
        if (_listener?.onReceived(message.body) != true) {
            PushLogger.log(TAG, "onPassThroughMessageArrive -> show default title and content.")
            super.onPassThroughMessageArrive(message)
        }
    }

    /**
     * @param message
     *
     *
     * 处理点击了推送消息.
     */
    override fun onMessageClick(message: ExternalMessage<*>) {
        handlePageJump(message.body)
    }

    /**
     * @param intent
     *
     *
     * 从 Intent 的 payload 拉起第三方页面.
     */
    @JvmStatic
    fun handlePageJump(intent: Intent?) {
        // Reads the JSON from the "payload" extra; a null intent or a missing extra yields null,
        // which the string overload ignores.
        handlePageJump(intent?.extras?.getString("payload"))
    }

    /**
     * @param msgJsonStr
     *
     *
     * 处理页面拉起业务.
     */
    @JvmStatic
    fun handlePageJump(msgJsonStr: String?) =
        (if (!StringUtils.isEmpty(msgJsonStr)) msgJsonStr else null)?.apply {
            // Null or empty input skips this block, and the call returns the input or null. Errors
            // from JSON parsing or from starting the activity are caught and logged, so a bad
            // payload never throws to the caller.
            runCatching {
                PushLogger.log(TAG, "handleThirdPartyJump: $this")
                JSONObject(this).optJSONObject("GulfstreamDriverSysPush")?.run {
                    val pushLink = optString("android_push_link")
                    if (StringUtils.isEmpty(pushLink)) {
                        PushLogger.log(TAG, "Failed to processPayloadMsg. (pushLink is null)")
                    } else {
                        // When PushLogger has a listener, the link is handed to it; otherwise an
                        // intent is built and started here.
                        val listener = PushLogger.listener
                        if (listener != null) {
                            if (optInt("portalType") == PORTAL_TYPE_WEB) {
                                PushLogger.openInApp(PushLogger.context, pushLink)
                            } else {
                                PushLogger.openLink(pushLink)
                            }
                            return@runCatching
                        } else {
                            val uri = if (optInt("portalType") == PORTAL_TYPE_WEB) {
                                // Encoding keeps any ? or & inside the link within the single url
                                // parameter, so a link like a?b=1&c=2 reaches the web page whole.
                                val url = Uri.encode(pushLink)
                                Uri.parse("${PushLogger.scheme}://web?url=$url")
                            } else {
                                Uri.parse(pushLink)
                            }
                            val intent = PushLogger.createIntent(PushLogger.context)
                            intent.data = uri
                            PushLogger.context.startActivity(intent)
                        }
                    }
                } ?: run {
                    PushLogger.log(TAG, "Failed to handleThirdPartyJump. (GulfstreamDriverSysPush didn't found)")
                }
            }.onFailure {
                PushLogger.log(TAG, "Failed to processPayloadMsg. ${it.localizedMessage}")
            }
        }
}
