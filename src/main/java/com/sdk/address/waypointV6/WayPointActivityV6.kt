/*
 * Runs a page where the user fills in a route's way points. A header of address edit items sends
 * query text to a bottom list container, and the presenter answers through the IAddressView
 * methods at the bottom of the class. A picked address goes into the header's focused item through
 * setAddressToFocusItem. Once every item is full, the page either enters a complete state or calls
 * setResultBack and finishes. Addresses can also go through a confirm page opened with request
 * code 11135, which returns through onActivityResult or onNewIntent. Three local broadcast
 * receivers are registered at the end of onCreate and unregistered in onDestroy.
 */
package com.sdk.address.waypointV6

import android.app.Activity
import com.sdk.address.waypointV6.track.WayPointTrackV6
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.keyreport.ReportEntry
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil
import com.didi.sdk.util.ToastHelper
import com.sdk.address.AddressRouter
import com.sdk.address.R
import com.sdk.address.AddressManager
import com.sdk.address.address.AddressResult
import com.sdk.address.address.bottom.AddressSelectedListener
import com.sdk.address.address.bottom.BottomAddressRvContainer
import com.sdk.address.address.bottom.IBottomAddressPresenter
import com.sdk.address.address.bottom.type.PoiSelectType
import com.sdk.address.address.view.IAddressView
import com.didi.sdk.util.SharedPreferenceUtil
import com.sdk.address.address.widget.SweepView
import com.sdk.address.city.view.CityFragment
import com.sdk.address.fastframe.BaseActivity
import com.didi.sdk.fastframe.util.CollectionUtil
import com.sdk.address.report.AddressReport
import com.sdk.address.util.PoiConverter
import com.sdk.address.util.AddressUtils
import com.sdk.address.util.PageState
import com.sdk.address.util.VoiceAssistantController
import com.sdk.address.waypointV6.entity.WayPointResult
import com.sdk.address.waypointV6.listener.WayPointHeaderListener
import com.sdk.address.waypointV6.presenter.WaypointPresenter
import com.sdk.address.waypointV6.widget.WayPointAddTipsViewV6
import com.sdk.address.waypointV6.widget.WayPointCompleteViewV6
import com.sdk.address.waypointV6.widget.WayPointHeaderViewV6
import com.sdk.address.widget.empty.EmptyView
import com.sdk.poibase.PoiBaseApi
import com.sdk.poibase.PoiBaseFactory
import com.sdk.poibase.PoiLogger
import com.sdk.poibase.PoiLogger2
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.WayPointDataPair
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.recsug.RpcRecSug
import com.sdk.poibase.model.recsug.TipsBarInfo
import com.sdk.poibase.model.recsug.TipsInfo
import java.io.Serializable
import java.util.ArrayList

/**
 * Acts as the IAddressView for WaypointPresenter. Most view callbacks pass straight through to the
 * bottom container. The members that change page state are the header listener, the selection
 * listener and setAddressToFocusItem.
 */
class WayPointActivityV6 : BaseActivity(), IAddressView {

    /**
     * Read from the "ExtraAddressParam" extra in onCreate, and swapped for the confirm page's copy
     * when onNewIntent receives 11180. Other pages always get a clone, so their edits never reach
     * this object.
     */
    private lateinit var mPoiSelectParam: PoiSelectParam<*, *>
    /**
     * Stays null when there is no intent or extra, and trackExitPage checks it so it never reads
     * the lateinit mPoiSelectParam before it is set.
     */
    private var mParam: Serializable? = null
    private lateinit var mWayPointBottomAddressListContainer: BottomAddressRvContainer
    private lateinit var mButtonCompleteV6: WayPointCompleteViewV6
    private lateinit var mWayPointPresenter: IBottomAddressPresenter
    private lateinit var mWayPointHeaderViewV6: WayPointHeaderViewV6
    private lateinit var mButtonCancel: TextView
    private lateinit var mCityFragment: CityFragment
    private lateinit var mCityLayout: ViewGroup
    /**
     * Holds the last city filter text from the header; it is read only for city list click
     * tracking.
     */
    private var mCurCityQuery: String? = null
    private var vioceAssistantController: VoiceAssistantController? = null
    /**
     * Null means the search record switch has not been worked out yet. setSearchRecordView fills
     * it once and reuses it.
     */
    private var isShowSearchRecord: Boolean? = null
    private var mWayPointAddTipsViewV6: WayPointAddTipsViewV6? = null
    /**
     * Set by setResultBack to the first pair with addressType 2, then read by trackExitPage in
     * onDestroy. It stays null if the page closes without returning a result.
     */
    private var destinationAddress: RpcPoi? = null
    private lateinit var mPoiBaseApi: PoiBaseApi
    /**
     * Holds one of PageState.STATE_COMPLETE, STATE_DEFAULT or STATE_CITY, and is -1 until the
     * first of these is set.
     */
    private var bottomListMode: Int = -1
    /**
     * Set by updateContentView. onSearchFocus pauses the voice assistant only when the last list
     * was not a recommendation list.
     */
    private var lastRequestTypeIsRec: Boolean = true

