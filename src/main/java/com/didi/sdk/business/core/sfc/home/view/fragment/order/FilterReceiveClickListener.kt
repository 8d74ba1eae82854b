/*
 * Forwards a receive-order click from the filter layout as a FilterClickEvent posted on the
 * default EventBus, and keeps no state.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.home.model.event.FilterClickEvent
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import org.greenrobot.eventbus.EventBus

/**
 * 点击接单
 */
class FilterReceiveClickListener : SFCFilterLayout.OnItemClickListener {

  override fun onReceiveClick() {
    EventBus.getDefault().post(FilterClickEvent())
  }
}
