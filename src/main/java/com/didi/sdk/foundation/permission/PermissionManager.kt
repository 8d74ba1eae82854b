/*
 * Sends permission requests and checks to one of five handler singletons, picked by the
 * permission's checker class and run against the current top FragmentActivity. When no such
 * activity exists, a debug build throws, while other builds return 0 from a request and treat
 * checks as passed. Denied flags are kept in one preference storage under a key built from the
 * permission's strings. A helper also shows a toast and opens the app's system settings page, and
 * initialize records the client code on the permission tracker.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.PermissionServiceProvider.CheckCallback
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.permission.model.AudioPermission
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.LocationPermission
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission
import com.didi.sdk.foundation.permission.model.ScanCodePermission
import com.didi.sdk.tools.utils.SafeRunner

object PermissionManager {
    // 权限申请类型
    const val REQUEST_CODE_AUDIO_RECORD = 1
    // 请求后台定位权限申请
    const val REQUEST_CODE_BACKGROUND_LOCATION = 2
    // 日历
    const val REQUEST_CODE_CALENDAR = 3
    // 照相机权限
    const val REQUEST_CODE_CAMERA = 4
    // 精确定位
    const val REQUEST_CODE_FINE_LOCATION = 5
    // 手机信息
    const val REQUEST_CODE_PHONE_STATE = 6
    // SD卡
    const val REQUEST_CODE_SD_CARD = 7

    /**
     * Shared by storePermissionDeniedFlag and isPermissionHasDenied, which must build the same key
     * for a flag to be found.
     */
    val storage = PreferenceFactory.getInstance().createStorage("kfpermis")

    /**
     * Any checkerClz outside these five classes finds no handler, so each entry point below throws
     * NullPointerException for it.
     */
    private val requestHandler: HashMap<Class<out AbsPermission>, AbsPermission> = hashMapOf(
        LocationPermission::class.java to LocationPermission.get(),
        ScanCodePermission::class.java to ScanCodePermission.getInstance(),
        CameraPermission::class.java to CameraPermission.get(),
        PhoneInfoPermission::class.java to PhoneInfoPermission.get(),
        AudioPermission::class.java to AudioPermission.getInstance()
    )

    @JvmStatic
    @JvmOverloads
    fun requestPermission(
        permission: Permission, callback: RequestCallback? = null
    ): Int {
        // Only a FragmentActivity counts; any other top activity takes the no-activity branch.
        val topActivity = AppContextProvider.getInstance().topActivity
        val topFragmentActivity =
            if (topActivity is FragmentActivity) topActivity else null
        return if (topFragmentActivity != null) {
            // The handler's own request result is passed back to the caller as this method's Int.
            requestHandler[permission.checkerClz]?.request(
                topFragmentActivity, permission, callback
            ) ?: throw NullPointerException("No permission request handler was found.")
        } else {
            // 非调试环境不崩溃
            if (AccessKeyProvider.getInstance().isDebug) {
                throw IllegalStateException("No Activity context was found.")
            }
            // Outside debug builds, 0 is returned and the callback is never called.
            0
        }
    }

    /**
     * 异步检测权限
     * - needPreHandle: 当手机权限类开关不打开时，是否引导用户打开
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissionAsync(
        permission: Permission,
        needPreHandle: Boolean = false,
        callback: CheckCallback? = null
    ) {
        (AppContextProvider.getInstance().topFragmentActivity)?.let {
            // needPreHandle and the callback go to the handler unchanged, so the handler reports
            // the result.
            requestHandler[permission.checkerClz]?.checkAsync(
                it, permission, needPreHandle, callback
            ) ?: throw NullPointerException("No permission checker was found.")
        } ?: run {
            // 非调试环境直接放行
            if (AccessKeyProvider.getInstance().isDebug) {
                throw IllegalStateException("No Activity context was found.")
            } else {
                // Outside debug builds, with no activity the callback hears a pass without
                // anything being checked.
                callback?.onCheckPassed(permission)
            }
        }
    }

    /**
     * 同步检测权限
     * - needPreHandle: 当手机权限类开关不打开时，是否引导用户打开
     *  权限检测通过与否，
     *         - true: 所检测权限无需进一步权限申请，权限检测通过或非调试环境
     *         - false: 所检测权限无用户权限，且需进一步权限申请，所检测权限的状态暂不能确定
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissionSync(permission: Permission, needPreHandle: Boolean = false): Boolean =
        (AppContextProvider.getInstance().topFragmentActivity)?.let {
            // The handler's Boolean is returned as is, so false means the permission still needs a
            // request.
            requestHandler[permission.checkerClz]?.checkSync(
                it, permission, needPreHandle
            ) ?: throw NullPointerException("No permission checker was found.")
        } ?: run {
            // 非调试环境直接放行
            if (AccessKeyProvider.getInstance().isDebug) {
                throw IllegalStateException("No Activity context was found.")
            }
            // Outside debug builds, with no activity this reports true, matching the documented
            // non-debug pass.
            true
        }

    /**
     * The app code names the calling client (PermissionClientTypeDef: 1 HH, 2 KF), which picks the
     * tips card's look.
     */
    @JvmStatic
    fun initialize(context: Context, appCode: String) {
        // A non-numeric appCode, such as "x", becomes client code 0.
        PermissionTracker.getInstance().clientInfo = PermissionTracker.ClientInfo(appCode.toIntOrNull() ?: 0)
    }

    /**
     * 标记当前局部权限为拒绝状态
     */
    fun storePermissionDeniedFlag(permission: Permission) {
        // The strings are joined in order without separators, so ["a", "b"] gives the key "ab".
        // Kotlin's reduce throws on an empty collection, and the flag is only ever set to true
        // here.
        storage.putBoolean(permission.string.reduce { acc, s -> acc + s }, true)
    }

    /**
     * 指定的局部权限是否被拒绝
     */
    @JvmStatic
    fun isPermissionHasDenied(permission: Permission) =
        storage.getBoolean(permission.string.reduce { acc, s -> acc + s }, false)

    /**
     * 引导用户手动打开权限
     */
    @JvmStatic
    fun gotoAppSettingPage(context: Context, permissionDesc: String) {
        context.run {
            // SafeRunner wraps the resource lookup, the toast and the app's settings page.
            SafeRunner.run(this) {
                // permissionDesc is passed as the format argument of the resource text.
                val desc = getString(R.string.pls_go_settings_by_yourself, permissionDesc)
                ToastManager.getInstance().show(desc)
                // The "package" URI, for example package:<packageName>, points the settings screen
                // at this app's own detail page.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
        }
    }
}
