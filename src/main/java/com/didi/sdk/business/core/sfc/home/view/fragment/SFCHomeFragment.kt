/*
 * Runs the SFC home screen: a collapsing app bar holds a header list fed by SFCHomeViewModel, and
 * below it sits either a tabbed pager of order-list fragments, a location prompt, or nothing.
 * onCreateView builds the views and registers the EventBus, HomeStateApi and push listeners, and
 * onDestroyView removes those three. onViewCreated starts observing LiveData, and each onResume
 * refreshes the header and then the order area. The order area is shown only after the index load
 * has succeeded and location is usable. The pager is rebuilt only when the tab list differs from
 * the one last shown, and push messages and bus events trigger the same refreshes.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.PermissionTracker
import com.didi.sdk.business.api.ToggleDialogProvider
import com.didi.sdk.business.core.home.api.HomeStateApi
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.event.GoTopEvent
import com.didi.sdk.business.core.sfc.home.model.event.PublishTravelSuccessEvent
import com.didi.sdk.business.core.sfc.home.model.event.RefreshOrderAreaEvent
import com.didi.sdk.business.core.sfc.home.model.event.ScrollStateEvent
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.util.model.TravelModel
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.business.core.sfc.home.view.component.ModifyTravelView
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment
import com.didi.sdk.business.core.sfc.home.view.binder.DividerBinder
import com.didi.sdk.business.core.sfc.home.view.viewholder.BannerHolder
import com.didi.sdk.business.core.sfc.home.view.viewholder.HomePlatformRulesHolder
import com.didi.sdk.business.core.sfc.home.view.binder.TravelListBinder
import com.didi.sdk.business.core.sfc.home.view.binder.TravelModifyBinder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import com.didi.sdk.business.core.sfc.home.interfaces.IContextContainer
import com.didi.sdk.business.core.sfc.databinding.FragmentHomeBinding
import com.didi.sdk.business.core.sfc.util.ContainerInstance
import com.didi.sdk.business.core.sfc.util.LocationUtils
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.didi.sdk.tools.utils.ktx.getAsDimen
import com.didi.sdk.tools.widgets.behavior.FixedFlingAppbarLayoutBehavior
import com.didi.sdk.tools.widgets.behavior.NoInterceptBehavior
import com.google.android.material.appbar.AppBarLayout
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Acts as the home container for title-bar height changes, passes observer registration to
 * ContainerInstance, and reacts to travel push messages by reloading the travel list.
 */
class SFCHomeFragment : Fragment(), IHomeContainerListener, IContextContainer<Fragment>, SFCTravelPushManager.OnTravelPushListener {

    /**
     * The binding is inflated on first access, which happens in onCreateView. The same binding
     * object is then kept for the fragment's whole life, so every call to onCreateView returns the
     * same root view.
     */
    private val binding: FragmentHomeBinding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    private val viewModel: SFCHomeViewModel by viewModels()

    /**
     * Item types are registered in initView, and the items come from headListLiveData.
     */
    private val headerListAdapter = MultiTypeAdapter()

    /**
     * Receives forwarded activity results and observer registrations; it is created on first use
     * with this fragment as its owner.
     */
    private val containerInstance: ContainerInstance by lazy { ContainerInstance(this) }

    /**
     * Holds the tab list the pager was last built from, compared with equals to decide whether the
     * pager must be rebuilt.
     */
    private var latestTabList: List<TabItem>? = null

    /**
     * Stays null until the first offset callback, so that first callback always posts a
     * ScrollStateEvent.
     */
    private var isPlaceTop: Boolean? = null

    companion object {
        fun newInstance(): Fragment {
            return SFCHomeFragment()
        }
    }

    /**
     * The EventBus registration made here is undone in onDestroyView. initView registers the
     * adapter types before any data can arrive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBus.getDefault().register(this)
        initView()
        initListener()
        return binding.root
    }

    /**
     * Observers are attached here because viewLifecycleOwner is only available once the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
    }

    /**
     * If the index has not loaded yet, refreshOrderArea returns early, and the tabList observer
     * calls it again once tabs arrive.
     */
    override fun onResume() {
        super.onResume()
        refreshHeadArea()
        refreshOrderArea()
    }

