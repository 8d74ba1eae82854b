package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.AppServiceProvider
import com.didi.sdk.business.api.AppStateManager
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.LauncherProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.PermissionRecordApi
import com.didi.sdk.business.api.PreferenceFactory

/**
 * Static facade over the SDK service providers, so callers never reach a provider directly and
 * each provider can be swapped without touching call sites.
 */
class SpiDepsApi {

    companion object {

        /**
         * the global application object.
         */
        @JvmStatic
        fun getApp(): Application {
            // The provider instance is looked up on every call rather than cached, so a provider
            // registered after class load is still seen.
            return AppServiceProvider
                .getInstance()
                .getApp()
        }

        /**
         * the global ApplicationContext.
         */
        @JvmStatic
        fun getAppContext(): Context {
            return AppServiceProvider
                .getInstance()
                .getAppContext()
        }

        /**
         * the app home page FragmentActivity.
         */
        @JvmStatic
        fun getHomePage(): FragmentActivity? {
            // Nullable: callers must handle the case where no home page is available.
            return AppServiceProvider
                .getInstance()
                .getHomePage()
        }

        /**
         * return the launcher page class.
         */
        @JvmStatic
        fun getLauncherPageClz(): Class<out Activity> {
            return LauncherProvider.getInstance()
                .getLauncherPageClz()
        }

        /**
         * return the inner launcher page class.
         */
        @JvmStatic
        fun getInnerLauncherPageClz(): Class<out Activity> {
            return LauncherProvider.getInstance()
                .getInnerLauncherPageClz()
        }

        /**
         * return the top activity of the app.
         */
        @JvmStatic
        fun getTopActivity(): FragmentActivity? {
            // May be null, so callers have to check it before using it as a context or fragment
            // host.
            return LauncherProvider.getInstance()
                .getTopActivity()
        }

        /**
         * return if in debug mode.
         */
        @JvmStatic
        fun isDebuggable(): Boolean {
            return AccessKeyProvider.getInstance()
                .isDebuggable()
        }

        /**
         * return app name.
         */
        @JvmStatic
        fun getAppName(): String {
            return AccessKeyProvider.getInstance()
                .getAppName()
        }

        /**
         * return app package name.
         */
        @JvmStatic
        fun getAppPackageName(): String {
            return AccessKeyProvider.getInstance()
                .getPackageName()
        }

        /**
         * return the launcher icon resId.
         */
        @JvmStatic
        fun getAppLauncherIcon(): Int {
            return AccessKeyProvider.getInstance()
                .getAppLauncherIcon()
        }

        /**
         * create K/V Storage for the given name.
         */
        @JvmStatic
        fun createKVStorage(name: String): KVStorageServiceProvider.Storage? {
            // Returns null when the factory cannot create a storage for this name; callers must
            // check before reading or writing.
            return PreferenceFactory.getInstance()
                .createKVStorage(name)
        }


        /**
         * register foreground state change listener.
         */
        @JvmStatic
        fun registerForegroundStateChangeListener(listener: AppStateServiceProvider.ForegroundStateChangeListener) {
            // Registration is passed straight through; this facade keeps no listener list of its
            // own.
            AppStateManager.getInstance()
                .registerForegroundStateChangeListener(listener)
        }

        /**
         * Show a dialog.
         */
        @JvmStatic
        fun showDialog(context: Context,
                       dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            // A null result means the factory produced no dialog, so there is no fragment to
            // dismiss later.
            return ApiNavigator.getInstance()
                .showDialog(context, dialogInfo)
        }

        /**
         * log debugging message to the SDK debugging output; the throwable is not logged.
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            // With @JvmOverloads, Java gets both logDebug(msg) and logDebug(msg, throwable); both
            // forward only msg.
            Logger.getInstance()
                .debug(msg)
        }

        /**
         * log warning message with a specific throwable.
         */
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            // Unlike logDebug, the throwable is forwarded, and it may be null when the
            // one-argument overload is used.
            Logger.getInstance()
                .warning(msg, throwable)
        }

        /** [getAppContext] under the name the device tools call. */
        @JvmStatic
        fun getContext(): Context = getAppContext()

        /** [getAppPackageName] under the name the device tools call. */
        @JvmStatic
        fun getPackageName(): String = getAppPackageName()

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            Logger.getInstance().error(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            Logger.getInstance().info(msg, throwable)
        }

        /** The record of asked permissions kept under [name]. */
        @JvmStatic
        fun getRecorder(name: String): PermissionRecordApi.Recorder = PermissionRecordApi.getRecorder(name)

        /** [registerForegroundStateChangeListener] for the permission requests' listener. */
        @JvmStatic
        fun registerAppStateListener(listener: AppStateServiceProvider.ForegroundStateListener) {
            AppStateManager.getInstance().registerForegroundStateChangeListener(listener)
        }
    }
}
