/*
 * Checks and requests Android runtime permissions through a headless fragment attached to the
 * caller's activity. The companion's request and observeStateChangedOnPageStart find or add one
 * CheckFragment per activity. The fragment caches each permission and callback under the
 * permission's request code, asks the system, and answers the callback in
 * onRequestPermissionsResult. For observed permissions, a foreground-state event sets a flag, and
 * the next onStart rechecks each observed permission and reports the outcome. The static
 * checkSelfPermission uses the platform check on M and later when the target SDK is 23 or higher,
 * uses app ops for lower targets, and reports granted before M.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.tools.utils.SystemUtils
import com.peltelin.driver.util.SystemHookUtil

class SystemPermissionChecker {

    /**
     * Headless fragment holding two pairs of arrays keyed by request code: one pair for requests
     * awaiting a system result, one pair for permissions to recheck when the page starts again
     * after a foreground change.
     */
    class CheckFragment : Fragment(), AppStateServiceProvider.ForegroundStateChangeListener {
        /**
         * Set by a foreground-state event and consumed by onStart, so each event triggers at most
         * one recheck.
         */
        private var _foregroundStateChangedFlag = false
        private val permissions = SparseArray<Permission>()
        private val callbacks = SparseArray<RequestCallback?>()
        private val permissionsToCheckOnStart = SparseArray<Permission>()
        private val callbacksToCheckOnStart = SparseArray<RequestCallback?>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Registered here and removed in onDestroy, so the listener is tied to this fragment's
            // lifetime.
            ServiceLocator.getAppStateServiceProvider().addForegroundStateChangeListener(this)
        }

        override fun onForegroundStateChanged(state: Int) {
            // Only state value 2 raises the flag; other values leave it unchanged, so an earlier
            // raise is not cleared here.
            if (state == 2) {
                _foregroundStateChangedFlag = true
            }
        }

        fun requestPermission(permission: Permission, callback: RequestCallback?) {
            // Only a request for exactly the camera permission can take the pre-M probe path;
            // camera plus audio has size 2 and goes straight to the system request.
            if (permission.string.size == 1 && permission.string.contains(Manifest.permission.CAMERA)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Before M the result comes from the probe alone, and nothing is cached.
                    checkPermissionByCamera(permission, callback)
                    return
                } else {
                    performRequestPermission(permission, callback)
                    return
                }
            } else {
                performRequestPermission(permission, callback)
            }
        }

        // Before M the camera permission is probed by actually opening the camera
        private fun checkPermissionByCamera(permission: Permission, callback: RequestCallback?) {
            var camera: Camera? = null
            // Opening the camera and writing its parameters back throws when access is refused;
            // any exception, including a busy camera, is reported as denied.
            try {
                camera = Camera.open()
                val params = camera.getParameters()
                camera.setParameters(params)
                callback?.onPermissionGranted(permission)
                return
            } catch (e: Exception) {
                callback?.onPermissionDenied(permission)
                return
            } finally {
                // Release runs on both paths, and its own failure is swallowed so it cannot
                // replace the callback already sent.
                runCatching { camera?.release() }
            }
        }

        private fun performRequestPermission(
            permission: Permission,
            callback: RequestCallback?,
            checkOnPageStart: Boolean = false
        ) {
            // Caching must happen before the request so onRequestPermissionsResult can find the
            // callback by request code.
            cachePermission(permission, callback)

            // The answer arrives later in onRequestPermissionsResult under the same request code.
            requestPermissions(permission.string, permission.requestCode)
        }

        private fun cachePermission(permission: Permission, callback: RequestCallback?) {
            val requestCode = permission.requestCode
            // A second request with the same code before the first result replaces the cached
            // permission and callback, so only the latest callback is answered.
            permissions.append(requestCode, permission)
            callbacks.append(requestCode, callback)
        }

        /**
         * Only the first permission is read, and any denied result counts as denied. If the arrays are empty, this returns
         * early and the cached permission and callback stay in the arrays.
         */
        override fun onRequestPermissionsResult(requestCode: Int, permis: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)
            val permission = permis.getOrNull(0)
            // Picks the first non-granted code if there is one, otherwise the first code:
            // [GRANTED, DENIED] gives DENIED, [GRANTED, GRANTED] gives GRANTED.
            val result = grantResults.firstOrNull { it != PackageManager.PERMISSION_GRANTED } ?: grantResults.getOrNull(0)
            if (permission == null || result == null) {
                return
            }
            val requested: Permission? = permissions.get(requestCode)
            // A result for a code this fragment never cached triggers no callback, only the
            // cleanup below.
            if (requested != null && requestCode == requested.requestCode) {
                val callback = callbacks.get(requestCode)
                if (result == PackageManager.PERMISSION_GRANTED) {
                    callback?.onPermissionGranted(requested)

                    // A granted permission needs no recheck on page start, so its observed entry
                    // is dropped; a denied one stays observed.
                    permissionsToCheckOnStart.remove(requestCode)
                    callbacksToCheckOnStart.remove(requestCode)
                } else {
                    // The denial is stored through PermissionManager before the callback is told.
                    PermissionManager.storePermissionDeniedFlag(requested)
                    callback?.onPermissionDenied(requested)
                }
            }
            // Cleanup runs whatever the outcome, so each cached request is answered at most once.
            permissions.remove(requestCode)
            callbacks.remove(requestCode)
        }

        fun observeStateChangedOnPageStart(permission: Permission, callback: RequestCallback?) {
            val requestCode = permission.requestCode
            // Same overwrite-by-code behaviour as cachePermission; the entry waits for a
            // foreground change followed by onStart.
            permissionsToCheckOnStart.append(requestCode, permission)
            callbacksToCheckOnStart.append(requestCode, callback)
        }

        override fun onStart() {
            super.onStart()
            // Without a foreground event since the last check, a plain restart does not recheck.
            if (!_foregroundStateChangedFlag) {
                return
            }
            _foregroundStateChangedFlag = false
            permissionsToCheckOnStart.forEach { requestCode, permission ->
                if (checkSelfPermission(requireActivity(), permission.string)) {
                    val callback = callbacksToCheckOnStart.get(requestCode)
                    callback?.onPermissionGranted(permission)
                } else {
                    val callback = callbacksToCheckOnStart.get(requestCode)
                    callback?.onPermissionDenied(permission)
                }
            }
            // Both observed arrays are emptied after one pass, so each observation is reported
            // once and must be registered again for later changes.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }

        override fun onDestroy() {
            ServiceLocator.getAppStateServiceProvider().removeForegroundStateChangeListener(this)
            Logger.getInstance().d(TAG, "onDestroy, unregisterForegroundStateChangeListener")
            super.onDestroy()
        }

        companion object {
            private const val TAG = "CheckFragment"
            private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"
            /**
             * The fragment is found or added by tag, so one activity reuses a single CheckFragment
             * and its cached requests. The commit runs at once, so the returned fragment is
             * attached and can ask for permissions.
             */
            fun findOrAttachFragment(activity: FragmentActivity): CheckFragment {
                val fm: FragmentManager = activity.supportFragmentManager
                var fragment = fm.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                if (fragment == null) {
                    fragment = CheckFragment()
                    val transaction = fm.beginTransaction()
                        .add(fragment, PERMISSION_FRAGMENT_TAG)

                    // From N on the add is committed synchronously; earlier levels commit and then
                    // flush pending transactions, so in both cases the fragment is attached before
                    // it is returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        transaction.commitNow()
                    } else {
                        transaction.commitAllowingStateLoss()
                        fm.executePendingTransactions()
                    }
                }
                // The cast relies on this tag only ever holding a CheckFragment.
                return fragment as CheckFragment
            }
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun checkSelfPermission(context: Context? = null, permission: String): Boolean {
            // A null context falls back to the application context.
            val context: Context = context ?: AppContextProvider.getInstance().getAppContext()
            // Before M the check is skipped and the result stays true.
            var result = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // For target SDK below 23, the result comes from app ops instead of the platform
                // check.
                if (SystemUtils.Compat.getTargetSdkVersion(context) >= 23) {
                    result = context.checkSelfPermission(permission) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    result = checkSelfRuntimePermission(context, permission)
                }
            }

            return result
        }

        @JvmStatic
        @JvmOverloads
        fun checkSelfPermission(context: Context? = null, permissions: Array<String>): Boolean {
            // Stops at the first missing permission; an empty array returns true.
            for (item in permissions) {
                if (!checkSelfPermission(context, item)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        @JvmOverloads
        private fun checkSelfRuntimePermission(context: Context? = null, permission: String): Boolean {
            var result = true
            // Permissions with no mapping skip the app-ops check and count as granted.
            var permissionOpsField: String? = convertPermissionToOpsFieldName(permission)
            if (permissionOpsField != null) {
                val context: Context = context ?: AppContextProvider.getInstance().getAppContext()
                // If the app-ops service cannot be obtained, the permission counts as granted.
                val service = SystemHookUtil.getSystemService(context, Context.APP_OPS_SERVICE) ?: return result
                if (service is AppOpsManager) {
                    // Only MODE_ALLOWED counts as granted; any other mode counts as denied.
                    result = checkRuntimePermissionV19(service, permissionOpsField,
                        AccessKeyProvider.getInstance().getPackageName()) == AppOpsManager.MODE_ALLOWED
                }
            }
            return result
        }

        // Maps a permission to the name of the AppOpsManager op-code field read by reflection
        private fun convertPermissionToOpsFieldName(permission: String): String? {
            var permissionOpsField: String? = null
            when (permission) {
                Manifest.permission.RECORD_AUDIO -> permissionOpsField = "OP_RECORD_AUDIO"
                Manifest.permission.ACCESS_FINE_LOCATION -> permissionOpsField = "OP_FINE_LOCATION"
                Manifest.permission.CAMERA -> permissionOpsField = "OP_CAMERA"
                Manifest.permission.READ_PHONE_STATE -> permissionOpsField = "OP_READ_PHONE_STATE"
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> permissionOpsField = "OP_WRITE_EXTERNAL_STORAGE"
            }
            return permissionOpsField
        }

        private fun checkRuntimePermissionV19(aom: AppOpsManager, opsFieldName: String, packageName: String): Int {
            try {
                val targetClass = AppOpsManager::class.java
                // The op code is read by reflection from the AppOpsManager field named by
                // convertPermissionToOpsFieldName, then passed to checkOp with the calling uid and
                // the package name.
                val dRecordAudioField = targetClass.getDeclaredField(opsFieldName)
                dRecordAudioField.setAccessible(true)
                val dRecordAudioValue = dRecordAudioField.get(aom) as Int
                val dCheckOpMethod = targetClass.getDeclaredMethod("checkOp",
                    Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java)
                dCheckOpMethod.setAccessible(true)
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                val status = dCheckOpMethod.invoke(aom, dRecordAudioValue, Binder.getCallingUid(), packageName)

                return status as Int
            } catch (e: Exception) {
                Logger.getInstance().e("SystemPermissionChecker -> Failed to checkOpsPermission for targetApi 19. ", e.message)
                return 0
            }
        }

        fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean {
            // Delegates to ActivityCompat, which returns false before M.
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        @Throws(Exception::class)
        fun request(activity: FragmentActivity, permission: Permission, callback: RequestCallback?) {
            // The fragment is found or attached synchronously, then handles the request; the
            // result reaches the callback asynchronously unless the pre-M camera probe answers at
            // once.
            CheckFragment.findOrAttachFragment(activity).requestPermission(permission, callback)
        }

        fun observeStateChangedOnPageStart(activity: FragmentActivity, permission: Permission, callback: RequestCallback?) {
            // Registers the permission for a recheck on the fragment's next onStart after a
            // foreground change.
            CheckFragment.findOrAttachFragment(activity).observeStateChangedOnPageStart(permission, callback)
        }
    }

}
