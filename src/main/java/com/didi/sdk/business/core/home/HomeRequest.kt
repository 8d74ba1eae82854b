package com.didi.sdk.business.core.home

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.core.home.api.HomeApiRequest
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.passport.PassportInfo
import com.didichuxing.foundation.service.ServiceLoader
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The home data's requests: a request names its reason (flags, see the constants); what it
 * fetches goes to the listeners on the main thread; the whole home data's index gives the home's carpool state,
 * its rewards the home list's reward cards.
 */
object HomeRequest {
    /** The listen-order guide (the assistant card). */
    const val REASON_LISTEN_GUIDE = 4

    /** The whole home data. */
    const val REASON_HOME_DATA = 32

    /** The data tag of the listen-order guide. */
    const val LISTEN_GUIDE_TAG = "listen_order_guide"

    fun interface Listener {
        /** The listen-order guide, or null when there is none. */
        fun onListenGuide(guide: HomeListenAssistant.Data?)

        /** The home index's data (its cards' data). */
        fun onHomeIndex(index: HomeDIndexResponse.Data?) {
        }

        /** The home rewards (the reward cards' data), or null when there are none. */
        fun onRewards(rewards: HomeRewardInfo.Data?) {
        }
    }

    private val main = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun request(reason: Int) {
        if (reason and (REASON_LISTEN_GUIDE or REASON_HOME_DATA) != 0) {
            requestListenGuide()
        }
        if (reason and REASON_HOME_DATA != 0) {
            requestIndex()
            requestRewards()
        }
    }

    /** The home index: its carpool info (SFC info) becomes the home's carpool state; the listeners get its data. */
    private fun requestIndex() {
        HomeApiRequest.doGetIndexMenu(object : NetRequestCallback<HomeDIndexResponse> {
            override fun onReceiveResponse(id: String?, response: HomeDIndexResponse?) {
                if (response?.errno == 0) {
                    ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()?.setSFCInfoData(response.data?.sfcInfo)
                    main.post { listeners.forEach { it.onHomeIndex(response.data) } }
                }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
            }
        })
    }

    /** The home rewards (dGetIndexActs/index), for the reward cards. */
    private fun requestRewards() {
        HomeApiRequest.doGetHomeRewardInfo(object : NetRequestCallback<HomeRewardInfo> {
            override fun onReceiveResponse(id: String?, response: HomeRewardInfo?) {
                val rewards = if (response?.errno == 0) response.data else null
                main.post { listeners.forEach { it.onRewards(rewards) } }
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
            }
        })
    }

    /** The guide is asked for the dispatch task under way, whose id the session then carries. */
    private fun requestListenGuide() {
        HomeApiRequest.requestGetRunningDispatchID(object : NetRequestCallback<HomeDispatchGetRunningResponse> {
            override fun onReceiveResponse(id: String?, response: HomeDispatchGetRunningResponse?) {
                PassportInfo.getInstance().dispatchId = response?.data?.dispatchId
                requestGuide()
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) = requestGuide()
        })
    }

    private fun requestGuide() {
        HomeApiRequest.getOrderGuideInfo(LISTEN_GUIDE_TAG, object : NetRequestCallback<HomeListenAssistant> {
            override fun onReceiveResponse(id: String?, response: HomeListenAssistant?) =
                tell(if (response?.errno == 0) response.data else null)

            override fun onReceiveError(id: String?, error: BaseNetResponse?) = tell(null)
        })
    }

    private fun tell(guide: HomeListenAssistant.Data?) {
        main.post {
            for (listener in listeners) {
                listener.onListenGuide(guide)
            }
        }
    }
}
