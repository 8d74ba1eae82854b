/*
 * Hosts the bottom address list of a POI selection page: a scroll view holding a header, a
 * RecyclerView of places and a footer, plus progress, error and custom empty states that take
 * turns on screen. Typed keywords go through queryAddress, which writes the keyword onto the
 * shared PoiSelectParam and posts a main-thread message throttled to the 599 ms window; the
 * handler then calls loadData, which sends the keyword to the presenter, or asks for
 * recommendations when it is blank. Answers come back through updateAddressContentView and its
 * wrappers, which pick rec_poi_list or result, feed the adapter and set up the footer. init and
 * setAddressPresenter must run before loading, because until then poiSelectParam and the presenter
 * are null and the null-safe calls on them either do nothing or pass null.
 */
package com.sdk.address.address.bottom

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.AddressManager
import com.sdk.address.R
import com.sdk.address.address.bottom.type.PoiSelectType
import com.sdk.address.address.confirm.destination.DestinationTrack
import com.sdk.address.address.widget.SweepView
import com.sdk.address.report.ReportPoiButtonView
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.address.report.AddressReport
import com.sdk.address.util.AddressUtils
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.address.util.needWrongReport
import com.sdk.address.waypointV6.track.WayPointTrackV6
import com.sdk.address.widget.empty.EmptyView
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiBaseFactory
import com.sdk.poibase.PoiBaseApi
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * Holds the list's state and decides which layer is visible: progress, content scroll view, the
 * stock error view, or a custom empty view.
 */
class BottomAddressRvContainer : FrameLayout {

    private lateinit var errorAddressEmptyView: EmptyView<*>
    private lateinit var addressProgressLayout: ViewGroup
    private lateinit var rvContainer: RelativeLayout
    private lateinit var addressContentScrollView: NestedScrollView
    /**
     * Public so callers can reach the header directly; it is assigned in initView and is the same
     * view as addressContract and addressListView.
     */
    lateinit var rvHeaderLayout: BottomAddressRvHeaderLayout
    private lateinit var recyclerView: RecyclerView
    lateinit var rvFooterLayout: BottomAddressRvFooterLayout


    private var poiSelectType = PoiSelectType.POI_SELECT
    /**
     * Holds the last recommendation answer handed to init or setRecSug; loadData(false, ...) shows
     * it again without a network call.
     */
    private var rpcRecSug: RpcRecSug? = null
    /**
     * The list last given to the adapter, either recommendations or search results. The footer
     * reads its first item's search id, and the wrong-report button receives the whole list.
     */
    private var reportAddresses: ArrayList<RpcPoi>? = null
    private var commonAddressList: ArrayList<RpcPoi> = ArrayList()
    private var recResultLastDisplayTime: Long = 0 //推荐页面展示时间戳
    /**
     * Key for AddressManager.getCustomEmptyView, so each page instance can register its own empty
     * view.
     */
    private var hashCode = 0
    private lateinit var adapter: BottomAddressAdapter
    private var isHidePoiTag = false

    private var customEmptyView: View? = null
    private var fragmentManager: FragmentManager? = null
    private var deleteEnable = true
    private var reportWrongEnable = true
    /**
     * Set by loadData from whether the keyword is blank. It only feeds the report parameters,
     * while isRecAction picks which list is shown.
     */
    private var isRecList = false
    private var hostActivity: Activity? = null
    private var searchId: String? = null
    private var poiSelectParam: PoiSelectParam<*, *>? = null
    private lateinit var wrongReportButton: ReportPoiButtonView
    private var addressSelectedListener: AddressSelectedListener? = null

    private var isRecAction = true

    //目的地相关
    private var companyAddress: RpcCommonPoi? = null
    /**
     * Kept so that a local reload through loadData(false, ...) can apply home and company again.
     */
    private var homeAddress: RpcCommonPoi? = null
    private var bottomAddressPresenter: IBottomAddressPresenter? = null