    /**
     * Connects header events to the bottom list, the city fragment and the voice assistant.
     */
    private val mHeaderViewListener = object : WayPointHeaderListener {
        override fun onFocusChanged(isFocus: Boolean, editText: EditText) {}

        // Filters only once showCityContent has added the fragment. Before that, only the stored
        // query and the tracking event take effect.
        override fun onCurCityChanged(type: Int, cityQuery: String?) {
            mCurCityQuery = cityQuery
            WayPointTrackV6.trackRecSugCityQuery(mPoiSelectParam, cityQuery)
            if (mCityFragment.isAdded) {
                mCityFragment.filterView(type, cityQuery)
            }
        }

        // An empty query stops the assistant and a non-empty one pauses it. The query reaches
        // queryAddress even when empty, so clearing the text also refreshes the list. Only
        // non-empty text hides the guide tip and fires the caller's searchTextCallback.
        override fun onSearchTextChanged(type: Int, param: PoiSelectParam<*, *>, query: String?) {
            if (TextUtils.isEmpty(query)) {
                vioceAssistantController?.stop()
            } else {
                vioceAssistantController?.pause()
            }
            if (query != null && query.isNotEmpty()) {
                removeGuideTipView()
                val callback = param.searchTextCallback
                callback?.onAction(query, (this@WayPointActivityV6 as Activity), param.addressType)
            }
            mWayPointBottomAddressListContainer.queryAddress(type, param, query)
        }

        override fun onSearchClear() {
            showCityContent()
            vioceAssistantController?.pause()
        }

        // If the focused item's edit text is empty, the assistant stops. Otherwise it pauses only
        // after a suggestion response. After a recommendation response, a non-empty focus leaves
        // it running.
        override fun onSearchFocus() {
            hideCityContent()
            val vh = mWayPointHeaderViewV6.getCurrentFocusCityAddressItem()
            if (vh != null && vh.getSearchAddressEditTextErasable() != null && TextUtils.isEmpty(vh.getSearchAddressEditTextErasable()!!.text)) {
                vioceAssistantController?.stop()
            } else if (!lastRequestTypeIsRec) {
                vioceAssistantController?.pause()
            }
        }

        override fun onSearchStart() {
            removeGuideTipView()
        }

        // With every item full, this goes through refreshHeaderView(true), which can return the
        // result and finish at once. Otherwise only the header's complete view is refreshed.
        override fun onSearchCancel() {
            if (mWayPointHeaderViewV6.isAllAddressEditItemFull()) {
                bottomListMode = PageState.STATE_COMPLETE
                refreshHeaderView(true)
                AddressUtils.hideKeyboard(this@WayPointActivityV6, mWayPointHeaderViewV6 as View)
            } else {
                mWayPointHeaderViewV6.refreshCompleteView()
            }
        }
    }

    private val mOnAddressSelectedListener = object : AddressSelectedListener {
        // Addresses flagged enableEnterConfirmDropOffPage == 1 leave through the confirm page and
        // return before the header is touched. Their result comes back through onActivityResult
        // with 11135. The voice flag picks the operation tag here, and below it picks TYPE_VIA or
        // TYPE_END as the focused item's source type.
        override fun onAddressSelected(address: RpcPoi?, voice: Boolean) {
            // 确认页逻辑
            if (address?.extend_info != null && address.extend_info.enableEnterConfirmDropOffPage == 1) {
                enterPoiConfirmPage(address, if (voice) "rec_map_choose_t" else "sug_map_choose_t", "n")
                return
            }

            vioceAssistantController?.pause()

            val type = if (voice) WayPointDataPair.TYPE_VIA else WayPointDataPair.TYPE_END
            setAddressToFocusItem(address, type)
        }

        override fun onAddressListRefresh() {}

        override fun onAddressListClear(param: PoiSelectParam<*, *>?) {}

        override fun onAddressRemove(info: RpcPoi?) {}

        // If the focused item has no valid POI but has a city that differs from the start POI's
        // city, the confirm page gets a new start pair built from that city, with addressType 1.
        // In every other case, the focused item's POI, city and type become the clone's end pair.
        override fun onEntranceClick(curPage: String) {
            // 确认页逻辑
            val cloneParam = mPoiSelectParam.clone()
            // Only the clone loses the callback. The page's own mPoiSelectParam keeps it for later
            // searches.
            cloneParam.searchTextCallback = null
            val inputStart = mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().dataPair
            val startCity: RpcCity? = AddressUtils.toCity(cloneParam.startPoiAddressPair.rpcPoi.base_info)
            if (!(inputStart.rpcPoi != null && inputStart.rpcPoi.isValid())
                    && inputStart.rpcCity != null && !AddressUtils.isSameCity(inputStart.rpcCity, startCity)) {
                val pair = PoiSelectPointPair()
                val poi = RpcPoi()
                poi.base_info = AddressUtils.toPoiBaseInfo(inputStart.rpcCity, this@WayPointActivityV6)
                pair.rpcPoi = poi
                pair.addressType = 1
                cloneParam.startPoiAddressPair = pair
                enterDestinationConfirmPage(cloneParam, curPage, "o")
                return
            }
            val endPair = mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().dataPair
            val pair = PoiSelectPointPair()
            pair.rpcPoi = endPair.rpcPoi
            pair.rpcCity = endPair.rpcCity
            pair.addressType = endPair.addressType
            cloneParam.endPoiAddressPair = pair
            enterDestinationConfirmPage(cloneParam, curPage, "o")
        }
    }

