/*
 * Shows one travel-type tab of a matched order list: a filter bar, a pull-to-refresh list of order
 * cards and two floating buttons, all driven by SFCMatchOrderListViewModel. Filter picks, city
 * results from SelectCityActivity, pulls, button taps and a local broadcast all end in a view
 * model reload. The fragment then redraws from the view model's order list and refresh state
 * codes. The travel tip above the list is rebuilt from the home info manager's templates when the
 * start address, city or business area changes. Listeners are registered in onCreateView, data is
 * loaded and observed in onViewCreated, and all three registrations are removed in onDestroyView.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.widget.TextView
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.SFCApiManager
import com.didi.sdk.business.core.sfc.api.model.InviteParam
import com.didi.sdk.business.core.sfc.databinding.MatchOrderListBinding
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import com.didi.sdk.business.core.sfc.home.interfaces.IContextContainer
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.event.ScrollStateEvent
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.view.binder.EmptyItemBinder
import com.didi.sdk.business.core.sfc.home.view.binder.ErrorItemBinder
import com.didi.sdk.business.core.sfc.home.view.binder.NoMoreBinder
import com.didi.sdk.business.core.sfc.home.view.viewholder.OrderItemHolder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.widget.AddressListDialog
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity
import com.didi.sdk.business.core.sfc.util.ContainerInstance
import com.didi.sdk.business.view.button.SecurityGrabButton
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.didi.sdk.tools.utils.ktx.TemplateUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sdk.poibase.model.RpcPoi
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as an IContextContainer that owns itself and hands observers to ContainerInstance, and as a
 * home info listener whose only reaction is to redraw the travel tip.
 */
class MatchOrderListFragment : Fragment(), IContextContainer<Fragment>, SFCHomeInfoManager.OnHomeTravelInfoChangedListener {