    /**
     * Listeners are removed before super so that no event reaches a view being torn down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        HomeStateApi.instance.removeListener(this)
        SFCTravelPushManager.unregisterListener(this)
        super.onDestroyView()
    }

    /**
     * Results are also passed to containerInstance so that its observers can handle requests they
     * started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        containerInstance.handleActivityResult(requestCode, resultCode, data)
    }

    private fun initView() {
        binding.rvHeader.layoutManager = LinearLayoutManager(context)
        binding.rvHeader.adapter = headerListAdapter
        // Tapping modify republishes the travel, sending its id under the key travel_id, and
        // TravelIdHandler receives the outcome.
        headerListAdapter.register(ListType.TravelModifyItem::class.java,
                TravelModifyBinder(this, object : ModifyTravelView.Listener {
                    override fun onModify(travelModel: TravelModel) {
                        viewModel.publishTravel(mapOf("travel_id" to travelModel.travelId), TravelIdHandler(this@SFCHomeFragment))
                    }

                }))
        headerListAdapter.register(ListType.TravelListItem::class.java,
                TravelListBinder(inviteMoreClickBlock, travelItemClick))
        headerListAdapter.register(ListType.Divider::class.java, DividerBinder())
        headerListAdapter.register(ListType.PlatformRulesItem::class.java, HomePlatformRulesHolder())
        headerListAdapter.register(ListType.Banner::class.java, BannerHolder())

        // A null outline provider leaves the app bar with no outline, so it casts no elevation
        // shadow, while the collapsing toolbar keeps a bounds outline.
        binding.appBar.outlineProvider = null
        binding.collapsingToolbar.outlineProvider = ViewOutlineProvider.BOUNDS
    }

    private fun initListener() {
        // Posts an event only when the app bar switches between fully collapsed and not
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isTop = 1f * abs(verticalOffset) / appBarLayout.totalScrollRange >= 1f
            if (isPlaceTop == isTop) {
                return@addOnOffsetChangedListener
            }
            isPlaceTop = isTop
            EventBus.getDefault().post(ScrollStateEvent(isTop))
        }

        // These two registrations are undone in onDestroyView.
        HomeStateApi.instance.addListener(this)
        SFCTravelPushManager.registerListener(this)
    }

    private fun initData() {
        SFCHomeInfoManager.register(this)
        // A network error swaps the whole content container for the error page.
        viewModel.showNetErrorView.observe(viewLifecycleOwner) { isNetError ->
            if (isNetError) {
                showPageErrorLayout()
            } else {
                hidePageErrorLayout()
            }
        }
        // Replaces the whole item list and rebinds every row.
        viewModel.headListLiveData.observe(viewLifecycleOwner) { items ->
            headerListAdapter.setItems(items)
            headerListAdapter.notifyDataSetChanged()
        }
        // Any new tab list re-runs the order-area decision, which covers tabs arriving after
        // onResume has already returned early.
        viewModel.tabList.observe(viewLifecycleOwner) {
            refreshOrderArea()
        }
    }

    /**
     * The success flag is checked right after the index refresh is requested, and the travel list
     * is refreshed only when that flag reports success.
     */
    private fun refreshHeadArea() {
        viewModel.refreshSfcIndex()
        if (!viewModel.sfcIndexLoadSucceed()) return
        viewModel.refreshTravelList()
    }

    /**
     * Picks the lower layout. If the index has not loaded, nothing happens. If location services
     * are off or permission is missing, the location prompt shows. A non-empty tab list that
     * differs from the last one rebuilds the pager, an equal one just shows it again, and a null
     * or empty list leaves only the header.
     */
    private fun refreshOrderArea() {
        if (!viewModel.sfcIndexLoadSucceed()) return

        val isLocationEnabled = LocationUtils.isLocationEnabled()
        if (!(isLocationEnabled && LocationUtils.hasLocationPermission())) {
            showLocationDisableLayout()
            return
        }

        val tabList = viewModel.tabList.value
        if (!tabList.isNullOrEmpty()) {
            if (latestTabList != viewModel.tabList.value) {
                initMatchOrderList(tabList)
            } else {
                showMatchOrderListLayout()
            }
            // Recorded only on the non-empty path, so an empty list in between does not reset it.
            latestTabList = tabList
        } else {
            showOnlyHeaderListLayout()
        }
    }