    //搜索相关
    private var lastQueryTime: Long = 0
    private var tipsBarInfo: TipsBarInfo? = null
    /**
     * Runs on the main looper, so the delayed query calls loadData on the UI thread even when
     * queryAddress was called from another thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WAY_POINT_HANDLER_WHAT_V6) {
                // A message whose obj is not a String gives null, and loadData treats null as a
                // blank keyword, which means recommendations.
                loadData(true, msg.obj as? String, false)
            }
        }
    }

    private lateinit var poiBaseApi : PoiBaseApi

    private lateinit var mNestedScrollViewExposeHelper: NestScrollViewExposeHelper

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        poiBaseApi = PoiBaseFactory.create(context)
        val containerView: View = LayoutInflater.from(context)
            .inflate(R.layout.poi_one_address_address_rv_container, this)
        wrongReportButton = containerView.findViewById(R.id.poi_one_address_wrong_report_btn)
        addressProgressLayout = containerView.findViewById(R.id.poi_one_address_layout_progress)
        errorAddressEmptyView = containerView.findViewById(R.id.poi_one_address_empty_view_error)
        rvHeaderLayout = containerView.findViewById(R.id.poi_one_address_rv_header)
        // Both aliases point to the same header view; they are assigned here because they are
        // lateinit.
        addressContract = rvHeaderLayout
        addressListView = rvHeaderLayout
        recyclerView = containerView.findViewById(R.id.poi_one_address_rv)
        rvContainer = containerView.findViewById(R.id.poi_one_address_rv_container)
        addressContentScrollView = containerView.findViewById(R.id.poi_one_address_scrollview)
        rvFooterLayout = containerView.findViewById(R.id.poi_one_address_rv_footer)
        // initRv has to run before any update, because it creates the adapter and the expose
        // helper used by updateAddressContentView and handleSugReportFooter.
        initErrorAddressEmptyListener()
        initRv()
    }

    fun init(
        hashCode: Int,
        param: PoiSelectParam<*, *>?,
        rpcRecSug: RpcRecSug?,
        hostActivity: Activity?,
        fragmentManager: FragmentManager?
    ) {
        this.hashCode = hashCode
        this.poiSelectParam = param
        this.rpcRecSug = rpcRecSug
        this.hostActivity = hostActivity
        this.fragmentManager = fragmentManager
        // Header and footer get the same PoiSelectParam instance, so later writes such as query or
        // addressType are visible to them as well.
        rvHeaderLayout.init(hashCode, this.poiSelectParam)
        rvFooterLayout.init(this.poiSelectParam)
    }

    fun setPoiSelectType(type: PoiSelectType) {
        this.poiSelectType = type
        rvHeaderLayout.setPoiSelectType(this.poiSelectType)
    }

    fun setAddressPresenter(presenter: IBottomAddressPresenter) {
        this.bottomAddressPresenter = presenter
        rvHeaderLayout.setAddressPresenter(this.bottomAddressPresenter)
    }

    /**
     * With isFromNet the request goes through the presenter; otherwise the stored recommendations
     * and home/company slots are shown again locally.
     */
    fun loadData(isFromNet: Boolean, text: String?, isClickSearchBtn: Boolean) {
        if (isFromNet) {
            val trimKeyword = text?.trim()
            // Hides the wrong-report button on every new request; the caller shows it again for
            // the new answer.
            addWrongReportView(needAdd = false, null)
            // Fills departure_time in whole seconds when it is missing, e.g. 12,345 ms gives "12".
            // An existing value is kept.
            if (poiSelectParam?.departure_time.isNullOrEmpty()) {
                poiSelectParam?.departure_time =
                    (System.currentTimeMillis() / 1000).toString()
            }
            // A keyword of only spaces trims to "", so "  " loads recommendations instead of
            // searching.
            if (trimKeyword.isNullOrEmpty()) {
                isRecList = true
                bottomAddressPresenter?.onLoadData(poiSelectParam)
            } else {
                isRecList = false
                bottomAddressPresenter?.onSearch(poiSelectParam, trimKeyword, isClickSearchBtn)
            }
        } else {
            isRecList = true
            updateAddressContentView(true,rpcRecSug)
            updateCompanyAddress(companyAddress)
            updateHomeAddress(homeAddress)
        }
    }

    fun showAddressContentView() {
        addressProgressLayout.visibility = View.GONE
        customEmptyView?.visibility = View.GONE
        errorAddressEmptyView.visibility = View.GONE
        addressContentScrollView.visibility = View.VISIBLE
    }

    fun showAddressProgressView() {
        customEmptyView?.visibility = View.GONE
        errorAddressEmptyView.visibility = View.GONE
        addressContentScrollView.visibility = View.GONE
        addressProgressLayout.visibility = View.VISIBLE
    }

