/*
 * Shows a full-screen translucent dialog that hosts a ServingPopupWebViewFragment for
 * RecommendPsgResponse data and forces the current activity's screen brightness to maximum while
 * it is visible. startFragment stores the data in a companion field and then shows the dialog, and
 * onCreateView reads that field, so startFragment must run first. Brightness is raised in
 * onCreateView and restored in onDestroyView on the same saved activity.
 */
package com.peltelin.driver.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityProvider
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.util.TrackUtils

class ServingPopupDialogFragment : DialogFragment() {

    companion object {
        /**
         * Shared by every instance, so each startFragment call overwrites it; reading it before
         * any assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var mData: RecommendPsgResponse.Data

        @JvmStatic
        fun startFragment(data: RecommendPsgResponse.Data) {
            val act: FragmentActivity? = ActivityProvider.getInstance().getCurrentActivity()
            // With no current activity, neither the data is stored nor the dialog shown.
            if (null != act) {
                mData = data
                val fragment = ServingPopupDialogFragment()
                fragment.show(act.supportFragmentManager, null)
            }
        }
    }

    /**
     * Kept so onDestroyView restores the same window even if the current activity has changed
     * since.
     */
    private var mBrightActivity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewRoot = inflater.inflate(R.layout.hh_serving_dialog_layout, container, false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The web fragment's close callback logs a tracking event and then dismisses this dialog.
        childFragmentManager.beginTransaction().replace(R.id.serving_dialog, ServingPopupWebViewFragment(mData, object : ServingPopupWebViewFragment.DialogEventListener {
            override fun onClose() {
                TrackUtils.trackD2pQrInvitePopupClick()
                dismissSelf()
            }
        })).commit()
        // A null activity here makes both brightness calls no-ops.
        mBrightActivity = ActivityProvider.getInstance().getCurrentActivity() as Activity?
        setBrightnessMax(mBrightActivity, true)
        return viewRoot
    }

    override fun onDestroyView() {
        setBrightnessMax(mBrightActivity, false)
        mBrightActivity = null
        super.onDestroyView()
    }

    /**
     * Safe calls make this a no-op for a null activity or window; the attributes must be assigned
     * back for the change to take effect.
     */
    private fun setBrightnessMax(activity: Activity?, enable: Boolean) {
        //获取当前屏幕亮度的参数模式
        val attributes = activity?.window?.attributes
        //1.0 为最大亮度，BRIGHTNESS_OVERRIDE_NONE 表示恢复跟随系统亮度
        attributes?.screenBrightness = if (enable) 1.0f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        //修改过的屏幕参数重新设置回去屏幕
        activity?.window?.attributes = attributes
    }

    /**
     * Allowing state loss avoids an IllegalStateException when dismissing after the host's state
     * was saved.
     */
    fun dismissSelf() {
        dismissAllowingStateLoss()
    }
}