    /**
     * true installs FixedFlingAppbarLayoutBehavior and false installs NoInterceptBehavior. The
     * behavior is replaced only when its class differs, which keeps the current instance and its
     * scroll state. Nothing changes if the app bar's parameters are not
     * CoordinatorLayout.LayoutParams.
     */
    private fun setAppbarBehaviorIntercept(intercept: Boolean) {
        val targetBehavior = if (intercept) FixedFlingAppbarLayoutBehavior(context)
        else NoInterceptBehavior(context)
        val params = (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)
        val behavior = params?.behavior
        if (behavior == null || behavior.javaClass != targetBehavior.javaClass) {
            params?.behavior = targetBehavior
        }
    }

    /**
     * Hides the content container, sets the error page's padding and texts, and wires the reload
     * button to request the index again and log error_id 1.
     */
    private fun showPageErrorLayout(){
        binding.pageError.root.visibility = View.VISIBLE
        binding.clContainer.visibility = View.GONE
        binding.pageError.root.apply {
            setPadding(getAsDimen(R.dimen._15_dp), getAsDimen(R.dimen._124_dp),
                getAsDimen(R.dimen._15_dp), getAsDimen(R.dimen._15_dp))
        }
        binding.pageError.icon.setImageResource(R.drawable.hh_sfc_icon_error)
        binding.pageError.title.text = ResourceUtils.getString(R.string.hh_sfc_net_fail_tip)
        binding.pageError.button.text = ResourceUtils.getString(R.string.hh_sfc_reload)
        binding.pageError.button.setOnClickListener {
            viewModel.refreshSfcIndex()
            EventTracker.getInstance().trackEvent("hh_home_error_bt_ck", mapOf(
                "page" to "sfc_home",
                "error_id" to 1
            ))
        }
    }

    private fun hidePageErrorLayout(){
        binding.pageError.root.visibility = View.GONE
        binding.clContainer.visibility = View.VISIBLE
    }

    /**
     * The tab-and-pager layout uses the fling-fixed behavior so that the app bar takes part in
     * scrolling.
     */
    private fun showMatchOrderListLayout() {
        setAppbarBehaviorIntercept(true)
        binding.sfcTabLayout.visibility = View.VISIBLE
        binding.viewpager.visibility = View.VISIBLE
        binding.nsvEmpty.visibility = View.GONE
    }

    /**
     * The button logs error_id 3 and then handles one problem per tap: first it opens the location
     * toggle page, then the permission dialog. Only when both are fine does it re-run
     * refreshOrderArea.
     */
    private fun showLocationDisableLayout() {
        setAppbarBehaviorIntercept(true)

        binding.nsvEmpty.visibility = View.VISIBLE
        binding.sfcTabLayout.visibility = View.GONE
        binding.viewpager.visibility = View.GONE

        binding.locationAuth.icon.setImageResource(R.drawable.hh_sfc_icon_error)
        binding.locationAuth.title.text = ResourceUtils.getString(R.string.hh_sfc_location_disable_tip)
        binding.locationAuth.button.text = ResourceUtils.getString(R.string.hh_sfc_location_disable_btn)
        binding.locationAuth.button.setOnClickListener {
            EventTracker.getInstance().trackEvent("hh_home_error_bt_ck", mapOf(
                    "page" to "sfc_home",
                    "error_id" to 3
            ))

            if (!LocationUtils.isLocationEnabled()) {
                activity?.let { ToggleDialogProvider.getInstance().openTogglePage(it, null) }
                return@setOnClickListener
            }

            if (!LocationUtils.hasLocationPermission()) {
                activity?.let { activity ->
                    PermissionTracker.getInstance().showPermissionDialog(activity, getString(R.string.hh_sfc_permission_loc_permission))
                }
                return@setOnClickListener
            }

            refreshOrderArea()
        }
    }

    /**
     * With no pager below, the app bar uses the non-intercepting behavior.
     */
    private fun showOnlyHeaderListLayout() {
        setAppbarBehaviorIntercept(false)

        binding.viewpager.visibility = View.GONE
        binding.nsvEmpty.visibility = View.GONE
        binding.sfcTabLayout.visibility = View.GONE
    }

