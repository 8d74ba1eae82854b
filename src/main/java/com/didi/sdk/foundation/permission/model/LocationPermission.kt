/*
 * Decides what follows a location permission grant or denial for five calling scenes, each with
 * its own Permission variant. A grant is not final on its own: checkSwitchState reads the location
 * switch through Schedulers.submitOnDiskIO and passes the reading back through executeOnMainThread
 * to a SwitchStateCheckCallback, and only a switched-on state reports granted. The other switch
 * states, like a denial, become either a home message card or a dialog, depending on the scene.
 * Home page and serving scenes get a card and an immediate denied callback. Start off, mode
 * settings and JS call scenes get a dialog whose buttons decide the callback later. Open dialogs
 * are tracked per scene in _dialogs, so showing a new one first dismisses the previous one for
 * that scene.
 */
package com.didi.sdk.foundation.permission.model

import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.HomeMsgProvider
import com.didi.sdk.business.api.LocationModeDef
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.business.api.SwitchStateProvider
import com.didi.sdk.business.api.ToggleDialogProvider
import com.didi.sdk.foundation.permission.PermissionResources
import com.didi.sdk.foundation.permission.KFPermissionConstants
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.SystemPermissionChecker
import com.didi.sdk.tools.utils.Schedulers
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 定位权限判断
 */