    /**
     * Prefers the custom empty view registered for this page; the stock error view is used only
     * when none is registered.
     */
    fun showNoSearchAddressView(text: String?) {
        addWrongReportView(needAdd = false, null)
        addressProgressLayout.visibility = View.GONE
        addressContentScrollView.visibility = View.GONE
        // Syncs the custom view with AddressManager first, so an empty view registered after init
        // is picked up here.
        updateCustomEmptyView()
        val customEmptyView = customEmptyView
        if (customEmptyView != null) {
            customEmptyView.visibility = View.VISIBLE
        } else {
            errorAddressEmptyView.visibility = View.VISIBLE
            val userId = poiSelectParam?.getUserInfoCallback?.userId
            // When poiSelectParam is null the error view is made visible without its image or
            // texts being set.
            poiSelectParam?.let {
                if (it.needWrongReport()) {
                    errorAddressEmptyView.setErrorText(userId, text, 1)
                } else {
                    errorAddressEmptyView.setErrorText()
                }
                errorAddressEmptyView.setErrorImg(R.drawable.poi_address_no_result_icon)
                errorAddressEmptyView.setErrorText(
                    resources.getText(R.string.poi_one_address_error_search_change_keyword)
                )
            }
        }
    }

    /**
     * The custom empty view's visibility is not touched here, only progress, content and the stock
     * error view.
     */
    fun showAddressErrorView(visible: Boolean, errorMessage: String) {
        addressProgressLayout.visibility = View.GONE
        addressContentScrollView.visibility = View.GONE
        errorAddressEmptyView.visibility = View.VISIBLE
        errorAddressEmptyView.setErrorText(errorMessage)
        errorAddressEmptyView.setErrorText()
    }

    /**
     * isRec picks which field of the answer is shown: rec_poi_list for recommendations, result for
     * a search. A null answer shows an empty list.
     */
    fun updateAddressContentView(isRec: Boolean,rpcRecSug: RpcRecSug?) {
        isRecAction = isRec
        rvHeaderLayout.upDateCarPoolTipsViewShow(isRec)
        // Kept so setPoiList can rebuild an answer under the same search id.
        searchId = rpcRecSug?.search_id
        if (this.isRecAction) {
           recResultLastDisplayTime = System.currentTimeMillis()
        }
        reportAddresses = if (isRecAction) rpcRecSug?.rec_poi_list else rpcRecSug?.result
        showAddressContentView()
        // The adapter gets the current flags and the shared item listener every time, so
        // setDeleteEnable or setHidePoiTag only take effect on the next update.
        adapter.updateData(
            isRecList = isRecAction,//推荐/搜索
            datas = reportAddresses ?: arrayListOf(),
            searchId = rpcRecSug?.search_id,
            param = poiSelectParam,
            hidePoiTag =  isHidePoiTag,
            canDelete = deleteEnable,
            isReportWrongEnable = reportWrongEnable,
            onItemActionListener = onItemActionListener
        )
        handleSugReportFooter()
        // Resets to the top so a new answer does not open at the old list's scroll offset.
        addressContentScrollView.scrollTo(0,0)
    }

    /**
     * The add-new-address entry shows only for a non-empty search result outside REPORT_POI. For
     * example, 3 search results whose first searchId is "s1" enable it with "s1", while
     * recommendations or 0 results disable it. A missing id becomes "".
     */
    private fun handleSugReportFooter() {
        val size = reportAddresses?.size ?: 0
        when {
            isRecAction || poiSelectType == PoiSelectType.REPORT_POI || size <= 0 -> {
                rvFooterLayout.setAddNewAddressEnable(false, mNestedScrollViewExposeHelper)
            }
            else -> {
                val searchId = reportAddresses?.get(0)?.searchId ?: ""
                rvFooterLayout.setAddNewAddressEnable(true, mNestedScrollViewExposeHelper, searchId)
            }
        }
    }