    /**
     * A new adapter is built each time, with one fragment per tab, each told its index and the
     * total count. Swiping is disabled, so tabs change only through sfcTabLayout.
     */
    private fun initMatchOrderList(tabItems: List<TabItem>) {
        showMatchOrderListLayout()

        val viewPageAdapter = SimpleFragmentListAdapter(this)
        val fragmentList = ArrayList<Fragment>()
        tabItems.forEachIndexed { index, item ->
            val fragment = MatchOrderListFragment.newInstance(index, tabItems.size, item)
            fragmentList.add(fragment)
        }
        viewPageAdapter.setFragments(fragmentList)
        binding.viewpager.adapter = viewPageAdapter
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.setCurrentItem(getDefaultCurrentItem(tabItems))

        binding.sfcTabLayout.setupWithViewPager(binding.viewpager, tabItems)
    }

    /**
     * Returns the first tab flagged as default, or 0 if none is. For example, [a, b(default),
     * c(default)] gives 1.
     */
    private fun getDefaultCurrentItem(tabList: List<TabItem>): Int {
        for ((index, item) in tabList.withIndex()) {
            if (item.isDefault) {
                return index
            }
        }
        return 0
    }

    /**
     * Collapses the app bar fully by setting its offset to minus the scroll range, but only when
     * the installed behavior is an AppBarLayout.Behavior.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeGoTopEventChanged(event: GoTopEvent) {
        val params = (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)
        val behavior = params?.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setTopAndBottomOffset(0 - binding.appBar.totalScrollRange)
        }
    }

    /**
     * Lets other components ask for the order-area decision to be re-run, for example after their
     * state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeRefreshOrderArea(event: RefreshOrderAreaEvent) {
        refreshOrderArea()
    }

    /**
     * A null item or a missing id sends an empty string as the travel id, and TravelStatusHandler
     * receives the status result.
     */
    private val inviteMoreClickBlock: (SFCTravelResponse.TravelItem?) -> Unit = { travelItem ->
        viewModel.checkTravelStatus(
                travelItem?.info?.travelId ?: "",
                TravelStatusHandler(this@SFCHomeFragment, travelItem))
    }

    /**
     * Opens order selection for the tapped travel, using an empty id when none is present.
     */
    private val travelItemClick: (SFCTravelResponse.TravelItem?) -> Unit = { travelItem ->
        SFCChooseOrderActivity.start(activity, travelItem?.info?.travelId ?: "")
    }

    /**
     * Holds fragments built in advance. createFragment returns the stored instance for a position
     * instead of creating a new one, and the item count follows the last list passed to
     * setFragments.
     */
    private class SimpleFragmentListAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        private val fragments = ArrayList<Fragment>()

        /**
         * Clears the old list and copies the new one in, replacing it entirely.
         */
        fun setFragments(fragments: List<Fragment>) {
            this.fragments.clear()
            this.fragments.addAll(fragments)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }


    /**
     * The fragment itself is the owner exposed to container users.
     */
    override fun getOwnerContainer(): Fragment {
        return this
    }

    override fun addObserver(observer: IContainerObserver) {
        containerInstance.addObserver(observer)
    }

    override fun removeObserver(observer: IContainerObserver) {
        containerInstance.removeObserver(observer)
    }

    /**
     * The same top margin is applied to both the content container and the error page, so either
     * one sits below the title bar. Reassigning layoutParams makes the view lay out again.
     */
    override fun onTitleBarHeightChanged(topMargin: Int) {
        binding.clContainer.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
        }
        binding.pageError.root.apply {
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
        }
    }

    /**
     * Lets the view model react to a travel published elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishTravelSuccess(event: PublishTravelSuccessEvent) {
        viewModel.publishTravelSuccess()
    }

    /**
     * Order-cancel, order-paid and travel-cancel pushes each reload the travel list; the push
     * payload itself is not read.
     */
    override fun onReceiveOrderCancel(model: OrderCancelModel) {
        viewModel.refreshTravelList()
    }

    override fun onReceiveOrderPaid(model: OrderPaidModel) {
        viewModel.refreshTravelList()
    }

    override fun onReceiveTravelCancel(model: TravelCancelModel) {
        viewModel.refreshTravelList()
    }

}