class LocationPermission private constructor() : AbsPermission(),
    PermissionServiceProvider.LocationPermission {

    /**
     * The scene values here are compared against Permission.scene, but the variants below return
     * the literals 0, 1 and 4 for three of them, so those literals must stay equal to these
     * constants if either changes.
     */
    companion object {

        const val SCENE_HOME_PAGE = 0
        const val SCENE_START_OFF = 1
        const val SCENE_SERVING = 2
        const val SCENE_MODE_SETTINGS = 3
        const val SCENE_JS_CALL = 4
        /**
         * Both values are passed as type and subtype to showCard and to hideCard, so a hide only
         * lines up with cards shown with these same two values.
         */
        private const val HOME_MSG_TYPE = 201
        private const val HOME_MSG_SUB_TYPE = 1

        /**
         * Built on the first call of get() and shared after that; because the constructor is
         * private, get() and InstanceFactory are the only ways to build one.
         */
        private val instance: LocationPermission by lazy { LocationPermission() }

        @JvmStatic
        fun get(): LocationPermission = instance

    }

    /**
     * Holds at most one dialog per scene, keyed by Permission.scene. The value is weak, so a
     * dialog that has been collected reads back as null and clearDialog skips the dismiss.
     */
    private val _dialogs = WeakHashMap<Int, WeakReference<DialogFragment>>()

    /**
     * Uses the same location title and content for every Permission variant; the permission
     * argument is not read.
     */
    override fun performShowPermissionRequestDesc(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission
    ) {
        showPermissionRequestDesc(
            activity,
            KFPermissionConstants.getLocationWindowTitle(),
            KFPermissionConstants.getLocationWindowContent()
        )
    }

    /**
     * Returns before any callback runs, since the switch check reports back later. Only onSwitchOn
     * reports granted; the other three states go through handlePermissionToggleError as denials,
     * and the anonymous callback keeps the activity until then.
     */
    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // toggle states: 0 = switched off, 1 = GPS only, 2 = network only
        checkSwitchState(permission, object : SwitchStateCheckCallback {
            // hideHomeMsgCard is called before the caller hears of the grant, using the same id a
            // denial or switch error card for this permission and scene was shown with.
            override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
                hideHomeMsgCard(permission)
                callback?.onPermissionGranted(permission)
            }

            override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
                handlePermissionToggleError(
                    activity, callback,
                    permission, 0
                )
            }

            // Dispatch calls onGpsOnly for any switch state other than 0, 1 and 2. For example, a
            // reading of 5 ends up here and is handled as toggle state 1 with the GPS only texts.
            override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
                handlePermissionToggleError(
                    activity, callback,
                    permission, 1
                )
            }

            override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
                handlePermissionToggleError(
                    activity, callback,
                    permission, 2
                )
            }
        })
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        PermissionTracker.getInstance().trackDenied(2, permission)
        // Scenes 0 and 2, and any value not defined in the companion, take the card path: the card
        // stays on the home page and the caller hears of the denial at once.
        if (permission.scene != SCENE_JS_CALL
            && permission.scene != SCENE_START_OFF
            && permission.scene != SCENE_MODE_SETTINGS
        ) {
            performShowPermissionDeniedHomeMsgCard(permission)
            callback?.onPermissionDenied(permission)
        } else {
            // Scenes 1, 3 and 4 get a dialog instead, and the callback fires only when the user
            // presses cancel or continues through goToPermissionSettingsPage.
            performShowPermissionDeniedDialog(activity, permission, callback)
        }
    }

    /**
     * Dispatch calls exactly one of these per check, passing the permission that was checked.
     */
    interface SwitchStateCheckCallback {

        fun onSwitchOn(permission: PermissionServiceProvider.Permission)

        fun onSwitchOff(permission: PermissionServiceProvider.Permission)

        fun onGpsOnly(permission: PermissionServiceProvider.Permission)

        fun onNetworkOnly(permission: PermissionServiceProvider.Permission)

    }

    /**
     * Makes the same scene split as handlePermissionDenied, but the card and dialog texts are
     * chosen by toggleState instead of the denied texts.
     */
    private fun handlePermissionToggleError(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission,
        @LocationModeDef.Mode
        toggleState: Int
    ) {
        if (permission.scene != SCENE_JS_CALL
            && permission.scene != SCENE_START_OFF
            && permission.scene != SCENE_MODE_SETTINGS
        ) {
            performShowToggleErrorHomeMsgCard(permission, toggleState)
            callback?.onPermissionDenied(permission)
        } else {
            performShowToggleErrorDialog(
                activity, permission,
                toggleState, callback
            )
        }
    }

    /**
     * The callback is not run here; SwitchStateCheckTask reads the state and posts the routing
     * back through Schedulers.
     */
    private fun checkSwitchState(
        permission: PermissionServiceProvider.Permission,
        callback: SwitchStateCheckCallback
    ) {
        Schedulers.submitOnDiskIO(SwitchStateCheckTask(callback, permission))
    }

    private fun hideHomeMsgCard(permission: PermissionServiceProvider.Permission) {
        // Joins every requested permission name and appends the scene; for example, the home page
        // variant gives android.permission.ACCESS_FINE_LOCATION followed by 0. reduce throws on an
        // empty array, but no variant here returns one. For OnStartOffPermission the name depends
        // on whether fine location is already granted, so its id can differ from one call to the
        // next.
        val cardId =
            permission.string.reduce { acc, i -> acc + i } + permission.scene
        HomeMsgProvider.getInstance().hideCard(
            cardId, HOME_MSG_SUB_TYPE, HOME_MSG_TYPE,
            cardId
        )
    }

    private fun showHomeMsgCard(
        permission: PermissionServiceProvider.Permission,
        title: String,
        content: String,
        button: String,
        buttonClick: String
    ) {
        // Builds the id exactly as hideHomeMsgCard does, so a later grant for the same permission
        // and scene passes the same id to hideCard.
        val cardId =
            permission.string.reduce { acc, i -> acc + i } + permission.scene
        HomeMsgProvider.getInstance().showCard(
            cardId, HOME_MSG_SUB_TYPE, HOME_MSG_TYPE,
            title, content, "kfdriver_location_permission_home_msg",
            button, buttonClick, true
        )
    }

    private fun performShowToggleErrorHomeMsgCard(permission: PermissionServiceProvider.Permission,
                                              @LocationModeDef.Mode
                                              toggleState: Int) {
        val cardTitle: String
        val cardContent: String
        val buttonTextRes: Int
        // State 0 uses the toggle-off texts and the go_open button, and 1 uses the GPS only texts.
        // Any other value, not only 2, falls to the network only texts; both of those use
        // go_adjust.
        when (toggleState) {
            0 -> {
                cardTitle = KFPermissionConstants.getLocationToggleOffCardTitle()
                cardContent = KFPermissionConstants.getLocationToggleOffCardContent()
                buttonTextRes = R.string.go_open
            }
            1 -> {
                cardTitle = KFPermissionConstants.getLocationToggleGpsOnlyCardTitle()
                cardContent = KFPermissionConstants.getLocationToggleGpsOnlyCardContent()
                buttonTextRes = R.string.go_adjust
            }

            else -> {
                cardTitle = KFPermissionConstants.getLocationToggleNetOnlyCardTitle()
                cardContent = KFPermissionConstants.getLocationToggleNetOnlyCardContent()
                buttonTextRes = R.string.go_adjust
            }
        }
        val buttonText = PermissionResources.getString(buttonTextRes)
        // Every toggle state sends its button to the same system path, looked up by the
        // loc_toggle_page key.
        val buttonScheme =
            ActionRouter.getInstance().getSystemPath("loc_toggle_page")
        showHomeMsgCard(permission, cardTitle, cardContent, buttonText, buttonScheme)
    }


    private fun performShowPermissionDeniedHomeMsgCard(permission: PermissionServiceProvider.Permission) {
        val cardTitle: String
        val cardContent: String
        // Start off and mode settings scenes use the background location texts, and every other
        // scene uses the foreground ones; the button always leads to the path for the
        // permis_settings key.
        if (permission.scene == SCENE_START_OFF
            || permission.scene == SCENE_MODE_SETTINGS
        ) {
            cardTitle = KFPermissionConstants.getBackgroundLocationCardTitle()
            cardContent = KFPermissionConstants.getBackgroundLocationCardContent()
        } else {
            cardTitle = KFPermissionConstants.getForegroundLocationCardTitle()
            cardContent = KFPermissionConstants.getForegroundLocationCardContent()
        }
        val buttonText = PermissionResources.getString(R.string.go_on)
        val buttonScheme = ActionRouter.getInstance().getSystemPath("permis_settings")
        showHomeMsgCard(permission, cardTitle, cardContent, buttonText, buttonScheme)
    }

    private fun performShowToggleErrorDialog(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        @LocationModeDef.Mode
        toggleState: Int,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        val dialogContent: String
        val okTitle: Int
        val dialogTitle: String
        // The mapping matches performShowToggleErrorHomeMsgCard: 0 is off, 1 is GPS only, and
        // every other value gets the network only texts.
        when (toggleState) {
            0 -> {
                dialogTitle = KFPermissionConstants.getLocationToggleOffDialogTitle()
                dialogContent = KFPermissionConstants.getLocationToggleOffDialogContent()
                okTitle = R.string.go_open
            }

            1 -> {
                dialogTitle = KFPermissionConstants.getLocationToggleGpsOnlyDialogTitle()
                dialogContent = KFPermissionConstants.getLocationToggleGpsOnlyDialogContent()
                okTitle = R.string.go_adjust
            }

            else -> {
                dialogTitle = KFPermissionConstants.getLocationToggleNetOnlyDialogTitle()
                dialogContent = KFPermissionConstants.getLocationToggleNetOnlyDialogContent()
                okTitle = R.string.go_adjust
            }
        }
        // Dismisses any dialog already tracked for this scene before the new one is shown, so
        // repeated checks do not stack dialogs.
        clearDialog(permission)
        // With activity as the first argument this call resolves to the inherited showDialog, not
        // the private overload below, so _dialogs is updated here by hand.
        val dialog = showDialog(
            activity, dialogTitle, dialogContent,
            PermissionResources.getString(R.string.cancel),
            Runnable { callback?.onPermissionDenied(permission) },
            PermissionResources.getString(okTitle),
            Runnable {
                // open the system location toggle page; show tips if it can't be opened
                ToggleDialogProvider.getInstance().openTogglePage(activity) {
                    // Runs only when openTogglePage takes this fallback. The tips dialog goes
                    // through the private overload, which dismisses this dialog if it is still
                    // tracked and takes over the scene's entry.
                    showOpenTogglePageFailTipsDialog(activity, toggleState, permission)
                }
            }
        )
        // A null result leaves the scene with no tracked dialog, because clearDialog already
        // removed the old entry.
        dialog?.let {
            _dialogs[permission.scene] = WeakReference(dialog)
        }
    }

    /**
     * Cancel reports denied; the other button passes the callback on to goToPermissionSettingsPage
     * together with the activity and permission.
     */
    private fun performShowPermissionDeniedDialog(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ) {
        clearDialog(permission)
        val dialog = showDialog(
            activity,
            KFPermissionConstants.getBackgroundLocationDialogTitle(),
            KFPermissionConstants.getBackgroundLocationDialogContent(),
            PermissionResources.getString(R.string.cancel),
            Runnable { callback?.onPermissionDenied(permission) },
            PermissionResources.getString(R.string.go_to_settings_page),
            Runnable { goToPermissionSettingsPage(activity, permission, callback) }
        )
        dialog?.let {
            _dialogs[permission.scene] = WeakReference(dialog)
        }
    }

    private fun showOpenTogglePageFailTipsDialog(
        activity: FragmentActivity,
        @LocationModeDef.Mode
        toggleState: Int,
        permission: PermissionServiceProvider.Permission
    ) {
        // The tip text is passed as the title with no content, and the only button is the negative
        // i_know one with no action, so closing it never reaches the request callback. State 1
        // shows the GPS only message, 2 the power save mode one, and 0 or any other value the
        // general GPS error.
        showDialog(
            permission, activity,
            when (toggleState) {
                1 -> PermissionResources.getString(R.string.txt_dialog_gps_only_error_msg)
                2 -> PermissionResources.getString(R.string.txt_dialog_power_save_mode_error_msg)
                else -> PermissionResources.getString(R.string.txt_dialog_gps_error_msg)
            },
            null,
            PermissionResources.getString(R.string.i_know),
            null, null, null
        )
    }

    /**
     * This overload takes the permission first so the shown dialog is recorded under its scene;
     * the defaults let callers pass only the parts they need.
     */
    private fun showDialog(
        permission: PermissionServiceProvider.Permission,
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: DialogServiceProvider.DialogInfo.TrackEvent? = null
    ): DialogFragment? {
        clearDialog(permission)
        // The superclass call with activity first does the actual showing; this overload adds only
        // the clearing before and the tracking after.
        val dialog = super.showDialog(
            activity, title, content,
            negativeBtn, negativeClick, positiveBtn, positiveClick, pageShowEvent
        )
        dialog?.let {
            _dialogs[permission.scene] = WeakReference(dialog)
        }
        return dialog
    }

    private fun clearDialog(permission: PermissionServiceProvider.Permission) {
        // The entry is removed before the dismiss, so the map never points at a dialog that is
        // being torn down. dismissAllowingStateLoss does not throw when the activity has already
        // saved its state.
        _dialogs[permission.scene]?.let {
            _dialogs.remove(permission.scene)
            it.get()?.dismissAllowingStateLoss()
        }
    }

    /**
     * Each getter returns a new variant object. The variants hold no fields, so separate instances
     * behave the same.
     */
    override fun getOnHomePageShow(): PermissionServiceProvider.Permission {
        return OnHomePageShowPermission()
    }

    override fun getOnStartOff(): PermissionServiceProvider.Permission {
        return OnStartOffPermission()
    }

    override fun getOnOrderServing(): PermissionServiceProvider.Permission {
        return OnOrderServingPermission()
    }

    override fun getOnClickModeSettings(): PermissionServiceProvider.Permission {
        return OnClickModeSettingsPermission()
    }

    override fun getOnJsCall(): PermissionServiceProvider.Permission {
        return OnJsCallPermission()
    }


    /**
     * Asks for fine location with request code 1, is not compulsive, and returns the literal 0,
     * which must stay equal to SCENE_HOME_PAGE.
     */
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

        override fun checkOnPageStarted(): Boolean {
            return false;
        }

        override fun isCompulsive(): Boolean {
            return false;
        }
    }

    /**
     * This is the only variant that is compulsive and the only one with request code 2; its scene
     * literal 1 must stay equal to SCENE_START_OFF.
     */
    class OnStartOffPermission internal constructor() : PermissionServiceProvider.Permission {
        override fun getString(): Array<String> {
            // From Android Q on, this asks for background location once fine location is granted,
            // and for fine location first while it is missing (background location is granted only
            // on top of it); older releases have no separate background permission.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && SystemPermissionChecker.checkSelfPermission(null, android.Manifest.permission.ACCESS_FINE_LOCATION)) arrayOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) else arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        override fun getDesc(): String {
            return "\u5b9a\u4f4d"
        }

        override fun getCheckerClz(): Class<LocationPermission> {
            return LocationPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 2
        }

        override fun getScene(): Int {
            // Each variant has its own scene value, 0 to 4.
            return 1
        }

        override fun checkOnPageStarted(): Boolean {
            return false;
        }

        override fun isCompulsive(): Boolean {
            return true;
        }
    }

    class OnOrderServingPermission internal constructor() : PermissionServiceProvider.Permission {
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

        /**
         * Returns the constant rather than a literal, so it follows any change to SCENE_SERVING.
         */
        override fun getScene(): Int {
            return SCENE_SERVING
        }

        override fun checkOnPageStarted(): Boolean {
            return false
        }

        override fun isCompulsive(): Boolean {
            return false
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

        /**
         * Mode settings is one of the scenes handlePermissionDenied and
         * handlePermissionToggleError send to a dialog instead of a card.
         */
        override fun getScene(): Int {
            return SCENE_MODE_SETTINGS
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

        /**
         * The literal 4 must stay equal to SCENE_JS_CALL, or the JS call scene would lose its
         * dialog path and get a home card instead.
         */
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
    internal object InstanceFactory : () -> LocationPermission {
        /**
         * Calls the private constructor directly, so the object it returns is not the one get()
         * hands out, and it has its own _dialogs map.
         */
        override fun invoke(): LocationPermission {
            return LocationPermission()
        }
    }

    /**
     * Routes each switch state to the granted handling. Off, GPS only and network only pass 0, 1
     * and 2 to handlePermissionToggleError. A switched-on state is handled here directly.
     */
    class GrantedSwitchStateCallback internal constructor(private val callback: PermissionServiceProvider.RequestCallback?, private val locationPermission: LocationPermission, private val activity: FragmentActivity) : SwitchStateCheckCallback {
        /**
         * Unlike the callback built in handlePermissionGranted, this one records the grant with
         * the tracker and notifies the caller before hiding the card.
         */
        override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {
            PermissionTracker.getInstance().trackGranted(2, permission)
            callback?.onPermissionGranted(permission)
            locationPermission.hideHomeMsgCard(permission)
        }

        override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {
            locationPermission.handlePermissionToggleError(activity, callback, permission, 0)
        }

        override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {
            locationPermission.handlePermissionToggleError(activity, callback, permission, 1)
        }

        override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {
            locationPermission.handlePermissionToggleError(activity, callback, permission, 2)
        }
    }

    /**
     * Reads the current switch state and hands the callback routing to the main thread, where the
     * caller's page hears the result (and may show its dialogs), one dispatch after another.
     */
    internal class SwitchStateCheckTask(private val callback: SwitchStateCheckCallback, private val permission: PermissionServiceProvider.Permission) : () -> Unit {
        override fun invoke() {
            // Runs on the thread that Schedulers.submitOnDiskIO gave this task.
            val switchState = SwitchStateProvider.getInstance().switchState
            // The reading is captured here, so if the switch changes before Dispatch runs, the
            // callback still sees this older value.
            Schedulers.executeOnMainThread(Dispatch(switchState, callback, permission))
        }

        // Forwards the switch state to the callback: 0, 1 and 2 have their own handlers, any other value counts as GPS only.
        internal class Dispatch(private val toggleState: Int, private val callback: SwitchStateCheckCallback, private val permission: PermissionServiceProvider.Permission) : () -> Unit {
            override fun invoke() {
                // A reading of 1 is the switched-on case. For example, a reading of 2 reaches
                // onNetworkOnly, which handlePermissionGranted turns into toggle state 2 and the
                // network only texts.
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
