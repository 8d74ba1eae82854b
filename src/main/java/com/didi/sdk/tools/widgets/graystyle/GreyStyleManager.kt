/*
 * Applies a grey display style to the app and its activities. init gives the strategy its page
 * list and stores the flag storage. It applies the style app-wide when the stored flag is already
 * set, then asks the request to refresh that flag. hookActivity checks the flag again for each
 * activity.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.strategy.GreyStyleStrategy
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy
import kotlin.jvm.JvmStatic

object GreyStyleManager {

    private val mStyleStrategy: GreyStyleStrategy by lazy {
        getGreyStyleStrategy()
    }

    private var mBizStorage: GreyStyleFlagStorage? = null

    @JvmStatic
    fun init(app: Application, bizRequest: GreyStyleFlagRequest, bizStorage: GreyStyleFlagStorage, whitePage:List<String>) {
        // With an empty list, init returns before mBizStorage is set, so every hookActivity call
        // does nothing.
        if(whitePage.isEmpty()){
            return
        }
        mStyleStrategy.setWhitePage(whitePage)
        this.mBizStorage = bizStorage
        if (bizStorage.getGreyFlag()) {
            mStyleStrategy.apply(app)
        }

        // The answer is only saved: the app-wide apply above used the older flag, while later
        // hookActivity calls read the new one.
        bizRequest.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                bizStorage.saveGreyFlag(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                bizStorage.saveGreyFlag(false)
            }
        })


    }

    @JvmStatic
    fun hookActivity(activity: Activity) {
        mBizStorage?.let {
            if (it.getGreyFlag()) {
                mStyleStrategy.hookActivity(activity)
            }
        }
    }

    private fun getGreyStyleStrategy(): NormalGreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }
}
