/*
 * Implements the shared request and check flow for permission handlers, leaving grant handling,
 * denial handling and how the request explanation is shown to subclasses. A request first reads
 * the system grant state, then the rationale state and the stored denial flag from
 * PermissionManager. Only then does it show an explanation card and ask the system, hiding the
 * card again in both system callbacks and on failure. Checks only read the current grant state and
 * can route it through the subclass handlers. Helpers let subclasses show or hide the card over
 * the activity's decor view, open the settings page and show a dialog through the dialog service.
 */
package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.PermissionServiceProvider.CheckCallback
import com.didi.sdk.business.api.PermissionServiceProvider.CheckHandler
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.business.api.PermissionServiceProvider.RequestHandler
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionManager
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.SystemPermissionChecker
import com.didi.sdk.tools.widgets.KfTextView

/**
 * Subclasses supply performShowPermissionRequestDesc and both result handlers; request never calls
 * the caller's callback itself and only passes it, possibly null, to those handlers.
 */
abstract class AbsPermission: RequestHandler, CheckHandler {
    /**
     * Returns 0 only when the permission is already granted. The rationale, stored-denial and
     * exception paths return -1, and so does the path that starts the system request, whose
     * outcome reaches the handlers later through the anonymous callback.
     */
    override fun request(
        activity: FragmentActivity,
        permission: Permission,
        callback: RequestCallback?
    ): Int {
        val checker = SystemPermissionChecker
        val permissionGroup = permission.getString()
        if (checker.checkSelfPermission(null, permissionGroup)) {
            handlePermissionGranted(activity, callback, permission)
            return 0
        }
        // If the system would show a rationale for any of the permission's strings, no request is
        // sent: it is handled as a denial and the denial flag is stored.
        if (shouldShowRequestPermissionRationale(activity, permission)) {
            handlePermissionDenied(activity, callback, permission)
            PermissionManager.storePermissionDeniedFlag(permission)
            return -1
        }
        // 如果不是强制发起， 且该组权限被拒绝过， 直接按拒绝处理
        if (!permission.isCompulsive() && 
            PermissionManager.isPermissionHasDenied(permission)) {
            handlePermissionDenied(activity, callback, permission)
            PermissionManager.storePermissionDeniedFlag(permission)
            return -1
        }
        // 显示权限请求提示信息
        try {
            // The card is shown before the system request; if either call throws, the card is
            // hidden and the request is handled as denied, without storing a denial flag.
            performShowPermissionRequestDesc(activity, permission)
            SystemPermissionChecker.request(
                activity,
                permission,
                object : RequestCallback {
                    override fun onPermissionGranted(granted: Permission) {
                        hidePermissionRequestDesc(activity)
                        handlePermissionGranted(activity, callback, granted)
                    }

                    override fun onPermissionDenied(denied: Permission) {
                        hidePermissionRequestDesc(activity)
                        // Only denials are recorded here; the granted branch stores nothing.
                        PermissionManager.storePermissionDeniedFlag(denied)
                        handlePermissionDenied(activity, callback, denied)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            hidePermissionRequestDesc(activity)
            handlePermissionDenied(activity, callback, permission)
        }
        return -1
    }
    
    /**
     * True as soon as one of the permission's strings needs a rationale; an empty array gives
     * false.
     */
    private fun shouldShowRequestPermissionRationale(activity: FragmentActivity, permission: Permission): Boolean {
        for (per in permission.getString()) {
            if (SystemPermissionChecker.shouldShowRequestPermissionRationale(activity, per)) {
                return true
            }
        }
        return false
    }
    
    override fun checkAsync(
        activity: FragmentActivity?, 
        permission: Permission, 
        needPreHandle: Boolean, 
        callback: CheckCallback?
    ) {
        val granted = SystemPermissionChecker.checkSelfPermission(null, permission.getString())
        // With needPreHandle the subclass handlers run on an activity and tell the callback; if no
        // FragmentActivity can be found, nothing happens.
        if (needPreHandle) {
            val ctx = acquireActivity(activity)
            if (ctx != null) {
                if (granted) {
                    handlePermissionGranted(ctx, callback, permission)
                } else {
                    handlePermissionDenied(ctx, callback, permission)
                }
            }
        } else {
            if (granted) {
                callback?.onPermissionGranted(permission)
            } else {
                callback?.onPermissionDenied(permission)
            }
        }
    }

    /**
     * Returns the system grant state whatever the handlers do; with needPreHandle they run with a
     * null callback, and they are skipped when no FragmentActivity can be found.
     */
    override fun checkSync(
        activity: FragmentActivity?, 
        permission: Permission, 
        needPreHandle: Boolean
    ): Boolean {
        val granted = SystemPermissionChecker.checkSelfPermission(null, permission.getString())
        if (needPreHandle) {
            val ctx = acquireActivity(activity)
            if (ctx != null) {
                if (granted) {
                    handlePermissionGranted(ctx, null, permission)
                } else {
                    handlePermissionDenied(ctx, null, permission)
                }
            }
        }
        return granted
    }

    fun showPermissionRequestDesc(activity: FragmentActivity, title: String, content: String) {
        val rootView = activity.window.decorView
        // Nothing is shown when the decor view is not a FrameLayout; hidePermissionRequestDesc
        // follows the same rule.
        val parent = if (rootView is FrameLayout) rootView else null
        parent?.let {
            val layoutId = if (isClientTypeHH()) R.layout.hh_layout_permission_tips_card else R.layout.kf_layout_permission_tips_card
            var permissionTips = it.findViewById<View>(R.id.permissionTips)

            // An existing view with the permissionTips id is reused, so repeated requests do not
            // stack cards; otherwise the layout is inflated into the decor view.
            if (permissionTips == null) {
                // With attachToRoot true, inflate returns the decor view itself, so the lookups
                // below search the whole decor view, which still finds the new card's text views.
                permissionTips = LayoutInflater.from(activity)
                    .inflate(layoutId, it, true)
            }

            // The !! throws if the chosen layout lacks either text view.
            val tvTitle: KfTextView = permissionTips.findViewById(R.id.permissionTipsTitleView)!!
            tvTitle.text = title
            val tvContent: KfTextView = permissionTips.findViewById(R.id.permissionTipsContentView)!!
            tvContent.text = content
            permissionTips.visibility = View.VISIBLE
        }
    }

    abstract fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission)

    fun hidePermissionRequestDesc(activity: FragmentActivity) {
        val rootView = activity.window.decorView
        val parent = if (rootView is FrameLayout) rootView else null
        parent?.let {
            val permissionTips = it.findViewById<View>(R.id.permissionTips)
            // The card is only made gone, not removed, so the next show call finds and reuses it.
            permissionTips?.visibility = View.GONE
        }
    }

    abstract fun handlePermissionGranted(activity: FragmentActivity, callback: RequestCallback?, permission: Permission)

    abstract fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission)

    fun goToPermissionSettingsPage(activity: FragmentActivity, permission: Permission, callback: RequestCallback?) {
        // When the permission asks for it, the observer is set up on the activity before the app
        // leaves for the settings page.
        if (permission.checkOnPageStarted()) {
            SystemPermissionChecker.observeStateChangedOnPageStart(activity, permission, callback)
        }
        PermissionManager.gotoAppSettingPage(activity, permission.getDesc())
    }

    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: DialogInfo.TrackEvent? = null
    ): DialogFragment? {
        val builder = DialogInfo.Builder()
            .setTitle(title)
            .setContent(content)
            .setPageShowEvent(pageShowEvent)
        // Each button is added only when its text is non-null, so passing neither text builds a
        // dialog with no buttons.
        if (negativeBtn != null) {
            builder.addButton(
                DialogButtonInfo.Builder()
                    .setText(negativeBtn)
                    .setType(2)
                    .build()
            )
        }
        if (positiveBtn != null) {
            builder.addButton(
                DialogButtonInfo.Builder()
                    .setText(positiveBtn)
                    .setType(1)
                    .setHighlight(true)
                    .build()
            )
        }
        // The click type decides the action: type 1 runs positiveClick and any other type runs
        // negativeClick; the position is ignored.
        return ApiNavigator.getDialogService().showDialog(activity, builder.build()) { type, position, _ ->
            when (type) {
                1 -> positiveClick?.run()
                else -> negativeClick?.run()
            }
        }
    }

    private fun acquireActivity(activity: FragmentActivity?): FragmentActivity? {
        // Falls back to the tracked top activity, giving null when that activity is not a
        // FragmentActivity.
        return activity ?: (ActivityTracker.getInstance().getTopActivity() as? FragmentActivity)
    }

    // 客户端类型不为 1 时按 HH 处理
    private fun isClientTypeHH(): Boolean {
        val clientInfo = PermissionTracker.getInstance().getClientInfo()
        // Missing client info also counts as HH: null gives true, type 1 gives false, and type 2
        // gives true.
        return !(clientInfo != null && clientInfo.getClientType() == 1)
    }
}
