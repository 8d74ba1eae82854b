package com.didi.sdk.business.core.sfc.chooseorder.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.api.SFCApiManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.view.binder.EmptyItemBinder
import com.didi.sdk.business.core.sfc.home.view.binder.NoMoreBinder
import com.didi.sdk.business.core.sfc.home.view.viewholder.OrderItemHolder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The orders to invite onto a travel of the driver's (the carpool home's travel card and its invite-more button
 * open it): the travel's recommended orders, each with its invite button; a card opens the order's detail.
 */
class SFCChooseOrderActivity : AppCompatActivity() {

    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val travelId = intent.getStringExtra(PARAMS_TRAVEL_ID).orEmpty()
        val viewModel = ViewModelProvider(this).get(SFCMatchOrderListViewModel::class.java)
        adapter.register(ListType.OrderItem::class.java, OrderItemHolder({ card, cheatModel ->
            SFCApiManager.get().inviteService.inviteAndJumpTravelDetail(InviteParam.Builder()
                .setTravelId(travelId)
                .setCardId(card?.id)
                .setSeatCount(card?.orderInfo?.seatCount)
                .setCityId(SFCHomeInfoManager.get().cityId)
                .setCheatInfo(cheatModel?.toString())
                .build(card?.orderInfo?.orderId ?: ""))
        }, { card ->
            SFCTravelBeforeDetailActivity.start(this, travelId, card?.orderInfo?.orderId)
        }, travelId))
        adapter.register(ListType.EmptyItem::class.java, EmptyItemBinder())
        adapter.register(ListType.NoMore::class.java, NoMoreBinder())
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        viewModel.orderList.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        viewModel.autoRefreshSfcOrderList(travelId)
    }

    companion object {
        private const val PARAMS_TRAVEL_ID = "params_travel_id"

        @JvmStatic
        fun start(context: Context?, travelId: String) {
            context ?: return
            val intent = Intent(context, SFCChooseOrderActivity::class.java).putExtra(PARAMS_TRAVEL_ID, travelId)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
