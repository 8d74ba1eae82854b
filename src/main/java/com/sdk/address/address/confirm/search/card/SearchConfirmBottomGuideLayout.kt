/*
 * Shows a bottom confirm card whose list of recommended destinations sits in a
 * DestinationScrollableLayout panel, with a confirm button below. setBottomCardAddress stores the
 * CommonAddressResult and fills the SearchGuideRecyclerAdapter. For click sources it selects the
 * matching row; otherwise it rebuilds the list. It then posts a measurement that sets the
 * collapsed height, expanded height and collapse point on the panel. The panel listener records
 * the current state and passes state changes, with the stored height for that state, and slide
 * offsets to an optional BottomCardStateChangeListener. Until the posted measurement has run, the
 * stored heights are 0, so height reporting yields 0 or is skipped.
 */
package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils
import com.didi.sdk.map.common.base.util.MapDisplayUtil
import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.DestinationScrollableLayout
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.didi.sdk.fastframe.util.CollectionUtil
import com.sdk.address.util.AddressUtils
import com.sdk.address.util.MapHelper
import com.sdk.poibase.model.RpcPoi

/**
 * mContent is used for the recycler's layout manager; other lookups go through getContext().
 */
class SearchConfirmBottomGuideLayout @JvmOverloads constructor(private val mContent: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(mContent, attrs, defStyleAttr) {
    private val mOutLayout: DestinationScrollableLayout
    private val mBottomLayout: View
    private val mGuideRecyclerView: SearchGuideRecyclerView
    private val mGuideCardHolder: ImageView
    private val mCardHeader: LinearLayout
    private val mConfirmButton: Button
    private var mRecyclerAdapter: SearchGuideRecyclerAdapter? = null
    private var mBottomCardStateChangeListener: BottomCardStateChangeListener? = null
    private var mCommonAddressResult: CommonAddressResult? = null
    /**
     * The three heights are written only by the posted pass in setCardHeightBySubCount and stay 0
     * until it runs.
     */
    private var mStateCollapsedHeight = 0
    private var mStateExpandedHeight = 0
    private var mCollapsePoint = 0
    /**
     * Panel state as last reported to the panel listener, 0 or 1; starts at 0 and is not changed
     * by setBottomCardExpanded.
     */
    private var mCurrentCardState = 0
    /**
     * Yields 0 for any state other than 0 or 1, or when the height for the current state has not
     * been measured yet.
     */
    val guideBestViewCardHeight: Int
        get() = if (mCurrentCardState == 0 && mStateCollapsedHeight != 0) {
            mStateCollapsedHeight
        } else if (mCurrentCardState == 1 && mStateExpandedHeight != 0) {
            mStateExpandedHeight
        } else 0

    fun getConfirmAddress(): RpcPoi? {
        // Returns the confirmPoi of the result last passed to setBottomCardAddress, or null if
        // none was passed.
        return if (mCommonAddressResult != null) mCommonAddressResult!!.confirmPoi else null
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mConfirmButton.isClickable = clickableAndEnable
        mConfirmButton.isEnabled = clickableAndEnable
    }

    /**
     * isDrag selects confirmPoi instead of defaultPoi as the head row and stops the list from
     * being seeded with confirmPoi.
     */
    fun setBottomCardAddress(commonAddressResult: CommonAddressResult?, isDrag: Boolean) {
        mCommonAddressResult = commonAddressResult
        // Puts the panel back to state 0 before new data is shown.
        setBottomCardExpanded()
        // Click sources keep the existing list and only move the selection; when dragging, the
        // head row is replaced and the adapter re-attached so the list redraws.
        if ("click_poi" == commonAddressResult?.source || "click_card_list_poi" == commonAddressResult?.source) {
            if (isDrag) {
                mRecyclerAdapter?.setHeadData(commonAddressResult!!.confirmPoi)
                mGuideRecyclerView.adapter = mRecyclerAdapter
            }
            setSelectAddressInBottomCardRecyclerView(commonAddressResult)
        } else {
            // Any other source, including a null result, clears the panel and rebuilds the list
            // from recommendDestinations.
            mOutLayout.clearData()
            if (commonAddressResult != null) {
                val tempList = ArrayList<PoiAddress>()
                // This mutates the caller's object, which is also the stored mCommonAddressResult,
                // so later index lookups find confirmPoi at index 0.
                if (CollectionUtil.isEmpty(commonAddressResult.recommendDestinations) && !isDrag) {
                    commonAddressResult.recommendDestinations = ArrayList<RpcPoi>()
                    commonAddressResult.recommendDestinations.add(commonAddressResult.confirmPoi)
                }
                if (commonAddressResult.recommendDestinations != null && commonAddressResult.recommendDestinations.size > 0) {
                    var i = 0
                    val count = commonAddressResult.recommendDestinations.size
                    while (i < count) {
                        tempList.add(PoiAddress(commonAddressResult.recommendDestinations[i], false))
                        i++
                    }
                }
                // Each recommendation is wrapped as an unselected PoiAddress before being handed
                // to the adapter.
                mRecyclerAdapter?.setData(if (isDrag) commonAddressResult.confirmPoi else commonAddressResult.defaultPoi, tempList, isDrag)
                // Receives -1 when confirmPoi matches no recommendation.
                mRecyclerAdapter?.setSelectedByPosition(getSelectIndexByAddress(commonAddressResult))
                mGuideRecyclerView.adapter = mRecyclerAdapter
                // The holder image is shown only when there are at least two recommendations.
                if (!CollectionUtil.isEmpty(commonAddressResult.recommendDestinations) && commonAddressResult.recommendDestinations.size > 1) {
                    mGuideCardHolder.visibility = View.VISIBLE
                    mGuideCardHolder.setImageResource(R.drawable.destination_guidecard_holder_normal)
                } else {
                    mGuideCardHolder.visibility = View.INVISIBLE
                }
            }
        }
        // A null result leaves the card height unchanged; an empty list measures as count 0.
        var count = 0
        if (commonAddressResult != null) {
            if (!CollectionUtil.isEmpty(commonAddressResult.recommendDestinations)) {
                count = commonAddressResult.recommendDestinations.size
            }
            setCardHeightBySubCount(count)
        }
    }

    private fun setCardHeightBySubCount(count: Int) {
        // Posted so that it runs after layout, when row heights can be measured; count is fixed at
        // call time.
        mOutLayout.post(object : Runnable {
            public override fun run() {
                mRecyclerAdapter?.let {
                    // Screens up to 1920 px tall show at most DEFAULT_SHOW_ITEM_COUNT (2) rows;
                    // taller screens show MINI_SCREEN_SHOW_ITEM_COUNT (4).
                    val itemAcquiredCount: Int = if (MapHelper.getScreenHeight(context) <= MINI_SCREEN_HEIGHT) {
                        DEFAULT_SHOW_ITEM_COUNT
                    } else {
                        MINI_SCREEN_SHOW_ITEM_COUNT
                    }
                    val params = mOutLayout.layoutParams
                    val headHeight = it.calculateItemHeight(mGuideRecyclerView, SearchGuideRecyclerAdapter.HEAD_HOLDER_TYPE)
                    val itemHeight = it.calculateItemHeight(mGuideRecyclerView, SearchGuideRecyclerAdapter.ITEM_HOLDER_TYPE)
                    val extraDistance: Int
                    // 59dp of extra space applies only with more than one recommendation on a
                    // screen limited to 2 rows; otherwise 34dp.
                    if (count > 1 && itemAcquiredCount != MINI_SCREEN_SHOW_ITEM_COUNT) {
                        extraDistance = MapDisplayUtil.dpToPx(context, 59f)
                    } else {
                        extraDistance = MapDisplayUtil.dpToPx(context, 34f)
                    }
                    val buttomMargin = getResources().getDimension(R.dimen.poi_one_address_search_common_item_bottom_Margin).toInt()
                    val dividerHeight = if (count > 0) AddressUtils.dp2px(context, 2f) else 0
                    // Past the visible item limit, the last shown item is cut in half
                    if (count <= itemAcquiredCount) {
                        params?.height = headHeight + count * itemHeight + extraDistance + dividerHeight
                    } else {
                        params?.height = headHeight + itemAcquiredCount * itemHeight - itemHeight / 2 + extraDistance + buttomMargin / 2 + dividerHeight
                    }
                    params?.let {
                        mStateCollapsedHeight = it.height
                        // The expanded height comes out as head plus extra, plus item and divider
                        // when count is 1. For count 3 above: collapsePoint=246-50-60-34=102, so
                        // expanded=144. For count 1, the collapse point is 0.
                        if (count == 0) {
                            mCollapsePoint = mStateCollapsedHeight - headHeight - extraDistance
                        } else {
                            mCollapsePoint = mStateCollapsedHeight - itemHeight - headHeight - extraDistance - if (count == 1) dividerHeight else 0
                        }
                        mStateExpandedHeight = mStateCollapsedHeight - mCollapsePoint
                    }
                    mOutLayout.layoutParams = params
                    // The panel needs the collapse point to place its snap position; it is reset
                    // on every measurement.
                    mOutLayout.setCollapsePoint(mCollapsePoint)
                }
            }
        })
    }

    fun setBottomCardExpanded() {
        // Acts only when the panel last reported a state other than 0; mCurrentCardState is
        // updated later by the panel listener.
        if (mCurrentCardState != 0) {
            mOutLayout.setPanelState(0)
            mGuideCardHolder.setImageResource(R.drawable.destination_guidecard_holder_normal)
        }
    }

    /**
     * A -1 index leaves both scroll and selection untouched.
     */
    private fun setSelectAddressInBottomCardRecyclerView(result: CommonAddressResult?) {
        val index = getSelectIndexByAddress(result)
        if (index != -1) {
            try {
                // The scroll position is offset by one past the head row, while selection uses the
                // plain list index; exceptions here are swallowed.
                mGuideRecyclerView.scrollToPosition(index + 1)
                mRecyclerAdapter?.setSelectedByPosition(index)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Has an effect only if the adapter exists; it is created in init, so calls after construction
     * reach it.
     */
    fun setItemClickListener(onItemClickListener: SearchGuideRecyclerAdapter.OnItemClickListener?) {
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter!!.setOnItemClickListener(onItemClickListener)
        }
    }

    /**
     * Compares the argument's confirmPoi with the stored recommendations by location through
     * GeoUtils.isSameLocation and returns the first match, or -1 if there is none or any input is
     * null.
     */
    private fun getSelectIndexByAddress(commonAddressResult: CommonAddressResult?): Int {
        val localCommonAddressResult = mCommonAddressResult
        if (commonAddressResult != null && commonAddressResult.confirmPoi != null && localCommonAddressResult != null) {
            val localList = localCommonAddressResult.recommendDestinations
            if (localList != null) {
                val confirmLatLng = LatLng(commonAddressResult.confirmPoi.base_info.lat, commonAddressResult.confirmPoi.base_info.lng)
                for (i in localList.indices) {
                    val poi = localList[i]
                    val poiLatLng = LatLng(poi.base_info.lat, poi.base_info.lng)
                    if (GeoUtils.isSameLocation(confirmLatLng, poiLatLng)) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    fun setBottomCardStateChangeListener(listener: BottomCardStateChangeListener?) {
        mBottomCardStateChangeListener = listener
    }

    interface BottomCardStateChangeListener {
        /**
         * cardHeight is the stored height for newState; the call is skipped while that height is
         * still 0.
         */
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onScrollOffset(offset: Float)
    }

    companion object {
        private const val MINI_SCREEN_SHOW_ITEM_COUNT = 4
        private const val DEFAULT_SHOW_ITEM_COUNT = 2
        private const val MINI_SCREEN_HEIGHT = 1920
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.search_confirm_bottom_guide_layout, this)
        mOutLayout = findViewById(R.id.out_layout)
        mBottomLayout = findViewById(R.id.bottom_layout)
        // The bottom area is 75dp on screens up to 1920 px tall and 95dp otherwise.
        mBottomLayout.layoutParams.height = if (MapHelper.getScreenHeight(getContext()) <= MINI_SCREEN_HEIGHT) MapDisplayUtil.dpToPx(getContext(), 75f) else MapDisplayUtil.dpToPx(getContext(), 95f)
        mGuideRecyclerView = mOutLayout.findViewById(R.id.guide_list)
        mGuideRecyclerView.setLayoutManager(LinearLayoutManager(mContent))
        mGuideCardHolder = findViewById(R.id.card_holder)
        mCardHeader = findViewById(R.id.card_header)
        mConfirmButton = findViewById(R.id.confirm_guide_destination)

        // This single adapter instance is reused; assigning it to the recycler again later forces
        // a refresh.
        mRecyclerAdapter = SearchGuideRecyclerAdapter()
        mGuideRecyclerView.setAdapter(mRecyclerAdapter)
        mOutLayout.setPanelListener(object : DestinationScrollableLayout.OnPanelListener {
            override fun onPanelStateChanged(position: Int, state: Int) {
                if (mBottomCardStateChangeListener != null) {
                    // The callback's first argument is the panel's position value, passed through
                    // as oldState.
                    if (state == 0 && mStateCollapsedHeight != 0) {
                        mBottomCardStateChangeListener?.onStateChanged(position, state, mStateCollapsedHeight)
                    } else if (state == 1 && mStateExpandedHeight != 0) {
                        mBottomCardStateChangeListener?.onStateChanged(position, state, mStateExpandedHeight)
                    }
                }
                // Recorded after the callback, so the state is stored even when no listener is set
                // or no height has been measured.
                mCurrentCardState = state
            }

            override fun onSlide(offset: Float) {
                mBottomCardStateChangeListener?.onScrollOffset(offset)
            }

            override fun onPanelSlide(slideOffset: Float, anchorOffset: Float, state: Int) {
                // Each slide in state 0 or 1 makes the holder visible again, even if
                // setBottomCardAddress hid it for a short list.
                if (state == 1) {
                    mGuideCardHolder.visibility = View.VISIBLE
                    mGuideCardHolder.setImageResource(R.drawable.destination_guidecard_holder_up)
                } else if (state == 0) {
                    mGuideCardHolder.visibility = View.VISIBLE
                    mGuideCardHolder.setImageResource(R.drawable.destination_guidecard_holder_normal)
                }
            }
        })
    }
}
