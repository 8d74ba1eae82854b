/*
 * Wraps Android broadcast registration, unregistration and sending in one singleton with two
 * channels: in-process broadcasts through a LocalBroadcastManager, and system broadcasts through
 * the application Context. Both channels rely on appContext, which is fetched lazily by
 * reflection, so callers never pass a Context. Every public method catches any Throwable and hands
 * it to handleException. That method rethrows in debuggable builds and only prints the stack trace
 * otherwise. The nullable-receiver helpers at the end do nothing and return null when the receiver
 * is null.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Broadcast转发工具.
 */
object BroadcastUtil {

    // 当前进程的Application
    internal val appContext: Context by lazy {
        // Invokes the static ActivityThread.currentApplication with a null target. If it returns
        // null, the cast to Context throws. Because lazy does not cache a failed initializer, the
        // next access tries again.
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context
    }
    /**
     * LocalBroadcastManager.getInstance returns one shared instance per process. Local receivers
     * registered here therefore also get local broadcasts sent elsewhere in the process through
     * that manager.
     */
    private val local: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(appContext) }

    // debug包下异常直接抛出
    private val isDebuggable: Boolean by lazy {
        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    // ------------------------------------------------------------------

    /**
     * 注册本地Broadcast监听.
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     * @param filter[IntentFilter] BroadcastFilter
     */
    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, filter: IntentFilter) {
        try {
            local.registerReceiver(receiver, filter)
        } catch (t: Throwable) {
            // In a release build the failure is only printed, so the receiver silently stays
            // unregistered.
            handleException(t)
        }
    }

    /**
     * 注册本地Broadcast监听(__重载__).
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     * @param actions[String] Broadcast action
     */
    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, vararg actions: String) {
        try {
            // An empty vararg builds a filter with no actions, which matches no action.
            val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
            local.registerReceiver(receiver, filter)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 注册本地Broadcast监听(__重载__).
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     * @param actions[Iterable] Broadcast action集合
     */
    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, actions: Iterable<String>) {
        try {
            // Same as the vararg overload, but accepts any Iterable, such as a List or Set.
            val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
            local.registerReceiver(receiver, filter)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 反注册本地Broadcast监听.
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     */
    @JvmStatic
    fun unregisterLocal(receiver: BroadcastReceiver) {
        try {
            local.unregisterReceiver(receiver)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 发送本地Broadcast.
     *
     * @param intent[Intent]
     * @param sync[Boolean] 是否同步发送
     */
    @JvmStatic
    @JvmOverloads
    fun sendLocalBroadcast(intent: Intent, sync: Boolean = false): Any {
        return try {
            // sendBroadcastSync delivers to matching receivers on the calling thread before
            // returning and yields Unit. sendBroadcast queues delivery to the main thread and
            // returns a Boolean telling whether any receiver matched. That value, or Unit from the
            // catch, becomes the Any result.
            if (sync) local.sendBroadcastSync(intent)
            else local.sendBroadcast(intent)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 发送本地Broadcast(__重载__).
     *
     * @param action[String] Broadcast action
     * @param addParamFun[Intent.()->Intent]
     * @param sync[Boolean] 是否同步发送
     */
    @JvmStatic
    @JvmOverloads
    fun sendLocalBroadcast(
        action: String,
        addParamFun: (Intent.() -> Intent)? = null,
        sync: Boolean = false
    ): Any {
        return try {
            val intent = Intent(action)
            // The lambda runs with the intent as its receiver, and its return value is discarded.
            // Extras must therefore be put on that same intent, for example { putExtra("id", 1) },
            // which returns this.
            addParamFun?.invoke(intent)
            if (sync) local.sendBroadcastSync(intent)
            else local.sendBroadcast(intent)
            // On success the caller gets back the Intent that was sent, not the send result. In a
            // release build a failure yields Unit instead, so callers must check the type.
            intent
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /** 发送本地Broadcast, action only. */
    @JvmStatic
    fun sendBroadcast(action: String): Any = sendLocalBroadcast(action)

    /** 发送本地Broadcast, its extras put by [addParamFun]. */
    @JvmStatic
    fun sendBroadcastWithIntent(action: String, addParamFun: Intent.() -> Intent): Any =
        sendLocalBroadcast(action, addParamFun)

    // ------------------------------------------------------------------

    /**
     * 注册系统Broadcast监听.
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     * @param filter[IntentFilter] BroadcastFilter
     */
    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, filter: IntentFilter): Any? {
        return try {
            // The receiver and each action are logged at info level under the tag KfUtils before
            // registering.
            Log.i("KfUtils","registerSystem filter >>>>>>  $receiver")
            filter.actionsIterator().forEach {
                Log.i("KfUtils","registerSystem $it")
            }
            Log.i("KfUtils","registerSystem filter <<<<<<")
            // Returns whatever Context.registerReceiver returns, which is the current sticky
            // Intent matching the filter, or null. A failure in release yields Unit, hence the
            // Any? result.
            appContext.registerReceiver(receiver, filter)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 注册系统Broadcast监听(__重载__).
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     * @param actions[String] Broadcast action
     */
    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, vararg actions: String): Any? {
        return try {
            val filter = IntentFilter()
            Log.i("KfUtils","registerSystem vararg >>>>>>  ${receiver}")
            actions.forEach { Log.i("KfUtils","registerSystem $it") }
            Log.i("KfUtils","registerSystem vararg <<<<<<")
            actions.forEach { filter.addAction(it) }
            appContext.registerReceiver(receiver, filter)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 注册系统Broadcast监听(__重载__).
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     * @param actions[String] Broadcast action集合
     */
    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, actions: Iterable<String>): Any? {
        return try {
            val filter = IntentFilter()
            Log.i("KfUtils","registerSystem actions >>>>>> $receiver")
            actions.forEach { Log.i("KfUtils","registerSystem $it") }
            Log.i("KfUtils","registerSystem actions <<<<<<")
            actions.forEach { filter.addAction(it) }
            appContext.registerReceiver(receiver, filter)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 反注册系统Broadcast监听.
     *
     * @param receiver[BroadcastReceiver] Broadcast监听
     */
    @JvmStatic
    fun unregisterSystem(receiver: BroadcastReceiver) {
        try {
            Log.i("KfUtils","unregisterSystem $receiver")
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered. A double unregister is printed and ignored in release, but throws in
            // a debuggable build.
            appContext.unregisterReceiver(receiver)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 发送系统Broadcast.
     *
     * @param intent[Intent]
     */
    @JvmStatic
    fun sendSystemBroadcast(intent: Intent) {
        try {
            Log.i("KfUtils","sendSystemBroadcast ${intent.action}")
            appContext.sendBroadcast(intent)
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    /**
     * 发送系统Broadcast(__重载__).
     *
     * @param action[String] Broadcast action
     * @param addParamFun[Intent.()->Intent]
     */
    @JvmStatic
    @JvmOverloads
    fun sendSystemBroadcast(
        action: String,
        addParamFun: (Intent.() -> Intent)? = null
    ) {
        try {
            Log.i("KfUtils","sendSystemBroadcast $action")
            // The lambda's return value is ignored here, as in the local overload. Neither the
            // built Intent nor any send result reaches the caller.
            appContext.sendBroadcast(Intent(action).apply { addParamFun?.invoke(this) })
        } catch (t: Throwable) {
            handleException(t)
        }
    }

    // ------------------------------------------------------------------

    fun registerToLocal(receiver: BroadcastReceiver?, filter: IntentFilter) =
        receiver?.let { registerLocal(it, filter) }

    fun registerToLocal(receiver: BroadcastReceiver?, actions: Iterable<String>) =
        receiver?.let { registerLocal(it, actions) }

    /**
     * A null receiver makes this a no-op returning null; otherwise the result is Unit.
     */
    fun unregisterFromLocal(receiver: BroadcastReceiver?) =
        receiver?.let { unregisterLocal(it) }

    @JvmStatic
    fun registerToSystem(receiver: BroadcastReceiver?, filter: IntentFilter) =
        receiver?.let { registerSystem(it, filter) }

    fun registerToSystem(receiver: BroadcastReceiver?, actions: Iterable<String>) =
        receiver?.let { registerSystem(it, actions) }

    @JvmStatic
    fun unregisterFromSystem(receiver: BroadcastReceiver?) =
        receiver?.let { unregisterSystem(it) }

    // ------------------------------------------------------------------

    private fun handleException(e: Throwable) {
        // isDebuggable is read once from the FLAG_DEBUGGABLE bit of the application flags and then
        // cached. When it is set, the exception escapes to the caller of the public method, so
        // that method's result is never produced.
        if (isDebuggable) {
            throw e
        } else {
            e.printStackTrace()
        }
    }

}
