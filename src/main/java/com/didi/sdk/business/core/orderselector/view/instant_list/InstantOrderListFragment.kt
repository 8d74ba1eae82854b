package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.core.broadorder.BroadOrderNoticeLayout
import com.didi.sdk.business.core.broadorder.BroadOrderStriver
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.StriveParam
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.databinding.ErrorPageForInstantBinding
import com.didi.sdk.business.core.orderselector.databinding.InstantOrderCardBinding
import com.didi.sdk.business.core.orderselector.databinding.InstantOrderListBinding
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import com.didi.sdk.business.core.orderselector.view.widgets.dialog.OrderGrabFailDialog
import com.didi.sdk.business.core.orderselector.view.widgets.dialog.OrderGrabLoadingDialog
import com.didi.sdk.business.core.orderselector.view.widgets.hundredthirtysixqveafzck.OrderSortTypeDialog
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetService
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The instant orders that the driver may pick: asked of the server in the chosen sort, shown on cards, refreshed
 * by a pull, on a countdown and after a lost grab. A card's grab strives for its order; a won order opens its
 * serving page, a lost one shows why.
 */
class InstantOrderListFragment : Fragment() {

    private var binding: InstantOrderListBinding? = null
    private var errorPage: ErrorPageForInstantBinding? = null
    private val orders = ArrayList<BroadOrder>()
    private var sortTypes: List<OrderSelectorSortType> = emptyList()
    private var sortType = 0
    private var request: Any? = null
    private var loadingDialog: OrderGrabLoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InstantOrderListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.recyclerView.layoutManager = LinearLayoutManager(view.context)
        b.recyclerView.adapter = adapter
        b.refreshLayout.setOnRefreshListener { load(true) }
        b.headerView.onDoubleClick = { b.recyclerView.scrollToPosition(0) }
        b.sortTypeView.setOnClickListener { chooseSortType() }
        load(false)
    }

    private fun load(tellResult: Boolean) {
        request?.let { NetService.getInstance().cancel(it) }
        val location = LocationInfo.getInstance()
        val builder = NetRequest.Builder()
            .setHost(HostConfig.getInstance().getHost())
            .setPath("dGetCyborgOrderList/index")
            .addParam("sort_type", sortType)
            .addParam("city_id", location.cityId)
            .addParam("lat", location.lat)
            .addParam("lng", location.lng)
            .setThreadType(ThreadType.MAIN)
        request = NetService.getInstance().execute(builder.build(), object : NetCallback<InstantOrderListResponse> {
            override fun onReceiveResponse(tag: String?, response: InstantOrderListResponse?) {
                showList(response, tellResult)
            }

            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                showList(null, false)
            }
        })
    }

    private fun showList(response: InstantOrderListResponse?, tellResult: Boolean) {
        val b = binding ?: return
        request = null
        b.refreshLayout.finishRefresh()
        val data = response?.data
        if (response == null || response.errno != 0 || data == null) {
            showNotice(getString(R.string.hh_orderselector_load_failed), response?.errmsg)
            return
        }
        data.interceptInfo?.let {
            (parentFragment as? InstantListFragment)?.showIntercept(it)
            return
        }
        sortTypes = data.sortTypes.orEmpty()
        sortType = data.sortType
        b.sortTypeView.text = sortTypes.firstOrNull { it.type == sortType }?.name
        orders.clear()
        orders.addAll(data.orders.orEmpty())
        adapter.notifyDataSetChanged()
        if (orders.isEmpty()) {
            showNotice(getString(R.string.hh_orderselector_no_order), null)
        } else {
            errorPage?.root?.visibility = View.GONE
        }
        if (tellResult) {
            b.succeedView.show(getString(R.string.hh_orderselector_refresh_succeed, orders.size))
        }
        b.autoRefreshView.start(if (data.refreshInterval > 0) data.refreshInterval else AUTO_REFRESH_SECONDS) { load(true) }
    }

    private fun showNotice(title: String, msg: String?) {
        val b = binding ?: return
        val page = errorPage ?: ErrorPageForInstantBinding.bind(b.errorView.inflate()).also {
            it.noticeRetryBtn.setOnClickListener { load(false) }
            errorPage = it
        }
        page.root.visibility = View.VISIBLE
        page.noticeTitleView.text = title
        page.noticeMsgView.text = msg
    }

    private fun chooseSortType() {
        if (sortTypes.isEmpty()) {
            return
        }
        OrderSortTypeDialog.show(childFragmentManager, sortTypes, object : OrderSortTypeDialog.OnSelectedListener {
            override fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any? {
                sortType = item.type
                load(false)
                return null
            }
        }).setSelection(sortTypes.indexOfFirst { it.type == sortType }.coerceAtLeast(0))
    }

    private fun grab(order: BroadOrder) {
        val page = activity as? OrderSelectorActivity ?: return
        if (page.isStrivingOrder()) {
            return
        }
        binding?.autoRefreshView?.stop()
        loadingDialog = OrderGrabLoadingDialog.show(childFragmentManager, order.mIsZhipaiOrder)
        page.striver.strive(order, StriveParam(), object : BroadOrderStriver.StriveCallback {
            override fun onStriveSucceed(striveResult: BroadOrderStriveResult) {
                endGrab()
                BroadOrderNoticeLayout.showOrder(order)
                page.finish()
            }

            override fun onOrderStrived(striveResult: BroadOrderStriveResult) = grabFailed(striveResult)

            override fun onOrderCanceled(striveResult: BroadOrderStriveResult) = grabFailed(striveResult)

            override fun onGetOtherStriveResult(striveResult: BroadOrderStriveResult) = grabFailed(striveResult)
        })
    }

    private fun endGrab() {
        (activity as? OrderSelectorActivity)?.striver?.stop()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun grabFailed(result: BroadOrderStriveResult) {
        endGrab()
        if (!isAdded) {
            return
        }
        val info = DialogInfo.Builder()
            .setTitle(result.title ?: getString(R.string.hh_orderselector_grab_failed))
            .setContent(result.text ?: result.errmsg)
            .addButton(DialogInfo.DialogButtonInfo.Builder().text(getString(R.string.hh_orderselector_grab_failed_ok)).type(2).build())
            .build()
        OrderGrabFailDialog(info).show(childFragmentManager, "grab_fail")
        load(false)
    }

    private val adapter = object : RecyclerView.Adapter<CardHolder>() {
        override fun getItemCount() = orders.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CardHolder(InstantOrderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val order = orders[position]
            with(holder.binding) {
                addressFromView.text = order.mFromName
                addressToView.text = order.mToName
                orderTypeTagView.setUrl(order.orderCategoryIcon)
                tagFlowLayout.setTagList(order.tagEntities)
                grabButton.setText(R.string.hh_orderselector_grab)
                grabButton.isGrabbing = false
                grabButton.setOnClickListener {
                    grabButton.isGrabbing = true
                    grab(order)
                }
            }
        }
    }

    private class CardHolder(val binding: InstantOrderCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onDestroyView() {
        request?.let { NetService.getInstance().cancel(it) }
        request = null
        binding = null
        errorPage = null
        super.onDestroyView()
    }

    private companion object {
        const val AUTO_REFRESH_SECONDS = 30
    }
}
