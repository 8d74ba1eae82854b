/*
 * Sends hook diagnostics through OmegaSDK.trackEvent, each under its own event tag. Every payload
 * carries sdk_ver and a model entry taken from
 * hundredthirtysixrcluprusf.hundredthirtysixomlvssc(). The two error reporters check a flag in
 * SpUtils before sending and set it afterwards, so each fires once. The message and suspend-abort
 * reporters send on every call.
 */
package com.didi.tools.performance.hook.utils

import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf

import java.util.HashMap

import kotlin.jvm.JvmStatic

class ReportUtils {

    companion object {
        /**
         * Several codes share a value (A and B are "1", D and E "0", F and J "2"), so a receiver
         * cannot tell those pairs apart by value alone.
         */
        const val HOOK_CODE_A = "1"
        const val HOOK_CODE_B = "1"
        const val HOOK_CODE_D = "0"
        const val HOOK_CODE_E = "0"
        const val HOOK_CODE_F = "2"
        const val HOOK_CODE_G = "3"
        const val HOOK_CODE_J = "2"
        const val HOOK_CODE_H = "4"

        private const val TAG_IO_THREAD_ERROR = "tech_hook_io_thread_error"
        private const val TAG_IO_THREAD_INIT_ERROR = "tech_hook_io_thread_init_error"
        private const val TAG_THREAD_SUSPEND_ABORT = "tech_thread_suspend_abort_hook"

        private const val TAG_IO_THREAD_MSG = "tech_hook_io_thread_msg"

        /**
         * type is sent as the allow attribute. is_reported is written only after trackEvent
         * returns, so an exception from trackEvent leaves the flag unset and a later call sends
         * again.
         */
        @JvmStatic
        fun reportHookError(type: Boolean) {
            // Reported only once; the flag is persisted after the first report
            if (SpUtils.instance.getBoolean("is_reported", false))
                return
            val params = HashMap<String, Any>()
            params["allow"] = type
            params["sdk_ver"] = "0.1.9"
            params["model"] = hundredthirtysixrcluprusf.hundredthirtysixomlvssc().toString()
            OmegaSDK.trackEvent(TAG_IO_THREAD_ERROR, params)
            SpUtils.instance.putBoolean("is_reported", true)
        }

        /**
         * Uses its own flag, is_init_reported, so it is gated separately from reportHookError.
         */
        @JvmStatic
        fun reportInitError() {
            // Reported only once; the flag is persisted after the first report
            if (SpUtils.instance.getBoolean("is_init_reported", false))
                return
            val params = HashMap<String, Any>()
            params["sdk_ver"] = "0.1.9"
            params["model"] = hundredthirtysixrcluprusf.hundredthirtysixomlvssc().toString()
            OmegaSDK.trackEvent(TAG_IO_THREAD_INIT_ERROR, params)
            SpUtils.instance.putBoolean("is_init_reported", true)
        }


        /**
         * Has no once-only gate, so every call emits an event with the given type and msg.
         */
        @JvmStatic
        fun reportTIHookMsg(
            type: String,
            msg: String
        ) {
            val params = HashMap<String, Any>()
            params["type"] = type
            params["msg"] = msg
            params["sdk_ver"] = "0.1.9"
            params["model"] = hundredthirtysixrcluprusf.hundredthirtysixomlvssc().toString()
            OmegaSDK.trackEvent(TAG_IO_THREAD_MSG, params)
        }

        /**
         * Builds the same payload as reportTIHookMsg but files it under the suspend-abort tag,
         * again on every call.
         */
        @JvmStatic
        fun reportThreadSuspendAbortHook(
            type: String,
            msg: String
        ) {
            val params = HashMap<String, Any>()
            params["type"] = type
            params["msg"] = msg
            params["sdk_ver"] = "0.1.9"
            params["model"] = hundredthirtysixrcluprusf.hundredthirtysixomlvssc().toString()
            OmegaSDK.trackEvent(TAG_THREAD_SUSPEND_ABORT, params)
        }
    }

}
