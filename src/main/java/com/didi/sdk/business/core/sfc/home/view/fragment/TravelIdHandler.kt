package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.event.PublishTravelSuccessEvent
import org.greenrobot.eventbus.EventBus

/**
 * On success, notifies the home page and opens order selection for the travel.
 */
internal class TravelIdHandler(private val fragment: SFCHomeFragment) :
    (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, travelId: String) {
        // On failure nothing happens: no refresh event and no navigation.
        if (!success) {
            return
        }
        // The refresh event is posted before order selection opens.
        EventBus.getDefault().post(PublishTravelSuccessEvent())
        SFCChooseOrderActivity.start(fragment.context, travelId)
    }
}
