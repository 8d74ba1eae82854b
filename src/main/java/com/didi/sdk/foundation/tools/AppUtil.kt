/*
 * Brings the app's task to the front through ActivityManager.moveTaskToFront, using the task id of
 * the top activity that SpiDepsApi reports. bringAppForegroundIfNot checks foreground state first
 * and then delegates to the Context overload. The two bringActivityToFront overloads differ only
 * in where the context comes from and which logger they use, and both catch exceptions.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.Logger
import com.didi.sdk.tools.utils.ForegroundUtil
import com.peltelin.driver.util.SystemHookUtil

class AppUtil {

    companion object {

        /**
         * bring App to foreground
         */
        @JvmStatic
        fun bringAppForegroundIfNot() {
            val context = SpiDepsApi.getContext()
            // Does nothing when the app already counts as foreground, so repeated calls while
            // visible have no effect.
            if (!ForegroundUtil.AppState.isAppForeground(context)) {
                bringActivityToFront(context)
            }
        }


        /**
         * bring Activity to take user focus
         *
         * @param context
         */
        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val activity = SpiDepsApi.getTopActivity()
            // With no top activity there is no task id to move, so the method logs and returns.
            if (activity == null) {
                Logger.getInstance().log("bringActivityToFront fail")
                return
            }
            try {
                // A failed cast or null service throws here and is logged by the catch below
                // rather than thrown to callers.
                val activityManager =
                    SystemHookUtil.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                // MOVE_TASK_WITH_HOME also places the home activity behind this task.
                activityManager.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)

            } catch (e: java.lang.Exception) {
                Logger.getInstance().log("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }


        /**
         * bring Activity to take user focus
         */
        @JvmStatic
        fun bringActivityToFront() {
            // Uses SpiDepsApi.getContext() instead of a caller's context, and logs through
            // SpiDepsApi.logError.
            val activity = SpiDepsApi.getTopActivity()
            if (activity == null) {
                SpiDepsApi.logError("bringActivityToFront fail")
                return
            }
            try {
                val activityManager =
                    SystemHookUtil.getSystemService(SpiDepsApi.getContext(), Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)

            } catch (e: java.lang.Exception) {
                SpiDepsApi.logError("AppUtil failed to bringActivityToFront. ", e)
            }
        }
    }
}
