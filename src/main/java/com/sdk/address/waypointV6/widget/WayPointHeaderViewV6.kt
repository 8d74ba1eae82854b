/*
 * A ConstraintLayout header that shows a vertical stack of address rows, one
 * WayPointCityAndAddressContainerV6 per WayPointDataPair, above a completion button. init stores
 * the PoiSelectParam and builds the rows, adding a destination row (addressType 2) when the list
 * has none. Each added row triggers refreshHeaderState, which renumbers the rows, shows or hides
 * the complete view, and enables it only when every row's text matches its poi display name. Focus
 * listeners on each row record currentFocusCityAddressItem and forward events to the
 * WayPointHeaderListener. mPoiSelectParam is lateinit, so init must run before any other public
 * call.
 */
package com.sdk.address.waypointV6.widget

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.sdk.address.R
import com.didi.sdk.fastframe.util.CollectionUtil
import com.sdk.address.util.AddressUtils
import com.sdk.address.waypointV6.listener.CityAndAddressItemListener
import com.sdk.address.waypointV6.listener.WayPointHeaderListener
import com.sdk.address.waypointV6.track.WayPointTrackV6
import com.sdk.poibase.PoiLogger
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.WayPointDataPair
import com.sdk.poibase.model.RpcPoi

class WayPointHeaderViewV6 : ConstraintLayout {
    /**
     * Holds the rows; every child is cast to WayPointCityAndAddressContainerV6, so only such rows
     * may be added here.
     */
    private lateinit var mWayPointContainerLayout: ViewGroup
    private lateinit var mPoiSelectParam: PoiSelectParam<*, *>
    /**
     * The container's background layer list; setBackGroundView shifts the top inset of layer 0.
     */
    private lateinit var mLayerDrawable: LayerDrawable
    /**
     * Assigned only from the city and address focus listeners set up in addChildView, so reading
     * it before any row has taken focus throws.
     */
    @get:JvmName("currentFocusCityAddressItem")
    lateinit var currentFocusCityAddressItem: WayPointCityAndAddressContainerV6
        private set
    private lateinit var mWayPointCompleteViewV6: WayPointCompleteViewV6
    private var mHeaderViewListener: WayPointHeaderListener? = null
    /**
     * Fixed left inset for background layer 0: 4dp converted to pixels with the display density.
     */
    private val bgMarginLeft: Int = AddressUtils.dp2px(context, 4f)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Inflates into this view; the container background must be a LayerDrawable, or the cast
        // below throws ClassCastException.
        LayoutInflater.from(context).inflate(R.layout.way_point_city_address_header_v6, this)
        mWayPointContainerLayout = findViewById<View>(R.id.way_point_address_container) as ViewGroup
        mWayPointCompleteViewV6 = findViewById<View>(R.id.way_point_complete_view) as WayPointCompleteViewV6
        val background = mWayPointContainerLayout.background
        mLayerDrawable = background as LayerDrawable
    }

    private fun resetAddItemViews() {
        for (index in 0 until mWayPointContainerLayout.childCount) {
            val addressItem = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            // Only rows of type 5 refresh their hint and content description; start and
            // destination rows keep theirs.
            if (addressItem.dataPair.addressType == 5) { //way point item
                addressItem.refreshHintMessage()
                addressItem.refreshContentDescription()
            }
        }
    }

    /**
     * 监听 增加删除地址和 adapter 状态 刷新headerView状态
     */
    fun refreshHeaderState() {
        // Indexes come first, so each row knows its position and the total count before visibility
        // and enabled state are recomputed.
        updateChildIndexes()
        refreshCompleteViewVisibility()
        updateCompleteView()
    }

    private fun updateChildIndexes() {
        for (index in 0 until mWayPointContainerLayout.childCount) {
            val child = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            child.refreshAddView(index, mWayPointContainerLayout.childCount)
        }
    }

    private fun refreshCompleteViewVisibility() {
        // Needs at least two rows and the param flag; for example, a lone destination row always
        // hides the button.
        if (mWayPointContainerLayout.childCount >= 2) {
            if (mPoiSelectParam.isShowWayPointCompleteButton) {
                mWayPointCompleteViewV6.visibility = View.VISIBLE
                return
            }
        }
        mWayPointCompleteViewV6.visibility = View.GONE
    }

    /**
     * 刷新完成按钮可点击状态
     */
    fun updateCompleteView() {
        if (isAllAddressEditItemFull()) {
            mWayPointCompleteViewV6.enableCompleteView()
        } else {
            mWayPointCompleteViewV6.disableCompleteView()
        }
    }

    fun isAllAddressEditItemFull(): Boolean {
        // Counts rows whose address text equals their poi display name. A row with no poi never
        // counts, because the string is compared to null.
        var fullCount = 0 //所有搜索框是否满状态
        for (index in 0 until mWayPointContainerLayout.childCount) {
            val cityAddressContainer = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            val addressText = cityAddressContainer.getSearchAddressEditTextErasable().text
            if (addressText != null) {
                if (addressText.toString() == cityAddressContainer.dataPair.rpcPoi?.base_info?.displayname) {
                    fullCount++
                }
            }
        }
        // An empty container gives false; otherwise every row must match, so 2 matches out of 3
        // rows gives false.
        return fullCount != 0 && fullCount == mWayPointContainerLayout.childCount
    }

    fun init(param: PoiSelectParam<*, *>) {
        mPoiSelectParam = param
        generateAddressItem(param.wayPointDataPairList, param.startPoiAddressPair)
        refreshCompleteView()
    }

    private fun generateAddressItem(wayPointDataPairList: ArrayList<WayPointDataPair>?, poiSelectPointPair: PoiSelectPointPair?) {
        // This and the two checks below only log; a missing city or more than three entries still
        // proceeds.
        PoiLogger.info(TAG, "generateAddressItem ==" + if (!CollectionUtil.isEmpty(wayPointDataPairList)) AddressUtils.wayPointsToString(wayPointDataPairList) else "PairList is empty")
        if (poiSelectPointPair?.rpcCity == null) {
            PoiLogger.info(TAG, "generateAddressItem == error case poiSelectPointPair or rpcCity is null...")
        }
        if (wayPointDataPairList != null && wayPointDataPairList.size > 3) {
            PoiLogger.info(TAG, "generateAddressItem == error case wayPointDataPairList.size is over max count...")
        }
        if (!CollectionUtil.isEmpty(wayPointDataPairList)) { //several pairs
            PoiLogger.info(TAG, "generateAddressItem == wayPointDataPairList.size not empty...")
            var hasDestinationData = false
            var unableEditItemCount = 0
            if (wayPointDataPairList != null) {
                for (index in 0 until wayPointDataPairList.size) {
                    // isAutoAdd false appends each row at the end, keeping the list order.
                    addChildView(wayPointDataPairList[index], false)
                    if (wayPointDataPairList[index].addressType == 2) {
                        hasDestinationData = true
                    }
                    if (!wayPointDataPairList[index].isEnableEdit) {
                        unableEditItemCount++
                    }
                }
            }
            // The missing destination is appended last and takes its city from the start pair, if
            // any.
            if (!hasDestinationData) { //no destination data, add a destination data in last item
                val destinationData = WayPointDataPair().apply {
                    addressType = 2
                    rpcCity = poiSelectPointPair?.rpcCity
                    this.isEnableEdit = true
                }
                addChildView(destinationData, false)
            }
            // Pushes the background down past the rows that cannot be edited; see
            // setBackGroundView.
            setBackGroundView(unableEditItemCount)
            setFocusInFirstEditItem()
            // Only acts when every row already has a poi.
            refreshAddView()
        } else { //list is empty
            PoiLogger.info(TAG, "generateAddressItem == error case wayPointDataPairList.size is zero...")
            val initDestinationData = WayPointDataPair().apply {
                addressType = 2
                isEnableEdit = true
            }
            // Derives the city from the start poi's base info when it is missing; this writes into
            // the caller's pair.
            if (poiSelectPointPair != null && poiSelectPointPair.rpcCity == null && poiSelectPointPair.rpcPoi != null) {
                poiSelectPointPair.rpcCity = AddressUtils.toCity(poiSelectPointPair.rpcPoi.base_info)
            }
            initDestinationData.rpcCity = poiSelectPointPair?.rpcCity
            addChildView(initDestinationData, false)
            // Here the only row is editable, so the background needs no top inset.
            setBackGroundView(0)
            setFocusInFirstEditItem()
        }
    }

    private fun refreshAddView() {
        val firstEmptyChildIndex: Int = getFirstEmptyChildIndex()
        // When no row lacks a poi, focuses the first row and refreshes the header; when any row is
        // empty, it does nothing.
        if (firstEmptyChildIndex == -1) {
            if (mWayPointContainerLayout.childCount > 0) {
                val child = mWayPointContainerLayout.getChildAt(0) as WayPointCityAndAddressContainerV6
                child.setAddressEditFocus()
                refreshHeaderState()
            }
        }
    }

    private fun setBackGroundView(unableEditItemCount: Int) {
        // 40dp per locked row; for example, two non-editable rows give a top inset of 80dp in
        // pixels.
        val bgMarginTop = AddressUtils.dp2px(context, 40f) * unableEditItemCount
        mLayerDrawable.setLayerInset(0, bgMarginLeft, bgMarginTop, 0, 0)
    }

    private fun addChildView(dataPair: WayPointDataPair, isAutoAdd: Boolean) {
        // isAutoAdd is true only from a row's add button, so the container already has a first
        // child to copy the city from.
        if (isAutoAdd) {
            val firstChild = mWayPointContainerLayout.getChildAt(0) as WayPointCityAndAddressContainerV6
            dataPair.rpcCity = firstChild.dataPair.rpcCity
        }
        val addressItem = WayPointCityAndAddressContainerV6(context, dataPair, mPoiSelectParam)
        addressItem.setCityAndAddressItemListener(cityAndAddressItemListener)
        // City field: gaining focus marks this row current and notifies the listener; losing it
        // switches the row back to city display mode.
        addressItem.getSearchCityEditTextErasable().onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentFocusCityAddressItem = addressItem
                mHeaderViewListener?.onCityFocusChanged(true, addressItem.getSearchCityEditTextErasable())
                mHeaderViewListener?.onCityInputFocused()
            } else {
                addressItem.changeCityDisplayMode()
            }
        }
        addressItem.getSearchAddressEditTextErasable().setCanShowClear(true)
        addressItem.getSearchAddressEditTextErasable().onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                currentFocusCityAddressItem = addressItem
                // Copies this row's search target and its city_id into the shared param, so
                // searches follow the focused row.
                if (addressItem.searchTargetAddress != null) {
                    mPoiSelectParam.searchTargetAddress = addressItem.searchTargetAddress
                    mPoiSelectParam.city_id = mPoiSelectParam.searchTargetAddress.city_id
                }
                val text: Editable? = addressItem.getSearchAddressEditTextErasable().text
                addressItem.getSearchAddressEditTextErasable().setClearIconVisible(!TextUtils.isEmpty(text))
                mHeaderViewListener?.onAddressFocusChanged(addressItem.dataPair.addressType, mPoiSelectParam, "")
                mHeaderViewListener?.onAddressInputFocused()
            } else { //revert to the latest data
                // On blur, reverts the row to its stored rpcPoi, dropping unconfirmed typing, then
                // rechecks the complete button, because the text may now match again.
                addressItem.getSearchAddressEditTextErasable().setClearIconVisible(false)
                addressItem.setRpcPoi(dataPair.rpcPoi)
                updateCompleteView()
            }
        }
        addressItem.getSearchAddressEditTextErasable().setEditTextActionListener(object : EditTextActionListener {
            override fun onEditTextChanged() {
                val text: Editable? = addressItem.getSearchAddressEditTextErasable().text
                // Tracks the current text, with an empty string when the field is empty.
                WayPointTrackV6.trackSugBottomEntranceSw(mPoiSelectParam, if (TextUtils.isEmpty(text)) "" else text.toString())
            }

            override fun onEditTextAction(hasFocus: Boolean) {
                // Any editor action renumbers every row.
                updateChildIndexes()
            }
        })
        addressItem.mButtonWayPointAdd.setOnClickListener(View.OnClickListener {
            WayPointTrackV6.trackWayPointAddCk()
            // A new way-point row of type 5, shadowing the outer dataPair; it has no poi yet, so
            // it becomes the first empty row.
            val dataPair = WayPointDataPair().apply {
                addressType = 5 //way point item
            }
            addChildView(dataPair, true)
        })
        if (isAutoAdd) {
            // Inserts before the last row, so the destination stays at the bottom; with 2 rows the
            // new one goes to index 1.
            mWayPointContainerLayout.addView(addressItem, mWayPointContainerLayout.childCount - 1)
            setFocusInFirstEditItem()
            mHeaderViewListener?.onAddressItemAdded()
        } else {
            mWayPointContainerLayout.addView(addressItem)
        }
        addressItem.refreshHintMessage()
        addressItem.refreshContentDescription()
        // Runs for every row, including each row built during init.
        refreshHeaderState()
    }

    /**
     * Returns a new list of the rows' own pair objects, in row order, skipping rows whose poi is
     * null or invalid.
     */
    val wayPointPairList: ArrayList<WayPointDataPair> get() {
        val dataPairList: ArrayList<WayPointDataPair> = ArrayList()
        for (index in 0 until mWayPointContainerLayout.childCount) {
            val addressItem = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            addressItem.dataPair.rpcPoi?.let {
                if (it.isValid()) {
                    dataPairList.add(addressItem.dataPair)
                }
            }
        }
        return dataPairList
    }

    /**
     * Index of the first row with no poi, or -1 when all rows have one or the container is empty.
     */
    private fun getFirstEmptyChildIndex(): Int {
        for (index in 0 until mWayPointContainerLayout.childCount) {
            val child = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            if (child.dataPair.rpcPoi == null) {
                return index
            }
        }
        return -1
    }

    val isCompleteViewAble: Boolean
        get() = getFirstEmptyChildIndex() == -1

    fun setFocusInFirstEditItem() {
        // Does nothing when every row already has a poi.
        val index = getFirstEmptyChildIndex()
        if (index != -1) {
            val firstEditItem = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            firstEditItem.setAddressEditFocus()
        }
    }

    fun setPoiSelectHeaderViewListener(listener: WayPointHeaderListener) {
        mHeaderViewListener = listener
    }

    fun isSameWithNearPoi(poi: RpcPoi?): Boolean {
        // Compares the candidate with the rows just above and below the focused one; with focus at
        // index 1 of 3 rows, rows 0 and 2 are checked.
        val index = mWayPointContainerLayout.indexOfChild(currentFocusCityAddressItem)
        var prePoi: RpcPoi? = null
        var nextPoi: RpcPoi? = null
        if (index > 0) {
            val preChild = mWayPointContainerLayout.getChildAt(index - 1) as WayPointCityAndAddressContainerV6
            prePoi = preChild.dataPair.rpcPoi
        }
        val addressItemCount: Int = getAddressItemCount()
        if (index < addressItemCount - 1) {
            val pastChild = mWayPointContainerLayout.getChildAt(index + 1) as WayPointCityAndAddressContainerV6
            nextPoi = pastChild.dataPair.rpcPoi
        }
        return (isSamePoi(poi, prePoi) || isSamePoi(poi, nextPoi))
    }

    private fun isSamePoi(firstPoi: RpcPoi?, secondPoi: RpcPoi?): Boolean {
        // Both pois must be valid, and the first must have a non-empty poi_id; the ids are
        // compared ignoring case.
        return firstPoi != null && firstPoi.isValid() && secondPoi != null && secondPoi.isValid() && !TextUtils.isEmpty(firstPoi.base_info.poi_id) && firstPoi.base_info.poi_id.equals(secondPoi.base_info.poi_id, ignoreCase = true)
    }

    private fun getAddressItemCount(): Int {
        return mWayPointContainerLayout.childCount
    }

    fun isExistWayPointEditLine(): Boolean {
        return getWayPointCount() > 0
    }

    private fun getWayPointCount(): Int {
        var result = 0
        for (index in 0 until mWayPointContainerLayout.childCount) {
            val child = mWayPointContainerLayout.getChildAt(index) as WayPointCityAndAddressContainerV6
            // Counts only rows of type 5; start and destination rows are not counted.
            if (child.dataPair.addressType == 5) {
                result += 1
            }
        }
        return result
    }

    /**
     * One listener instance, built with this header, is shared by every row.
     */
    private val cityAndAddressItemListener: CityAndAddressItemListener = CityAndAddressItemListenerImpl(this)

    fun refreshCompleteView() {
        // Reads currentFocusCityAddressItem, which only the focus listeners assign.
        currentFocusCityAddressItem.refreshItemState()
    }

    /** The focused item, as the page reads it. */
    fun getCurrentFocusCityAddressItem(): WayPointCityAndAddressContainerV6 = currentFocusCityAddressItem

    /** The items' edits reach the page through the header's listener. */
    val presenter: WayPointHeaderListener?
        get() = mHeaderViewListener

    /**
     * Reading this before init throws, because the backing field is lateinit.
     */
    val poiSelectParam: PoiSelectParam<*, *>
        get() = mPoiSelectParam

    /**
     * Public entry point that refreshes the hints and descriptions of the way-point rows.
     */
    fun refreshAddressItems() = resetAddItemViews()

    fun setAssistantText(key: String, isEnableQury: Boolean) {
        // Writes the key into the focused row's address field and passes isEnableQury through,
        // then refreshes that row's assistant text.
        currentFocusCityAddressItem.setAddressViewEditText(key, isEnableQury)
        currentFocusCityAddressItem.refreshAssistantText()
    }

    companion object {
        /**
         * Log tag used by the generateAddressItem messages.
         */
        private const val TAG = "WayPointHeaderViewV6"
    }
}
