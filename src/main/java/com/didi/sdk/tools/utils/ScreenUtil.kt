/*
 * Gives pixel measurements of the screen and status bar through static helpers. The status bar
 * height comes either from the system dimension resource, kept in a companion field after the
 * first lookup, or from an activity window's visible frame. Width and height overloads without a
 * context read the system Resources' display metrics and return 0 when those are null.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics

class ScreenUtil private constructor() {
    companion object {
        /**
         * Cached status bar height in pixels; 0 means it has not been found yet.
         */
        private var sStatusBarHeight = 0

        /**
         * 获得手机的状态栏高度。
         */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            // A zero result is never cached, so a missing resource means the lookup repeats on
            // every call.
            if (sStatusBarHeight != 0) {
                return sStatusBarHeight
            }
            val identifier =
                    Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                sStatusBarHeight = Resources.getSystem().getDimensionPixelSize(identifier)
            }
            return sStatusBarHeight
        }

        //快速获取系统状态栏高度
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val rectangle = Rect()
            val window = activity.window
            // The top of the window's visible frame is the status bar height.
            window.decorView.getWindowVisibleDisplayFrame(rectangle)
            return rectangle.top
        }

        @JvmStatic
        fun dp2px(dp: Float): Int = DensityUtil.dp2px(dp)

        /** The screen's width in pixels (as [getWindowWidth]). */
        @JvmStatic
        fun getScreenWidth(): Int = getWindowWidth()

        fun getWindowWidth(): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            return displayMetrics?.widthPixels ?: 0
        }

        fun getWindowWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        fun getWindowHeight(): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            return displayMetrics?.heightPixels ?: 0
        }

        fun getWindowHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        // Falls back to 1 when the system display metrics are unavailable
        fun getScreenDensity(): Any {
            val displayMetrics = Resources.getSystem().displayMetrics
            // The return type is Any because the scaled density is a Float while the fallback is
            // the Int 1.
            return displayMetrics?.scaledDensity ?: 1
        }


        fun getScreenDensity(context: Context): Float {
            val displayMetrics = Resources.getSystem().displayMetrics
            return displayMetrics.scaledDensity
        }
    }
}