    /**
     * Keeps rvContainer in step with AddressManager. If no view is registered, any current one is
     * removed; the same instance is left alone; a different one replaces the old one, filling the
     * container and starting hidden.
     */
    private fun updateCustomEmptyView() {
        val entranceEmptyView = AddressManager.getInstance().getCustomEmptyView(hashCode)
        if (entranceEmptyView == null) {
            customEmptyView?.let {
                rvContainer.removeView(it)
                customEmptyView = null
            }
            return
        }
        if (entranceEmptyView == customEmptyView) {
            return
        }
        customEmptyView?.let { rvContainer.removeView(it) }
        customEmptyView = entranceEmptyView
        rvContainer.addView(
            customEmptyView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        customEmptyView?.visibility = View.GONE
    }

    fun setAddressSelectedListener(listener: AddressSelectedListener?) {
        addressSelectedListener = listener
        rvHeaderLayout.setAddressSelectedListener(addressSelectedListener)
    }

    /**
     * Tapping the stock error or empty view retries the network load with the query last stored on
     * poiSelectParam.
     */
    private fun initErrorAddressEmptyListener() {
        errorAddressEmptyView.setEmptyClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                poiSelectParam?.let { loadData(true, it.query, false) }
            }
        })
    }

    private fun initRv() {
        // Leaves scrolling to the surrounding NestedScrollView, which holds the header, the list
        // and the footer together.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = BottomAddressAdapter()
        recyclerView.adapter = adapter
        mNestedScrollViewExposeHelper = NestScrollViewExposeHelper()
        mNestedScrollViewExposeHelper.setGlobalLayoutListener(addressContentScrollView)
        // The keyboard is hidden only on a vertical scroll change. Every change is also passed to
        // the expose helper, and any running SweepView is stopped.
        addressContentScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY != oldScrollY) {
                AddressUtils.hideKeyboard(context, v)
            }
            mNestedScrollViewExposeHelper.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
            SweepView.stop(context, null)
        })
        // Returning false keeps the event unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden on a drag.
        addressContentScrollView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                AddressUtils.hideKeyboard(context, view)
            }
            false
        }
    }

    fun setOnEmptyAddressListener(listener: EmptyView.EmptyAddressListener<Any?>) {
        errorAddressEmptyView.setEmptyAddressListener(listener)
    }

    fun setHidePoiTag(isHidePoiTag: Boolean) {
        this.isHidePoiTag = isHidePoiTag
    }

    fun updateCompanyAddress(companyAddress: RpcCommonPoi?) {
        this.companyAddress = companyAddress
        rvHeaderLayout.updateCompanyAddress(companyAddress)
    }

    fun updateHomeAddress(homeAddress: RpcCommonPoi?) {
        this.homeAddress = homeAddress
        rvHeaderLayout.updateHomeAddress(homeAddress)
    }

    fun updateCommonAddress(commonAddressList: ArrayList<RpcPoi>) {
        // Stores the caller's list object as it is, without a copy, and passes it to the header.
        this.commonAddressList = commonAddressList
        rvHeaderLayout.updateCommonAddress(commonAddressList)
    }

    /**
     * Writes the address type into the given param object and keeps that object as the shared one
     * for later loads.
     */
    fun queryAddress(type: Int, param: PoiSelectParam<*, *>?, queryKeyWord: String?) {
        this.poiSelectParam = param
        this.poiSelectParam?.let {
            it.addressType = type
        }
        queryDelay(queryKeyWord)
    }

    /**
     * Throttles searches: a pending query is dropped first, so only the latest keyword runs. For
     * example, a query at 1000 ms then one at 1300 ms (offset 300, at most 599) waits 599 ms; one
     * at 2000 ms (offset 700) is sent at once. lastQueryTime moves to now either way, so steady
     * typing keeps the delay.
     */
    private fun queryDelay(queryKeyWord: String?) {
        poiSelectParam?.query = queryKeyWord
        handler.removeMessages(WAY_POINT_HANDLER_WHAT_V6)
        val message = Message.obtain()
        message.obj = queryKeyWord
        message.what = WAY_POINT_HANDLER_WHAT_V6
        val currentTimeMills = System.currentTimeMillis()
        val offsetMills = currentTimeMills - lastQueryTime
        if (offsetMills > WAY_POINT_SUG_SEARCH_INTERVAL) {
            handler.sendMessage(message)
        } else {
            handler.sendMessageDelayed(message, WAY_POINT_SUG_SEARCH_INTERVAL.toLong())
        }
        lastQueryTime = currentTimeMills
    }

    /** The last answer shown again, with home and company. */
    fun refresh() {
        loadData(false, null, false)
    }

    /** A common address (type 3 home, else company) into its slot; removeCommonPoi empties it. */
    fun addCommonPoi(poi: RpcCommonPoi?) {
        // A null poi is not type 3, so it goes to the company slot and empties it.
        if (poi?.type == 3) updateHomeAddress(poi) else updateCompanyAddress(poi)
    }

    fun removeCommonPoi(poi: RpcCommonPoi?) {
        // A null poi also empties the company slot.
        if (poi?.type == 3) updateHomeAddress(null) else updateCompanyAddress(null)
    }

    /** The no-result tip for the query (the one typed when none is given), or the list again. */
    fun showTips(show: Boolean, query: String?) {
        if (show) showNoSearchAddressView(query ?: poiSelectParam?.query) else showAddressContentView()
    }

    fun setQuery(query: String?) {
        poiSelectParam?.query = query
    }

    /** Empties the list (a new city or input). */
    fun clear() {
        // Keeps the current recommendation/search mode; the null answer gives an empty adapter
        // list and turns the footer entry off.
        updateAddressContentView(isRecAction, null)
    }

    /**
     * Hides only the content; the progress layer is left as it was.
     */
    fun showHasCommonAddressButError() {
        addressContentScrollView.visibility = View.GONE
        val customEmptyView = customEmptyView
        if (customEmptyView != null) {
            customEmptyView.visibility = View.VISIBLE
        } else {
            errorAddressEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Sets visibility only when it changes; hiding uses GONE, so the container gives up its space.
     */
    fun setVisible(isVisibility: Boolean) {
        if (isVisibility && visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        } else if (!isVisibility && visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    /**
     * Created once and passed to the adapter on every update; a click reports isRecAction as it is
     * at the time of the click.
     */
    private val onItemActionListener = object : OnItemActionListener {
        override fun onItemClick(item: RpcPoi, position: Int) {
            addressSelectedListener?.onAddressSelected(item, isRecAction)
        }

        override fun onDelete(item: RpcPoi, position: Int) {
            addressSelectedListener?.onAddressRemove(item)
        }

        override fun onClickReportPoi(poi: RpcPoi?, position: Int) {
            // Opens the POI error report for the tapped item's base info, with the same entrance
            // parameters the empty view uses.
            AddressReport.report(hostActivity, poiSelectParam, ReportEntry.DetailPageType.TYPE_POI_ERROR, poi?.base_info, getEmptyViewReportNewEntranceParam())
        }
    }

    /**
     * Returns a new map each call. userid falls back to "", location_type is always "2", and
     * entrance_type is "0" for recommendations and "1" for search, following isRecList.
     */
    fun getEmptyViewReportNewEntranceParam(): HashMap<String, String> {
        val paramsMap: HashMap<String, String> = HashMap<String, String>()
        paramsMap["userid"] = poiSelectParam?.getUserInfoCallback?.userId ?: ""
        paramsMap["location_type"] = "2"
        paramsMap["entrance_type"] = if (isRecList) "0" else "1"
        return paramsMap
    }

    /**
     * Does nothing while poiSelectParam is null. The footer's blank area is toggled together with
     * the button, and the button gets the current list with type 1 for search and 0 for
     * recommendations.
     */
    fun addWrongReportView(needAdd: Boolean, searchId: String?) {
        poiSelectParam?.let {
            if (needAdd && it.needWrongReport()) {
                val builder: ReportPoiButtonView.ShowParamBuilder = ReportPoiButtonView.ShowParamBuilder()
                builder.setHostActivity(hostActivity)
                    .setPoiSelectParam(it)
                    .setAddresses(reportAddresses)
                    .setSearchId(searchId)
                    .setType(if (!isRecList) 1 else 0)
                wrongReportButton.showReportButton(builder)
                rvFooterLayout.setWrongReportBlankEnable(true)
            } else {
                wrongReportButton.hideReportButton()
                rvFooterLayout.setWrongReportBlankEnable(false)
            }
        }
    }

    /**
     * Showing the entrance records an exposure event and clicking it records a click event,
     * waypoint or destination by poiSelectType. The click then asks the listener to open the
     * entrance under a fixed key.
     */
    fun addMapSelectEntrance(needAdd: Boolean) {
        if (needAdd) {
            val query: String?
            if (poiSelectType == PoiSelectType.WAY_POINT) {
                // The query falls back to "" so the tracking call never gets null.
                query = poiSelectParam?.query ?: ""
                WayPointTrackV6.trackSugBottomEntranceSw(poiSelectParam, query)
            } else {
                query = poiSelectParam?.query ?: ""
                DestinationTrack.trackDestQueryCityClick(poiSelectParam, query)
            }
            rvFooterLayout.setMapEntranceViewEnable(true)
            rvFooterLayout.setMapEntranceViewClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val query: String?
                    if (poiSelectType == PoiSelectType.WAY_POINT) {
                        query = poiSelectParam?.query ?: ""
                        WayPointTrackV6.trackSugBottomEntranceCk(poiSelectParam, query)
                    } else {
                        query = poiSelectParam?.query ?: ""
                        DestinationTrack.trackDragButtonClick(poiSelectParam, query)
                    }
                    addressSelectedListener?.onEntranceClick("sug_bottom_map_choose_t")
                }
            })
        } else {
            rvFooterLayout.setMapEntranceViewEnable(false)
        }
    }

    /**
     * The POI page's names for this list's calls. Its header is the part the page configures
     * (addressContract); an answer with search results shows them, else its recommendations.
     */
    lateinit var addressContract: BottomAddressRvHeaderLayout

    fun onSearchTextChanged(type: Int, param: PoiSelectParam<*, *>?, keyword: String?) = queryAddress(type, param, keyword)

    fun loadQuery(isFromNet: Boolean, query: String?, isClickSearchBtn: Boolean) = loadData(isFromNet, query, isClickSearchBtn)

    fun showContent() = showAddressContentView()

    fun showEmpty() = showNoSearchAddressView(poiSelectParam?.query)

    /**
     * An answer with a null or empty result counts as recommendations; e.g. result empty with 5
     * rec_poi_list items shows those 5. Unlike setRecSug, it does not store the answer for
     * refresh, and show=false does nothing.
     */
    fun showRecSug(show: Boolean, recSug: RpcRecSug?) {
        if (show) {
            updateAddressContentView(recSug?.result.isNullOrEmpty(), recSug)
        }
    }

    fun showSearchResult(query: String?) = showAddressContentView()

    fun hideNetworkError() {
        errorAddressEmptyView.visibility = View.GONE
    }

    fun setHomeAddress(address: RpcCommonPoi?) = updateHomeAddress(address)

    fun setCompanyAddress(address: RpcCommonPoi?) = updateCompanyAddress(address)

    fun showRecentList(recentList: ArrayList<RpcPoi>) = updateCommonAddress(recentList)

    fun setCommonAddressVisible(visible: Boolean) = rvHeaderLayout.setCommonAddressViewShow(visible)

    /** The hint over the recommendations; hasMore tells whether more pages can be asked for. */
    fun showRecHint(hasMore: Boolean, hint: String?) = rvHeaderLayout.showHint(hasMore, hint)

    /**
     * Keeps the header's current hasMore value and passes null as the hint when show is false.
     */
    fun showSugHint(show: Boolean, hint: String?) = rvHeaderLayout.showHint(rvHeaderLayout.hasMoreData(), if (show) hint else null)

    /** The destination list's names: its header (addressListView), and the answers and states it shows. */
    lateinit var addressListView: BottomAddressRvHeaderLayout

    /** An answer shown: the recommendations (kept, refresh shows them again) or a search's places. */
    fun setRecSug(isRec: Boolean, recSug: RpcRecSug?) {
        if (isRec) {
            rpcRecSug = recSug
        }
        updateAddressContentView(isRec, recSug)
    }

    /** Places shown in the list as it is (recommendations or search results), under the last search id. */
    fun setPoiList(pois: ArrayList<RpcPoi>?) {
        // Wraps the bare list in a new answer under the last search id, so
        // updateAddressContentView places it in the field that matches the current mode.
        val answer = RpcRecSug()
        answer.search_id = searchId
        if (isRecAction) answer.rec_poi_list = pois else answer.result = pois
        updateAddressContentView(isRecAction, answer)
    }

    /** The progress while loading, else the no-result state for the tip (the query typed when none is given). */
    fun setNoResultTip(showLoading: Boolean, tip: String?) {
        if (showLoading) showAddressProgressView() else showNoSearchAddressView(tip ?: poiSelectParam?.query)
    }

    /** The progress while loading, else the error state with the message. */
    fun setEmptyTip(showLoading: Boolean, tip: String?) {
        // A null tip becomes an empty message.
        if (showLoading) showAddressProgressView() else showAddressErrorView(true, tip ?: "")
    }

    fun setDeleteEnable(enable: Boolean) {
        this.deleteEnable = enable
    }

    fun setReportWrongAddressEnable(enable: Boolean) {
        this.reportWrongEnable = enable
    }

    companion object {
        private const val TAG = "BottomAddressRvContainer"
        private const val WAY_POINT_SUG_SEARCH_INTERVAL_V6 = 101
        /**
         * Throttle window for queryDelay, in milliseconds.
         */
        private const val WAY_POINT_SUG_SEARCH_INTERVAL = 599
        /**
         * The what value of the delayed query message; removeMessages uses it to drop a pending
         * query.
         */
        private const val WAY_POINT_HANDLER_WHAT_V6 = 15
        private const val WAY_POINT_LOAD_DATA_ACTION = 201
    }
}