    //更新家和公司地址
    private val updateCompanyAndHomeBroadcastReceiver = object : BroadcastReceiver() {
        // An addressType extra of 1 updates home and 2 updates company. A missing extra defaults
        // to -1, and any other value, is ignored. A failing cast or extra read is caught and
        // printed.
        override fun onReceive(context: Context, receiverIntent: Intent) {
            if ("sdk_address_update_company_address" == receiverIntent.action) {
                try {
                    val addr = receiverIntent.getSerializableExtra("addr") as RpcCommonPoi?
                    val addresType = receiverIntent.getIntExtra("addressType", -1)
                    if (addresType == 1) {
                        updateHomeAddress(addr)
                    } else if (addresType == 2) {
                        updateCompanyAddress(addr)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val recLeftDragBroadcastReceiver = object : BroadcastReceiver() {
        // Only this action starts the voice assistant. A failure to start is logged and does not
        // crash the page.
        override fun onReceive(context: Context, receiverIntent: Intent) {
            if ("sdk_address_rec_left_drag_action" == receiverIntent.action) {
                //语音
                try {
                    vioceAssistantController?.start()
                } catch (e: Exception) {
                    PoiLogger2.logError(
                        "PoiSelectActivity",
                        "recLeftDragBroadcastReceiver e " + e.message
                    )
                }
            }
        }
    }

    //表单sug确认地点完成
    private val finishSugBroadcastReceiver = object : BroadcastReceiver() {
        // Calls super.finish(), which skips this class's finish override, so the right-out exit
        // animation is not applied.
        override fun onReceive(context: Context, receiverIntent: Intent?) {
            if (receiverIntent != null && "sdk_address_finish_sug_activity" == receiverIntent.action) {
                try {
                    super@WayPointActivityV6.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val onEmptyAddressListener = object : EmptyView.EmptyAddressListener<Any?> {
        // Only the add-address click is reported. onItemSelected has an empty body.
        override fun onAddAddressClick() {
            // 添加地址打点
            AddressReport.report(this@WayPointActivityV6, mPoiSelectParam, ReportEntry.DetailPageType.TYPE_ADD_NEW, null, mWayPointBottomAddressListContainer.getEmptyViewReportNewEntranceParam())
        }

        override fun onItemSelected(info: Any?) {}
    }


    /**
     * The param is checked before any layout is inflated. The early returns leave onCreate, so
     * they also skip the receiver registration at the end. If the intent is null, the receivers
     * are registered but no view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (null != intent) {
            mParam = intent.getSerializableExtra("ExtraAddressParam")
            if (null == mParam) {
                super.finish()
                return
            }
            mPoiSelectParam = mParam as PoiSelectParam<*, *>
            WayPointTrackV6.trackRecSugPageEnter(mPoiSelectParam)

            if (mPoiSelectParam.startPoiAddressPair?.rpcPoi == null) {
                PoiLogger.error(TAG, "mPoiSelectParam.startPoiAddressPair ==null")
                super.finish()
                return
            }

            // Uses an identity check. When both fields point to one object, searchTargetAddress
            // gets its own copy, so a later change to either one does not change the other.
            if (mPoiSelectParam.currentAddress === mPoiSelectParam.searchTargetAddress) {
                mPoiSelectParam.searchTargetAddress = mPoiSelectParam.currentAddress.copy()
            }
            setToolbarVisibility(View.GONE)
            mPoiBaseApi = PoiBaseFactory.create(this@WayPointActivityV6)
            // Created before initView, because initView hands the presenter to the bottom
            // container.
            mWayPointPresenter = WaypointPresenter(mPoiSelectParam.isGlobalRequest, applicationContext, this@WayPointActivityV6)
            // Must come before initView, whose findViewById calls need this layout.
            setContentView(R.layout.activity_way_point_v6)
            contentLayout.setBackgroundColor(resources.getColor(R.color.poi_select_content_view_bg_color))
            initView()
        }

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(updateCompanyAndHomeBroadcastReceiver,
                IntentFilter("sdk_address_update_company_address"))
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(finishSugBroadcastReceiver,
                IntentFilter("sdk_address_finish_sug_activity"))
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(recLeftDragBroadcastReceiver,
                IntentFilter("sdk_address_rec_left_drag_action"))
    }

    /**
     * Runs from initView after the bottom container is initialised, because attach takes that
     * container. Recognised text goes into the header as assistant text, and a pause shows a white
     * SweepView.
     */
    private fun initAssistant() {
        vioceAssistantController = VoiceAssistantController(this@WayPointActivityV6, TAG)
        vioceAssistantController?.attach(mWayPointBottomAddressListContainer as ViewGroup)
        vioceAssistantController?.setStartCallback(object : VoiceAssistantController.StartCallback {
            override fun onStart(query: String?) {
                if (query != null) {
                    mWayPointHeaderViewV6.setAssistantText(query, true)
                }
            }
        })
        vioceAssistantController?.setPauseCallback(object : VoiceAssistantController.PauseCallback {
            override fun onPause() {
                SweepView.show(applicationContext, intArrayOf(Color.WHITE))
            }
        })
    }

    /**
     * Resumes and pauses the assistant along with the activity. Both calls do nothing until
     * initAssistant has run.
     */
    override fun onResume() {
        super.onResume()
        vioceAssistantController?.resume()
    }

    override fun onPause() {
        super.onPause()
        vioceAssistantController?.pause()
    }

    /**
     * Exit tracking runs first, while destinationAddress still holds any returned destination.
     */
    override fun onDestroy() {
        super.onDestroy()
        trackExitPage()
        // Unregisters the page's key, this activity's hashCode, the same key passed to the list's
        // init.
        AddressManager.getInstance().unregister(hashCode())
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(updateCompanyAndHomeBroadcastReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishSugBroadcastReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(recLeftDragBroadcastReceiver)
        vioceAssistantController?.destroy()
    }

    /**
     * The start POI is reported only when hasStartPoi is true; otherwise null is sent along with
     * the destination.
     */
    private fun trackExitPage() {
        if (mParam == null) {
            return
        }

        val rpcPoi = if (mPoiSelectParam.hasStartPoi()) mPoiSelectParam.startPoiAddressPair.rpcPoi else null
        WayPointTrackV6.trackRecSugPageExit(mPoiSelectParam, rpcPoi, destinationAddress)
    }

    /**
     * The mParam parameter shadows the field. The clone passed in is what reaches the router, and
     * 11135 is the request code that onActivityResult checks.
     */
    private fun enterDestinationConfirmPage(mParam: PoiSelectParam<*, *>, operation: String, mode: String) {
        PoiLogger.error(TAG, "enterPoiConfirmPage--- operation==" + operation)
        AddressRouter.getInstance(applicationContext).openPoiConfirm(this, mParam, 11135, operation)
    }

    /**
     * Opens the confirm page with a clone whose end pair wraps the chosen address. The page's own
     * param is left unchanged.
     */
    private fun enterPoiConfirmPage(address: RpcPoi?, operation: String, mode: String) {
        PoiLogger.error(TAG, "enterPoiConfirmPage ==" + (if (address != null && address.isValid()) address else "null"))
        val cloneParam = mPoiSelectParam.clone()
        cloneParam.searchTextCallback = null
        cloneParam.endPoiAddressPair = PoiSelectPointPair(address)
        AddressRouter.getInstance(applicationContext).openPoiConfirm(this, cloneParam, 11135, operation)
    }

    /**
     * Results that are not RESULT_OK, or that have null data, are dropped. 11135 puts the confirm
     * page's address into the focused item with an empty source type. Request code 11 updates
     * company and 10 updates home, each with its localised name. Other codes read the result and
     * discard it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null == data || Activity.RESULT_OK != resultCode) return

        if (requestCode == 11135) {
            setAddressToFocusItem(data.getSerializableExtra("poi_confirm_map_select_address") as RpcPoi?, "")
        } else {
            val address = data.getSerializableExtra("ExtraAddressResult") as AddressResult?
            if (requestCode == 11) {
                val company = PoiConverter.toCommonPoi(address?.address)
                company.name = getString(R.string.poi_one_address_company)
                updateCompanyAddress(company)
            } else if (requestCode == 10) {
                val home = PoiConverter.toCommonPoi(address?.address)
                home.name = getString(R.string.poi_one_address_home)
                updateHomeAddress(home)
            }
        }
    }

    /**
     * Paths that must skip this right-out animation call super.finish() directly, as the cancel
     * button and the finish broadcast do.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.poi_one_address_right_out)
    }

    /**
     * The extra defaults to 0. 11180 replaces the whole param with the confirm page's copy and
     * puts its query back into the focused item. 11190 clears the focused item's text. Both then
     * refocus the item. Every new intent plays the right-in animation, whatever its code.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理确认页返回
        val resultCode = intent.getIntExtra("poi_confirm_to_sug_request_code_extra", 0)
        if (resultCode == 11180) {
            val cloneParam = intent.getSerializableExtra("ExtraAddressParam") as PoiSelectParam<*, *>
            mPoiSelectParam = cloneParam
            mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().setAddressViewEditText(mPoiSelectParam.query, true)
            mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().onClear()
            mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().setAddressEditFocus()
        }

        if (resultCode == 11190) {
            mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().setAddressViewEditText("", true)
            mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().setAddressEditFocus()
        }

        val rightInAnimation: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.poi_one_address_right_in_no_alpha)
        window.decorView.findViewById<View>(android.R.id.content).startAnimation(rightInAnimation)//显示进入动画
    }

    /**
     * The header and the bottom container are looked up before initAssistant, since the assistant
     * attaches to the container. header.init runs last, after its listener and the city fragment
     * are in place.
     */
    private fun initView() {
        mButtonCancel = findViewById<TextView>(R.id.way_point_cancel_button)
        mButtonCancel.setOnClickListener(View.OnClickListener {
            WayPointTrackV6.trackRecSugCancelClick(mPoiSelectParam)
            super@WayPointActivityV6.finish()
            overridePendingTransition(0, R.anim.poi_one_address_alpha_out)
        })

        findViewById<View>(R.id.way_point_back_view).setOnClickListener(View.OnClickListener {
            WayPointTrackV6.trackRecSugBackClick(mPoiSelectParam)
            finish()
        })

        mButtonCompleteV6 = findViewById<WayPointCompleteViewV6>(R.id.way_point_complete_view)
        // Both branches send the same tracking event. Only a complete view returns the pairs and
        // finishes; otherwise a toast asks for a place.
        mButtonCompleteV6.setOnClickListener(View.OnClickListener {
            if ((it as WayPointCompleteViewV6).isComplete) {
                WayPointTrackV6.trackWayPointCompleteCk(mWayPointHeaderViewV6.wayPointPairList)
                setResultBack(mWayPointHeaderViewV6.wayPointPairList)
                finish()
            } else {
                WayPointTrackV6.trackWayPointCompleteCk(mWayPointHeaderViewV6.wayPointPairList)
                ToastHelper.show(this@WayPointActivityV6, getString(R.string.way_point_toast_input_place))
            }
        })
        mWayPointHeaderViewV6 = findViewById<WayPointHeaderViewV6>(R.id.way_point_header_view_title)

        mWayPointBottomAddressListContainer = findViewById<BottomAddressRvContainer>(R.id.way_point_bottom_address_list_view)
        mWayPointBottomAddressListContainer.setPoiSelectType(PoiSelectType.WAY_POINT)
        mWayPointBottomAddressListContainer.init(this.hashCode(), mPoiSelectParam, null, this, supportFragmentManager)
        mWayPointBottomAddressListContainer.rvHeaderLayout.setHostActivity(this)
        mWayPointBottomAddressListContainer.setAddressPresenter(mWayPointPresenter)
        mWayPointBottomAddressListContainer.setAddressSelectedListener(mOnAddressSelectedListener)
        mWayPointBottomAddressListContainer.setOnEmptyAddressListener(onEmptyAddressListener)
        initAssistant()
        mWayPointHeaderViewV6.setPoiSelectHeaderViewListener(mHeaderViewListener)

        // 城市列表
        mCityLayout = findViewById<View>(R.id.way_point_layout_city_list) as ViewGroup
        mCityFragment = CityFragment()
        mCityFragment.setNeedDisplayCityTopTab(mPoiSelectParam.isNeedEnableClickCityTopTab)
        mCityFragment.setProductId(mPoiSelectParam.productid)
        mCityFragment.setFirstClassCity(mPoiSelectParam.showAllCity)
        mCityFragment.setGatherHotCity(false)
        mCityFragment.setShowCityIndexControlView(mPoiSelectParam.isShowCityIndexControlView)
        mCityFragment.setCitySelectedListener(object : CityFragment.OnCitySelectedListener {

            override fun onCitySelected(city: RpcCity?) {
                WayPointTrackV6.trackCityListClick(mPoiSelectParam, if (city == null) "" else city.name, mCurCityQuery)
                if (city != null) {
                    mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().setRpcCity(city, true)
                }
                mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().onCityChanged()
                refreshHeaderView(false)
            }
        })
        // The city list starts at the current address's city when one is present.
        mPoiSelectParam.currentAddress?.let {
            mCityFragment.setCity(AddressUtils.toCity(it))
        }

        mWayPointHeaderViewV6.init(mPoiSelectParam)
        // The tips layout starts hidden.
        setTipsLayoutViewShow(false)
        handleGuideTipView()
    }

    /**
     * Runs only when isShowWayPointNewGuidebubble is set. The tip's layoutParams must already be
     * RelativeLayout.LayoutParams, or the cast throws. The BELOW rule puts the tip under the
     * header.
     */
    private fun handleGuideTipView() {
        if (!mPoiSelectParam.isShowWayPointNewGuidebubble) {
            return
        }

        mWayPointAddTipsViewV6 = WayPointAddTipsViewV6(this)
        mWayPointAddTipsViewV6?.closeView?.setOnClickListener {
            WayPointTrackV6.trackWayPointGuideCk()
            removeGuideTipView()
        }
        val lp = mWayPointAddTipsViewV6?.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.BELOW, mWayPointHeaderViewV6.id)
        mWayPointAddTipsViewV6?.layoutParams = lp
        (findViewById<View>(R.id.way_point_poi_select_view) as ViewGroup).addView(mWayPointAddTipsViewV6)
        WayPointTrackV6.trackWayPointGuideSw()
    }

    /**
     * Hides the tip and does not remove it, so repeated calls are harmless. It does nothing if the
     * tip was never created or added.
     */
    private fun removeGuideTipView() {
        if (mWayPointAddTipsViewV6 != null && mWayPointAddTipsViewV6?.parent != null) {
            mWayPointAddTipsViewV6?.visibility = View.GONE
        }
    }

    /**
     * With the complete button enabled and shown, true refreshes it and false updates it. If the
     * button is enabled but not shown, or disabled, true returns the pairs and finishes, while
     * false only makes the list visible. For example, isComplete = true with
     * isShowWayPointCompleteButton = false ends the page at once.
     */
    private fun refreshHeaderView(isComplete: Boolean) {
        mWayPointBottomAddressListContainer.setVisible(true)
        if (mPoiSelectParam.isShowWayPointCompleteButton) {
            if (mButtonCompleteV6.isCompleteViewShown) {
                if (isComplete) {
                    mButtonCompleteV6.refreshCompleteView()
                } else {
                    mButtonCompleteV6.updateCompleteView()
                }
            } else if (isComplete) {
                setResultBack(mWayPointHeaderViewV6.wayPointPairList)
                finish()
            }
        } else if (isComplete) {
            setResultBack(mWayPointHeaderViewV6.wayPointPairList)
            finish()
        }
    }

    /**
     * A duplicate of the neighbouring POI shows a toast, stops the assistant and leaves the
     * focused item unchanged. Otherwise the address and source type are stored first. The
     * full-check then decides the outcome: the complete state, with the keyboard hidden and focus
     * cleared; an immediate result and finish; or only a header refresh while items are still
     * empty.
     */
    private fun setAddressToFocusItem(address: RpcPoi?, sourceType: String?) {
        val focusItem = mWayPointHeaderViewV6.getCurrentFocusCityAddressItem()

        if (mWayPointHeaderViewV6.isSameWithNearPoi(address)) {
            showToastError(getString(R.string.poi_one_address_way_point_duplicate_toast))
            vioceAssistantController?.stop()
            return
        }

        focusItem.setRpcPoi(address)
        focusItem.setAddressSourceType(sourceType)
        PoiLogger.error(TAG, "setAddressToFocusItem ==" + (address ?: "null"))

        if (mWayPointHeaderViewV6.isAllAddressEditItemFull()) {
            //所有item都填满了
            if (mWayPointHeaderViewV6.isCompleteViewAble && mPoiSelectParam.isShowWayPointCompleteButton) {
                //可以点击完成
                bottomListMode = PageState.STATE_COMPLETE
                focusItem.getSearchAddressEditTextErasable().clearFocus()
                refreshHeaderView(true)
                AddressUtils.hideKeyboard(this@WayPointActivityV6, mWayPointHeaderViewV6 as View)
            } else {
                setResultBack(mWayPointHeaderViewV6.wayPointPairList)
                finish()
            }
        } else {
            mWayPointHeaderViewV6.refreshCompleteView()
        }
    }

    /**
     * Public, so the complete button and refreshHeaderView share it. For example, pairs with
     * addressType [3, 2] make the second pair's POI the destination, and null is stored if no pair
     * has type 2. History is sent before the result intent is set under "ExtraWayPointResult".
     */
    fun setResultBack(pairs: ArrayList<WayPointDataPair>) {
        destinationAddress = pairs.firstOrNull { it.addressType == 2 }?.rpcPoi
        val intentResult = Intent()
        val wayPointResult = WayPointResult()
        wayPointResult.results = pairs
        checkIfSendHistory(pairs)
        intentResult.putExtra("ExtraWayPointResult", wayPointResult)
        setResult(Activity.RESULT_OK, intentResult)
        PoiLogger.error(TAG, "setResultBack to Car ==" + AddressUtils.wayPointsToString(pairs))
    }

    /**
     * Runs only with a managerCallback and a non-empty list, and only the last pair counts. [type
     * 2, type 3] sends nothing, while [type 3, type 2 with a valid POI] sends the second pair. The
     * clone's search target becomes the start POI's base info when there is one.
     */
    private fun checkIfSendHistory(pairs: ArrayList<WayPointDataPair>) {
        if (mPoiSelectParam.managerCallback != null && !CollectionUtil.isEmpty(pairs)) {
            val startAddressPair = mPoiSelectParam.startPoiAddressPair
            val lastDataPair: WayPointDataPair = pairs[pairs.size - 1]
            val addressParam = mPoiSelectParam.clone()
            startAddressPair?.rpcPoi?.base_info?.let {
                addressParam.searchTargetAddress = it
            }
            if (addressParam.searchTargetAddress != null && lastDataPair.rpcPoi?.isValid() == true && lastDataPair.addressType == 2) {
                addressParam.addressType = lastDataPair.addressType
                val baseInfo = lastDataPair.rpcPoi.base_info
                sendHistory(addressParam, baseInfo)
            }
        }
    }

    /**
     * The null third argument is passed unchanged to sendPoiHistory.
     */
    private fun sendHistory(addressParam: PoiSelectParam<*, *>, address: RpcPoiBaseInfo) {
        mPoiBaseApi.sendPoiHistory(addressParam, address, null)
    }

    /**
     * This and the IAddressView overrides that follow pass presenter output to the bottom
     * container or its header layout.
     */
    override fun showProgressView() {
        mWayPointBottomAddressListContainer.showAddressProgressView()
    }

    override fun addWrongReportView(needAdd: Boolean, searchId: String?) {
        mWayPointBottomAddressListContainer.addWrongReportView(needAdd, searchId)
    }

    override fun addMapSelectEntrance(needAdd: Boolean) {
        mWayPointBottomAddressListContainer.addMapSelectEntrance(needAdd)
    }

    /**
     * Records whether this response was a recommendation, for onSearchFocus, before the list is
     * redrawn.
     */
    override fun updateContentView(isRec: Boolean, rpcRecSug: RpcRecSug?) {
        lastRequestTypeIsRec = isRec
        bottomListMode = PageState.STATE_DEFAULT
        mWayPointBottomAddressListContainer.updateAddressContentView(isRec, rpcRecSug)
    }

    override fun showContentView() {
        bottomListMode = PageState.STATE_DEFAULT
        mWayPointBottomAddressListContainer.showContent()
    }

    override fun updateHomeAddress(homeAddress: RpcCommonPoi?) {
        mWayPointBottomAddressListContainer.updateHomeAddress(homeAddress)
    }

    override fun updateCompanyAddress(companyAddress: RpcCommonPoi?) {
        mWayPointBottomAddressListContainer.updateCompanyAddress(companyAddress)
    }

    override fun setCommonAddressViewShow(isShow: Boolean) {
        mWayPointBottomAddressListContainer.rvHeaderLayout.setCommonAddressViewShow(isShow)
    }

    override fun setSugTips(sugTip: TipsInfo?) {
        mWayPointBottomAddressListContainer.rvHeaderLayout.setAddressSugTips(sugTip)
    }

    override fun showErrorView(visible: Boolean, errorMessage: String) {
        mWayPointBottomAddressListContainer.showAddressErrorView(visible, errorMessage)
    }

    override fun showErrorView(visable: Boolean, errorMessage: String?, isDispalyCommonAddress: Boolean) {
        TODO("Not yet implemented")
    }

    override fun showNoSearchView(searchId: String?) {
        mWayPointBottomAddressListContainer.showNoSearchAddressView(searchId)
    }

    override fun showHasCommonAddressButError() {
        mWayPointBottomAddressListContainer.showHasCommonAddressButError()
    }

    override fun setTipsLayoutViewShow(visable: Boolean) {
        mWayPointBottomAddressListContainer.rvHeaderLayout.setTipsLayoutViewShow(visable)
    }

    override fun toLogin() {
        mWayPointBottomAddressListContainer.rvHeaderLayout.toLogin()
    }

    /**
     * Hides the list and shows the city layout. Address types 3 and 4 use no product filter (-1),
     * gathered hot cities and a null city list. Other types use the param's cities when present.
     * Without them, an empty city query filters by the focused item's type, and a non-empty one is
     * cleared.
     */
    override fun showCityContent() {
        removeGuideTipView()
        bottomListMode = PageState.STATE_CITY
        mWayPointBottomAddressListContainer.setVisible(false)
        mCityLayout.visibility = View.VISIBLE
        if (mPoiSelectParam.addressType == 3 || mPoiSelectParam.addressType == 4) {
            mCityFragment.setProductId(-1)
            mCityFragment.setGatherHotCity(true)
            mCityFragment.setCities(null)
        } else {
            mCityFragment.setProductId(mPoiSelectParam.productid)
            mCityFragment.setGatherHotCity(false)
            if (!CollectionUtil.isEmpty(mPoiSelectParam.getCities())) {
                mCityFragment.setCities(mPoiSelectParam.getCities() as ArrayList<RpcCity>)
            } else {
                val etSearchQuery = mWayPointHeaderViewV6.getCurrentFocusCityAddressItem()?.getSearchCityEditTextErasable()
                if (etSearchQuery!!.text.toString().isEmpty()) {
                    val addressType = mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().dataPair.addressType
                    mCityFragment.filterView(addressType, "")
                } else {
                    mWayPointHeaderViewV6.getCurrentFocusCityAddressItem().getSearchCityEditTextErasable().setText("")
                }
            }
        }

        // Committing after the state is saved would throw, so in that case the fragment is not
        // replaced. The layout still becomes visible.
        val fragmentManager: FragmentManager = this.supportFragmentManager
        if (!fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().replace(R.id.way_point_layout_city_list, mCityFragment).commit()
        }
    }

    /**
     * Reverses only the visibility swap. The city fragment stays added, so later onCurCityChanged
     * calls keep filtering it.
     */
    override fun hideCityContent() {
        mCityLayout.visibility = View.GONE
        mWayPointBottomAddressListContainer.setVisible(true)
    }

    override fun setSugTipsBar(tipsBarInfo: TipsBarInfo?, searchId: String?) {
        mWayPointBottomAddressListContainer.rvHeaderLayout.setSugTipsBar(tipsBarInfo, searchId)
    }

    /**
     * Returns at once for address types 1, 3 and 4. The first call reads a stored time keyed by
     * "SEARCH_RECORD_SWITCH" plus the user id, defaulting to 0. It allows the view only if that
     * time is not today and sending history is supported. Without a getUserInfoCallback, the
     * cached value stays null and the view is never shown.
     */
    override fun setSearchRecordView(isShow: Boolean) {
        if (mPoiSelectParam.addressType == 1
            || mPoiSelectParam.addressType == 3
            || mPoiSelectParam.addressType == 4) {
            return
        }
        if (isShowSearchRecord == null && mPoiSelectParam.getUserInfoCallback != null) {
            val time = SharedPreferenceUtil.get(this, "SEARCH_RECORD_SWITCH" + mPoiSelectParam.getUserInfoCallback.userId, 0L) as Long
            isShowSearchRecord = !DateUtils.isToday(time) && PoiCommonUtil.isSupportSendHistory(this)
        }
        mWayPointBottomAddressListContainer.rvHeaderLayout.setSearchRecordView(isShow && isShowSearchRecord == true)
    }

    /**
     * Reports true as soon as the activity is finishing, not only after it is destroyed.
     */
    override fun isFragmentDetached(): Boolean {
        return isDestroyed || isFinishing
    }

    /**
     * These IAddressView members have empty bodies on this page, so presenter calls to them change
     * nothing here.
     */
    override fun setSearchOperationStatus(status: Int) {}

    override fun setResultBack(type: Int, address: RpcPoi) {}

    override fun poiDelete(address: RpcPoi?) {}

    override fun setCurrentCity(city: RpcCity) {}

    override fun updateCommonAddress(commonAddressList: ArrayList<RpcPoi>?) {}

    override fun updateContentView(isRec: Boolean, trackParameterForChild: RpcRecSug.TrackParameterForChild, addresses: ArrayList<RpcPoi>?) {}

    override fun showBackupServerLayout(showLayout: Boolean, switchOn: Boolean) {}

    override fun loadContentView(var1: Bundle) {

    }

    companion object {
        /**
         * Used as the log tag, and given to the VoiceAssistantController as well.
         */
        private const val TAG = "WayPointActivityV6"
    }
}
