package com.didi.sdk.business.core.sfc.chooseorder.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.core.sfc.api.SFCApiManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.chooseorder.viewmodel.SFCChooseOrderViewModel
import com.didi.sdk.business.core.sfc.databinding.ActivityChooseOrderBinding
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.view.viewholder.OrderItemHolder
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The orders to invite onto a travel of the driver's (the carpool home's travel card and the travel's invite-more
 * open it): the travel's places and time, and its orders, each with its invite button; a card opens the order's
 * detail. A pull asks again.
 */
class SFCChooseOrderActivity : AppCompatActivity() {

    private val adapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val travelId = intent.getStringExtra(PARAMS_TRAVEL_ID).orEmpty()
        val binding = ActivityChooseOrderBinding.inflate(layoutInflater)
        val viewModel = ViewModelProvider(this).get(SFCChooseOrderViewModel::class.java)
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
        binding.rvMatchOrderList.layoutManager = LinearLayoutManager(this)
        binding.rvMatchOrderList.adapter = adapter
        binding.ivBack.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadPage(travelId) }
        setContentView(binding.root)
        viewModel.orderLiveData.observe(this) { data ->
            binding.refreshLayout.finishRefresh()
            binding.tvTitle.text = data?.travelInfo?.title
            binding.tvFromAddress.text = data?.travelInfo?.fromAddress
            binding.tvToAddress.text = data?.travelInfo?.toAddress
            binding.tvDepartureTime.text = data?.travelInfo?.departureTime
            adapter.items = data?.dataList.orEmpty().map { ListType.OrderItem(it) }
            adapter.notifyDataSetChanged()
        }
        viewModel.loadingLiveData.observe(this) { failed ->
            binding.pageError.root.visibility = if (failed) View.VISIBLE else View.GONE
        }
        viewModel.loadPage(travelId)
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
