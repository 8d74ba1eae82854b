package com.didi.sdk.business.core.smartcall.api

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.config.SmartCall
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.tools.utils.Schedulers

/**
 * The security call's facade: a received call shows the host's call view (made by the factory that
 * [SmartCall] was started with) at the top of the page in front, one call at a time. The call is
 * over when the view tells it is done; without a factory or a page it ends at once.
 */
class SmartCallApi private constructor() {

    @Volatile
    private var running = false
    private var shown: ICallIngInterface? = null

    fun isSecurityCallRunning(): Boolean = running

    fun setSecurityCallRunning(running: Boolean) {
        this.running = running
    }

    fun receiveSecurityCall(entity: SecurityCallEntity) {
        Schedulers.executeOnMainThread(Runnable { show(entity) })
    }

    private fun show(entity: SecurityCallEntity) {
        val factory = SmartCall.getSmartView()
        val page: Activity? = ActivityProvider.getInstance().getTopActivity()
        val content = page?.findViewById<ViewGroup>(android.R.id.content)
        if (factory == null || page == null || content == null || page.isFinishing) {
            running = false
            return
        }
        val call = factory.createSmartCallView(entity)
        call.setOnNotifyListener(object : ICallIngInterface.OnNotifyListener {
            override fun onNotify() {
                end(call)
            }
        })
        call.initView()
        call.handlerInit(entity)
        content.addView(
            call.getView(),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        shown = call
    }

    private fun end(call: ICallIngInterface) {
        call.clear()
        (call.getView().parent as? ViewGroup)?.removeView(call.getView())
        if (shown === call) {
            shown = null
        }
        running = false
    }

    companion object {
        private val INSTANCE = SmartCallApi()

        @JvmStatic
        fun getInstance(): SmartCallApi = INSTANCE
    }
}