    companion object {
        private const val ARGS_POSITION = "args_position"
        private const val ARGS_TAB_ITEM = "args_tab_item"
        private const val ARGS_TAB_COUNT = "args_tab_count"
        /**
         * Passed to SelectCityActivity.launch and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_CITY = 0x10
        private const val ACTION_SFC_MATCH_ORDER_LIST_REFRESH = "action_sfc_match_order_list_refresh"
        private const val PARAM_SFC_MATCH_ORDER_LIST_POSITION = "param_sfc_match_order_list_position"

        /**
         * The arguments bundle holds position, tab count and tab item, which the lazy fields below
         * read back, so an instance built without this factory sees all three as null.
         */
        fun newInstance(position: Int, tabCount: Int, tabItem: TabItem): MatchOrderListFragment {
            return MatchOrderListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGS_POSITION, position)
                    putInt(ARGS_TAB_COUNT, tabCount)
                    putSerializable(ARGS_TAB_ITEM, tabItem)
                }
            }
        }

        /**
         * Every live instance's receiver gets this broadcast, but only the one created with the
         * same position reloads; for example, position 1 reloads only the instance built with
         * position 1.
         */
        fun refreshOrderListByPosition(position: Int) {
            BroadcastUtil.sendBroadcastWithIntent(ACTION_SFC_MATCH_ORDER_LIST_REFRESH, IntentPositionLambda(position))
        }
    }


    /**
     * Inflated once on first access and reused for the fragment's lifetime; onCreateView returns
     * its root.
     */
    internal val binding by lazy { MatchOrderListBinding.inflate(layoutInflater) }
    private val containerInstance by lazy { ContainerInstance(this) }

    /**
     * Display callbacks that the filter layout hands over when a selector opens; they are kept so
     * that the result of a later dialog or activity can be written back to that selector.
     */
    internal var businessAreaCallback: SFCFilterLayout.DisplayCallback? = null
    /**
     * Current destination county pick, passed as the preselection of the county dialog and cleared
     * when the start city changes.
     */
    internal var selectDestCountyPickItem: SFCSimpleListDialog.PickItem? = null
    internal var countyCallback: SFCFilterLayout.DisplayCallback? = null
    internal var citySelectCallback: SFCFilterLayout.DisplayCallback? = null
    /**
     * Last isTop value from ScrollStateEvent and one of the two inputs to the refresh button's
     * visibility.
     */
    private var isPlaceTop = false

    /**
     * Null when arguments are missing; a null position then matches no broadcast and none of the
     * first or last checks in onResume.
     */
    private val tabItem by lazy { arguments?.getSerializable(ARGS_TAB_ITEM) as? TabItem }
    internal val position by lazy { arguments?.getInt(ARGS_POSITION, 0) }
    private val tabCount by lazy { arguments?.getInt(ARGS_TAB_COUNT, 0) }

    internal val viewModel by viewModels<SFCMatchOrderListViewModel>()

    /**
     * Items are bound by their class to the binders registered in initView.
     */
    private val orderListAdapter = MultiTypeAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unregistered in onDestroyView, so ScrollStateEvent is handled only while the view
        // exists.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the filter layout, adapter and listeners exist before the
        // first reload.
        initData()
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra yields -1 and is dropped, so only non-negative positions are
            // compared.
            val position = intent?.getIntExtra(PARAM_SFC_MATCH_ORDER_LIST_POSITION, -1) ?: -1
            if (position < 0) return
            if (this@MatchOrderListFragment.position != null && position == this@MatchOrderListFragment.position) {
                viewModel.autoRefreshBusinessOrderList()
            }
        }
    }

    /**
     * Picks the filter bar shape by the tab's place: a single tab gets the middle shape, the first
     * the left, the last the right, and others the middle. With tabCount 3, position 0 gives left,
     * 1 gives middle and 2 gives right. With tabCount 1, position 0 still gives middle because the
     * single-tab check comes first. With no arguments, the middle shape is used.
     */
    override fun onResume() {
        super.onResume()
        val tabCount = this.tabCount
        if (tabCount == 1) {
            binding.filterContainer.background = ResourceUtils.getDrawable(R.drawable.hh_sfc_bg_filter_layout_mid)
        } else if (position == 0) {
            binding.filterContainer.background = ResourceUtils.getDrawable(R.drawable.hh_sfc_bg_filter_layout_left)
        } else if (position == (tabCount ?: 0) - 1) {
            binding.filterContainer.background = ResourceUtils.getDrawable(R.drawable.hh_sfc_bg_filter_layout_right)
        } else {
            binding.filterContainer.background = ResourceUtils.getDrawable(R.drawable.hh_sfc_bg_filter_layout_mid)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the result code check, so container observers also see canceled
        // results.
        containerInstance.handleActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SELECT_CITY -> {
                // A missing or non-Address extra leaves all state untouched.
                val city = data?.getSerializableExtra("result_city_data") as? Address
                if (city != null) {
                    if (viewModel.cityAddress?.id != city.id) {
                        // 起点城市发生了变化，所以，终点城市同步变化
                        selectDestCountyPickItem = null
                        viewModel.desCountyAddress = null
                    }
                    viewModel.cityAddress = city
                    // Writes the new city id into the selector that handed over its callback when
                    // opened; a null id is shown as an empty string.
                    citySelectCallback?.setSelectValue(city.id ?: "")
                    refreshTravelTip()
                    viewModel.autoRefreshBusinessOrderList()
                    // Tracked with select type "city_select" and the city id as filter name, plus
                    // the common page and travel type keys.
                    EventTracker.get().track("hh_sfc_filter_content_ck", getAllTrackAttrs("city_select", city.id))
                }
            }
        }
    }

    override fun onDestroyView() {
        // Undoes the registrations made in onCreateView and initListener, so none of these
        // callbacks reach a view that is gone.
        EventBus.getDefault().unregister(this)
        SFCHomeInfoManager.removeListener(this)
        BroadcastUtil.unregisterLocal(broadcastReceiver)
        super.onDestroyView()
    }

    private fun initView() {
        with(binding) {
            // The tag differs per tab position; a null position gives "sfc_match_order_null".
            refreshLayout.setUniqueTag("sfc_match_order_${position}")
            matchOrderList.layoutManager = LinearLayoutManager(context)
            matchOrderList.adapter = orderListAdapter
        }
        orderListAdapter.apply {
            register(
                ListType.Error::class.java,
                ErrorItemBinder { // 错误重试
                    // Retry reloads the same way as the refresh button and tracks error id 0x2.
                    viewModel.autoRefreshBusinessOrderList()
                    EventTracker.get()
                            .track("hh_home_error_bt_ck", mapOf("page" to "sfc_home", "error_id" to 0x2))
                }
            )
            register(
                ListType.EmptyItem::class.java,
                EmptyItemBinder()
            )
            register(ListType.NoMore::class.java, NoMoreBinder())
            register(
                ListType.OrderItem::class.java,
                OrderItemHolder(
                    { passengerCard: SFCOrderResponse.PassengerCard?, cheatModel: BroadOrderCheatModel? ->
                        val orderService = SFCApiManager.get().inviteService
                        val orderId = passengerCard?.orderInfo?.orderId ?: ""
                        val builder = InviteParam.Builder()
                        builder.setCardId(passengerCard?.id)
                        builder.setSeatCount(passengerCard?.orderInfo?.seatCount)
                        builder.setCityId(SFCHomeInfoManager.get().cityId)
                        builder.setCheatInfo(cheatModel.toString())
                        orderService.inviteAndJumpTravelDetail(builder.build(orderId), MatchOrderInviteErrorListener(this@MatchOrderListFragment))
                    },
                    { passengerCard: SFCOrderResponse.PassengerCard? ->
                        val orderId = passengerCard?.orderInfo?.orderId ?: ""
                        // Second card callback asks the view model to check the order, passing a
                        // callback that holds this fragment and the card.
                        viewModel.checkStriveOrder(orderId, PassengerCardCallback(this@MatchOrderListFragment, passengerCard))
                    }
                )
            )

        }
        binding.refreshLayout.setRefreshHeight(300)
        binding.filterLayout.setTrackParams(getCommonTrackAttrs())
    }

    /**
     * Select type and filter name are put first, then page and travel type, so ("city_select", id)
     * gives four keys: select_type, filter_name, page and travel_type.
     */
    internal fun getAllTrackAttrs(selectType: String?, filterName: String?) = mutableMapOf<String, Any?>().apply {
        put("select_type", selectType)
        put("filter_name", filterName)
    }.also {
        it.putAll(getCommonTrackAttrs())
    }

    // The filter's parts under the names the business area and county listeners give them.
    internal fun businessAreaItem(): TextView? = binding.filterLayout.findSelectText("popular_select")

    /**
     * Same lookup as businessAreaItem, but by the "county_select" name.
     */
    internal fun countyItem(): TextView? = binding.filterLayout.findSelectText("county_select")

    /** What the filter shows beside its items: the travel tip of the picks. */
    internal fun refreshFilterLayout() = refreshTravelTip()

    /**
     * Returns the same map as getAllTrackAttrs.
     */
    internal fun buildTrackParams(selectType: String?, filterName: String?) = getAllTrackAttrs(selectType, filterName)

    /**
     * Only stores the pick as the next preselection; it neither reloads the list nor updates the
     * tip.
     */
    internal fun applyPickItem(item: SFCSimpleListDialog.PickItem) {
        selectDestCountyPickItem = item
    }

    /**
     * travel_type is null when the tab item is missing.
     */
    private fun getCommonTrackAttrs() = mapOf("page" to "sfc_home", "travel_type" to tabItem?.typeString)

    private fun initListener() {
        with(binding) {
            refreshLayout.setOnRefreshListener(OnRefreshListener { onRefresh() })
            refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { onLoadMore() })
            filterLayout.setItemClickListener(FilterReceiveClickListener())
            // When a selector opens, its display callback is saved and its choices are fetched.
            // City goes to SelectCityActivity. Business areas and destination counties are
            // requested from the view model, and the observers in initData show the lists it
            // publishes.
            filterLayout.setSelectModelResultListener(object : SFCFilterLayout.SelectModelResultListener {
                override fun onSelectCallback(selectType: String, callback: SFCFilterLayout.DisplayCallback) {
                    when (selectType) {
                        "city_select" -> {
                            citySelectCallback = callback
                            SelectCityActivity.launch(
                                this@MatchOrderListFragment,
                                REQUEST_CODE_SELECT_CITY
                            )
                        }
                        "popular_select" -> {
                            businessAreaCallback = callback
                            viewModel.getAndShowBusinessArea()
                        }
                        "county_select" -> {
                            countyCallback = callback
                            viewModel.getAndShowDestCountyInfo()
                        }
                    }
                }

                // Item and sort choices go straight to the view model and reload; selectType is
                // not read.
                override fun onSelectItem(selectType: String, item: SelectItem?) {
                    viewModel.selectItem = item
                    viewModel.autoRefreshBusinessOrderList()
                }

                override fun onSelectSort(selectType: String, item: SortItem?) {
                    viewModel.sortItem = item
                    viewModel.autoRefreshBusinessOrderList()
                }
            })
            matchOrderList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Back-to-top shows once the list has scrolled further than the root view's
                    // height: with a 1600 px root, an offset of 1700 shows it and 1500 hides it.
                    backTopButton.visibility = if (recyclerView.computeVerticalScrollOffset() > root.height) View.VISIBLE else View.GONE
                }
            })
            refreshButton.setOnClickListener { onRefreshClick(it) }
            backTopButton.setOnClickListener { onRelocationClick(it) }
            // Both registrations are removed in onDestroyView.
            SFCHomeInfoManager.addListener(this@MatchOrderListFragment)
            BroadcastUtil.registerLocal(broadcastReceiver, ACTION_SFC_MATCH_ORDER_LIST_REFRESH)
        }
    }

    private fun onRefresh() {
        // Pull-down passes 1 and load-more passes 2 to the same loader.
        viewModel.getBusinessOrderList(1)
    }

    private fun onLoadMore() {
        viewModel.getBusinessOrderList(2)
    }

    private fun onRefreshClick(view: View) {
        viewModel.autoRefreshBusinessOrderList()
        EventTracker.get().trackEvent("hh_sfc_home_refresh_ck")
    }

    private fun onRelocationClick(view: View) {
        // After the smooth scroll, the scroll listener hides the button once the offset drops to
        // the root height.
        binding.matchOrderList.smoothScrollToPosition(0)
        EventTracker.get().trackEvent("hh_sfc_home_relocation_ck")
    }

    private fun initData() {
        // tabId is set before the first reload is started.
        viewModel.tabId = tabItem?.type
        binding.filterLayout.run {
            setData(tabItem?.selectModels)
        }
        viewModel.autoRefreshBusinessOrderList()

        with (viewModel) {
            // All four observers are tied to viewLifecycleOwner, not to the fragment.
            businessAreaList.observe(viewLifecycleOwner) { onAddressList(it) }
            destCountyList.observe(viewLifecycleOwner) { onDestList(it) }
            orderList.observe(viewLifecycleOwner) { onOrderList(it) }
            refreshState.observe(viewLifecycleOwner) { onState(it) }
        }
    }

    private fun onAddressList(addresses: List<Address>?) {
        // A null or empty list shows a toast and opens no dialog, while the saved
        // businessAreaCallback keeps its value.
        if (addresses.isNullOrEmpty()) {
            ToastManager.get().show(R.string.hh_sfc_home_filter_list_none_tip)
            return
        }
        AddressListDialog.show(addresses, DisplayCallbackImpl(this))
    }

    private fun onDestList(destList: List<Address>?) {
        if (destList.isNullOrEmpty()) {
            ToastManager.get().show(R.string.hh_sfc_home_filter_list_none_tip)
            return
        }
        // Each county becomes a pick keyed by its id, or by an empty string when the id is null.
        val selectItems = ArrayList<SFCSimpleListDialog.PickItem>(destList.size).apply {
            destList.forEach {
                add(SFCSimpleListDialog.PickItem(it.id ?: "", it))
            }
        }
        SFCSimpleListDialog.show(
            ResourceUtils.getString(R.string.hh_sfc_select_dest_address_title),
            selectItems,
            selectDestCountyPickItem,
            DestAddressPickListener(this)
        )
    }

    private fun onOrderList(orderList: List<Any?>?) {
        // A null list clears the adapter, the whole list is redrawn, and then the refresh button's
        // visibility is recomputed.
        orderListAdapter.setItems(orderList ?: arrayListOf<Any>())
        orderListAdapter.notifyDataSetChanged()
        SecurityGrabButton.hide()
        updateRefreshBtnVisible()
    }

    private fun onState(state: Int?) {
        // Codes set how the refresh layout finishes: 1 starts a refresh from the top, 2 to 4 end a
        // pull-down and 5 to 7 end a load-more. Codes 3 and 6 mark no more data and turn load-more
        // off; 4 and 7 pass false to the finish call. Codes 2, 5 and 7, null and any other unknown
        // code turn load-more on, while 1 and 4 leave it as it is.
        when (state) {
            1 -> {
                // Skipped while a refresh runs, so it is not started twice; the list is scrolled
                // to 0 first so the header is in view.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.matchOrderList.scrollToPosition(0)
                    binding.refreshLayout.autoRefresh()
                }
            }
            2 -> {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableLoadMore(true)
            }
            3 -> {
                binding.refreshLayout.finishRefreshWithNoMoreData()
                binding.refreshLayout.setEnableLoadMore(false)
            }
            4 -> {
                binding.refreshLayout.finishRefresh(false)
            }
            5 -> {
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(true)
            }
            6 -> {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshLayout.setEnableLoadMore(false)
            }
            7 -> {
                binding.refreshLayout.finishLoadMore(false)
                binding.refreshLayout.setEnableLoadMore(true)
            }
            else -> {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    internal fun refreshTravelTip() {
        // With the travel info switch off, the tip is hidden for every tab type.
        if (!SFCHomeInfoManager.get().isTravelInfoEnabled) {
            binding.travelTipText.visibility = View.GONE
            return
        }
        // Tab type 2 aims at the destination county id, else the chosen city id, else the city
        // selector's title. Type 1 aims at the business area id, else the popular selector's
        // title. Other types hide the tip.
        when (tabItem?.type) {
            2 -> {
                val from = SFCHomeInfoManager.fromTitle
                // dest 从终点地址或者城市选择器城市中获取
                val dist = if (!TextUtil.isEmpty(viewModel.desCountyAddress?.id)) {
                    viewModel.desCountyAddress?.id
                } else {
                    viewModel.cityAddress?.id
                }
                val cityTitle = tabItem?.selectModels?.firstOrNull { it.type == "city_select" }?.title
                // An empty start title or target makes the helper return null, which hides the
                // tip.
                val tip = getTravelHighlightTemplateTip(from, if (TextUtil.isEmpty(dist)) cityTitle ?: "" else dist)
                if (TextUtil.isEmpty(tip)) {
                    binding.travelTipText.visibility = View.GONE
                } else {
                    binding.travelTipText.visibility = View.VISIBLE
                    binding.travelTipText.text = TextUtil.highlightColor(tip, ResourceUtils.getColor(R.color.primary_color))
                }
            }
            1 -> {
                val from = SFCHomeInfoManager.fromTitle
                val dist = viewModel.businessAreaAddress?.id
                val popularTitle = tabItem?.selectModels?.firstOrNull { it.type == "popular_select" }?.title
                // popularTitle may be null here; the helper then returns null and the tip is
                // hidden.
                val tip = getTravelHighlightTemplateTip(from, if (TextUtil.isEmpty(dist)) popularTitle else dist)
                if (TextUtil.isEmpty(tip)) {
                    binding.travelTipText.visibility = View.GONE
                } else {
                    binding.travelTipText.visibility = View.VISIBLE
                    binding.travelTipText.text = TextUtil.highlightColor(tip, ResourceUtils.getColor(R.color.primary_color))
                }
            }
            else -> {
                binding.travelTipText.visibility = View.GONE
            }
        }
    }

    /**
     * Both inputs must be non-empty. The start title is wrapped in braces before it fills the head
     * template, so "X" becomes "{X}", while the target fills the tail as is. The parts are joined
     * only when both come out non-empty.
     */
    private fun getTravelHighlightTemplateTip(from: String?, to: String?): String? {
        if (TextUtil.isEmpty(from) || TextUtil.isEmpty(to)) return null
        val head = SFCHomeInfoManager.get().templateHead ?: ""
        val tail = SFCHomeInfoManager.get().templateTail ?: ""
        val realHead = TemplateUtils.fillTemplate(head, "{${from}}")
        val realTail = TemplateUtils.fillTemplate(tail, to)
        if (TextUtil.isEmpty(realHead) || TextUtil.isEmpty(realTail)) return null
        return "${realHead}${realTail}"
    }

    /**
     * Delivered on the main thread because it changes a view's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeTopEventChanged(event: ScrollStateEvent) {
        isPlaceTop = event.isTop
        updateRefreshBtnVisible()
    }

    private fun updateRefreshBtnVisible() {
        // Visible only when the list sits at the top and the view model is not refreshing; every
        // other combination hides it.
        binding.refreshButton.visibility = if (isPlaceTop && !viewModel.isRefreshing) View.VISIBLE else View.GONE
    }

    override fun getOwnerContainer(): Fragment = this

    override fun addObserver(observer: IContainerObserver) {
        // The observer list lives in ContainerInstance, which also receives every activity result
        // first.
        containerInstance.addObserver(observer)
    }

    override fun removeObserver(observer: IContainerObserver) {
        containerInstance.removeObserver(observer)
    }

    /**
     * A start address change only redraws the tip; the list is not reloaded here.
     */
    override fun onCurrentAddressChanged(address: RpcPoi?) {
        refreshTravelTip()
    }
}
