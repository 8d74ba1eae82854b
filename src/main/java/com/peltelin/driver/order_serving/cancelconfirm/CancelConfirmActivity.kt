/*
 * Shows the driver's cancel confirmation page. actionStart puts the order id and page JSON into
 * the intent extras, also stores the id in CancelConfirmHolder, and starts the activity. onCreate
 * then inflates the container layout and adds a CancelConfirmFragment, passing it those same
 * extras as its arguments.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import kotlin.jvm.JvmStatic

/**
 * 司机端取消确认页 Activity
 */
class CancelConfirmActivity : BaseRawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageConfig = BaseRawActivity.PageConfig.Builder().setEnabled(false).build()
        useDefaultStyle = false
        btnView = false
        setContentView(R.layout.hh_main_activity_order_cancel_confirm)
        // The arguments are the launch extras, so the fragment gets params_oid and params_data
        // exactly as set in actionStart.
        addFragment(this, R.id.activity_order_cancel_confirm, CancelConfirmFragment().apply { arguments = intent.extras })
        EventTracker.getInstance().trackPage(this)
    }

    /**
     * Back closes the page directly instead of going through the superclass handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun isServing(): Boolean {
        return true
    }

    fun addFragment(activity: FragmentActivity, resId: Int, fragment: androidx.fragment.app.Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .add(resId, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    companion object {

        /**
         * 启动 Activity
         * @param context Context，为 null 时使用 Activity 栈顶或 Application
         * @param orderId 订单 ID，必填
         * @param mvpInfoJson 页面数据 JSON 字符串，可为空
         */
        @JvmStatic
        fun actionStart(context: Context?, orderId: String, mvpInfoJson: String?) {
            // Falls back from the given context to the top activity, then to the application
            // context.
            val st = context
                ?: (ActivityProvider.getInstance().topActivity
                    ?: ActivityProvider.getInstance().appContext)
            val intent = Intent(st, CancelConfirmActivity::class.java)
            intent.putExtra("params_oid", orderId)
            CancelConfirmHolder.cancelOrderId = orderId
            intent.putExtra("params_data", mvpInfoJson)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, for
            // example when the application context is used.
            if (st !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            st.startActivity(intent)
        }
    }
}
