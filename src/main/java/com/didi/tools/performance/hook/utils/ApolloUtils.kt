/*
 * Decides at call time whether three hook features are enabled, using remote toggles read through
 * Apollo. Each method asks Apollo for its toggle; if the toggle is off, the answer is false. If
 * the toggle is on, the method reads a comma-separated list of model strings from the toggle's
 * params. getIsAllow treats that list as an allow list: an empty list allows, and otherwise only a
 * matching entry allows. The other two methods treat the list as a block list: an empty list or no
 * match allows, and a match refuses. Nothing is cached, so every call reads the toggle and its
 * params again.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf

/***
 * Apollo 配置工具类
 */
class ApolloUtils {

    companion object {

        @JvmStatic
        fun getIsAllow(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT, false)
            if (toggle.allow()) {
                val whiteModels = toggle.hundredthirtysixseqtrsa().getParam(WHITE_MODELS, "")
                if (TextUtils.isEmpty(whiteModels)) {
                    return true
                }
                val deviceModel = hundredthirtysixrcluprusf.hundredthirtysixomlvssc()
                // Entries are trimmed, empty ones are skipped, and matching is exact and
                // case-sensitive. For example, with "X1, Y2," and a value of "Y2", the second
                // entry matches; a value of "y2" matches nothing.
                val split = whiteModels.split(",")
                for (s in split) {
                    val model = s.trim()
                    if (!TextUtils.isEmpty(model) && TextUtils.equals(model, deviceModel)) {
                        return true
                    }
                }
            } else {
                return false
            }
            // Reached only when the allow list is non-empty and no entry equals the value from
            // hundredthirtysixomlvssc.
            return false
        }

        @JvmStatic
        fun getThreadSuspendAbortHookAllow(): Boolean {
            val toggle = Apollo.getToggle(THREAD_SUSPEND_ABORT_HOOK, false)
            if (toggle.allow()) {
                val blackModels = toggle.hundredthirtysixseqtrsa().getParam(BLACK_MODELS, "")
                if (TextUtils.isEmpty(blackModels)) {
                    return true
                }
                val deviceModel = hundredthirtysixrcluprusf.hundredthirtysixomlvssc()
                val split = blackModels.split(",")
                for (s in split) {
                    val model = s.trim()
                    if (!TextUtils.isEmpty(model) && TextUtils.equals(model, deviceModel)) {
                        // A block-list hit turns an enabled toggle into a refusal.
                        return false
                    }
                }
            } else {
                return false
            }
            // Toggle on and no entry matched. For example, "A, B" with a value of "C" returns
            // true.
            return true
        }

        @JvmStatic
        fun getIsAllowCheck(): Boolean {
            val toggleCheck = Apollo.getToggle(HOOK_IO_THREAD_COUNT_CHECK, false)
            if (toggleCheck.allow()) {
                val blackModels = toggleCheck.hundredthirtysixseqtrsa().getParam(BLACK_MODELS, "")
                if (TextUtils.isEmpty(blackModels)) {
                    return true
                }
                val deviceModel = hundredthirtysixrcluprusf.hundredthirtysixomlvssc()
                val split = blackModels.split(",")
                for (s in split) {
                    val model = s.trim()
                    if (!TextUtils.isEmpty(model) && TextUtils.equals(model, deviceModel)) {
                        return false
                    }
                }
            } else {
                return false
            }
            // Same rule as getThreadSuspendAbortHookAllow, but under its own toggle key, so the
            // two lists are configured separately.
            return true
        }

        private const val HOOK_IO_THREAD_COUNT = "hook_io_thread_count"

        private const val WHITE_MODELS = "white_models"

        private const val THREAD_SUSPEND_ABORT_HOOK = "thread_suspend_abort_hook"

        private const val BLACK_MODELS = "black_models"

        private const val HOOK_IO_THREAD_COUNT_CHECK = "hook_io_thread_count_check"
    }

}
