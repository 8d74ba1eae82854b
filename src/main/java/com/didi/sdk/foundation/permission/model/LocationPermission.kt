package com.didi.sdk.foundation.permission.model

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.business.api.SwitchStateProvider
import com.didi.sdk.tools.utils.Schedulers

/**
 * The constructor is private, so instances come from HundredthirtysixkfhbxuvoClosure or other code
 * inside this class.
 */
class LocationPermission private constructor()  {

    class OnHomePageShowPermission internal constructor() : PermissionServiceProvider.Permission {
        override fun getString(): Array<String> {
            return arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        override fun getDesc(): String {
            return "\u5b9a\u4f4d"
        }

        override fun getCheckerClz(): Class<LocationPermission> {
            return LocationPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 1
        }

        override fun getScene(): Int {
            return 0
        }

        /**
         * No variant here asks to be checked when a page starts.
         */
        override fun checkOnPageStarted(): Boolean {
            return false;
        }

        override fun isCompulsive(): Boolean {
            return false;
        }
    }

    class OnStartOffPermission internal constructor() : PermissionServiceProvider.Permission {
        override fun getString(): Array<String> {
            // From Android Q on, this asks only for background location instead of fine location;
            // older releases have no separate background permission, so fine location is requested
            // there.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) else arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        override fun getDesc(): String {
            return "\u5b9a\u4f4d"
        }

        override fun getCheckerClz(): Class<LocationPermission> {
            return LocationPermission::class.java
        }

        override fun getRequestCode(): Int {
            // Request code 2 is used only by this variant. The home page, mode settings and JS
            // call variants all share 1, so results for those three cannot be told apart by
            // request code.
            return 2
        }

        override fun getScene(): Int {
            // Each variant has its own scene value: 0, 1, 2 and 4.
            return 1
        }

        override fun checkOnPageStarted(): Boolean {
            return false;
        }

        override fun isCompulsive(): Boolean {
            // Only this variant is compulsive. The other three return false.
            return true;
        }
    }

    class OnClickModeSettingsPermission internal constructor() : PermissionServiceProvider.Permission {
        override fun getString(): Array<String> {
            return arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        override fun getDesc(): String {
            return "\u5b9a\u4f4d"
        }

        override fun getCheckerClz(): Class<LocationPermission> {
            return LocationPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 1
        }

        override fun getScene(): Int {
            return 2
        }

        override fun checkOnPageStarted(): Boolean {
            return false;
        }

        override fun isCompulsive(): Boolean {
            return false;
        }
    }

    class OnJsCallPermission internal constructor() : PermissionServiceProvider.Permission {
        override fun getString(): Array<String> {
            return arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        override fun getDesc(): String {
            return "\u5b9a\u4f4d"
        }

        override fun getCheckerClz(): Class<LocationPermission> {
            return LocationPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 1
        }

        override fun getScene(): Int {
            return 4
        }

        override fun checkOnPageStarted(): Boolean {
            return false;
        }

        override fun isCompulsive(): Boolean {
            return false;
        }
    }

    // Creates a new LocationPermission instance.
    internal object HundredthirtysixkfhbxuvoClosure : () -> LocationPermission {
        override fun invoke(): LocationPermission {
            return LocationPermission()
        }
    }

    /**
     * Routes each switch state to the granted handling. States 0, 1 and 2 pass that same number to
     * handlePermissionGranted. GPS-only is handled here directly.
     */
    class GrantedSwitchStateCallback internal constructor(private val callback: PermissionServiceProvider.PermissionCallback?, private val locationPermission: LocationPermission, private val activity: FragmentActivity) : SwitchStateCheckCallback {
        override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
            // The tracker report goes out first, even when callback is null. reportGranted runs
            // last, after the callback has had the result.
            PermissionTracker.getInstance().report(2, permission)
            // A null callback is skipped, but the tracker report and reportGranted still run.
            callback?.onGranted(permission)
            locationPermission.reportGranted(permission)
        }

        override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
            locationPermission.handlePermissionGranted(activity, callback, permission, 0)
        }

        override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
            locationPermission.handlePermissionGranted(activity, callback, permission, 1)
        }

        override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
            locationPermission.handlePermissionGranted(activity, callback, permission, 2)
        }
    }

    /**
     * Reads the current switch state and hands the callback routing to the sequential scheduler,
     * so dispatches run one after another.
     */
    internal class HundredthirtysixkfhbxuvoClosure2(private val callback: SwitchStateCheckCallback, private val permission: PermissionServiceProvider.Permission) : () -> Unit {
        override fun invoke() {
            val switchState = SwitchStateProvider.getInstance().switchState
            // The switch state is read on the calling thread when invoke runs, and Dispatch
            // carries that value. A later change in state does not reach this dispatch.
            Schedulers.submitSequencelyBlock(Dispatch(switchState, callback, permission))
        }

        // Forwards the switch state to the callback: 0, 1 and 2 have their own handlers, any other value counts as GPS only.
        internal class Dispatch(private val toggleState: Int, private val callback: SwitchStateCheckCallback, private val permission: PermissionServiceProvider.Permission) : () -> Unit {
            override fun invoke() {
                if (toggleState == 0) {
                    callback.onSwitchOff(permission)
                } else if (toggleState == 1) {
                    callback.onSwitchOn(permission)
                } else if (toggleState == 2) {
                    callback.onNetworkOnly(permission)
                } else {
                    callback.onGpsOnly(permission)
                }
            }
        }

    }
}
