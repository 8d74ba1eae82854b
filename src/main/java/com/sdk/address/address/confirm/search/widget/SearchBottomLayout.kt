/*
 * Hosts one bottom guide card, inflated from a layout resource, and relays its events to a single
 * outside listener. The card's state changes, drag offsets, confirm-button clicks and
 * suggestion-item clicks each go to the matching OnDestinationBottomLayoutListener method. Callers
 * push an address in through setBottomCardAddress, which shows the card, and clearCardView hides
 * it again. Heights are read back from the card for the caller's layout work.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchGuideRecyclerAdapter
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    private var mPoiSelectParam: PoiSelectParam<*, *>? = null

    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout

    private var mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    interface OnDestinationBottomLayoutListener {
        //底部卡片确认按钮点击事件
        fun onGuideConfirmClick(address: RpcPoi?)

        //底部卡片猜你想去点击选中地址
        fun onGuideItemClick(address: RpcPoi?)

        //状态改变时监听事件
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)

        //拖拽时位移展示的监听事件
        fun onScrollOffset(offset: Float)
    }

    init {
        // The inflate must come before findViewById, because the card is a child of the inflated
        // layout and the non-null val is assigned from that lookup.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        mBottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)
        // While no listener is set, card state and scroll events are dropped, because every call
        // goes through a safe call on the listener.
        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                mOnDestinationBottomLayoutListener?.onStateChanged(oldState, newState, cardHeight)
            }

            override fun onScrollOffset(offset: Float) {
                mOnDestinationBottomLayoutListener?.onScrollOffset(offset)
            }
        })

        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The confirm address is read from the card at click time, so the listener
                    // gets the card's current address at that moment.
                    mOnDestinationBottomLayoutListener?.onGuideConfirmClick(mBottomGuideConfirmCard.getConfirmAddress())
                }
            })

        mBottomGuideConfirmCard.setItemClickListener(object : SearchGuideRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(address: RpcPoi?) {
                mOnDestinationBottomLayoutListener?.onGuideItemClick(address)
            }
        })

    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        mPoiSelectParam = poiSelectParam
    }

    fun setBottomCardAddress(isDrag: Boolean, addressResult: CommonAddressResult?) {
        visibility = VISIBLE
        mBottomGuideConfirmCard.visibility = VISIBLE
        // The confirm button is re-enabled after every new address, so an earlier
        // setConfirmButtonClickableAndEnable(false) lasts only until the next address arrives.
        mBottomGuideConfirmCard.setBottomCardAddress(addressResult, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    /**
     * 设置确认按钮是否可用
     */
    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }


    fun clearCardView() {
        // This hides only the inner card and leaves this container visible; the next
        // setBottomCardAddress shows the card again.
        mBottomGuideConfirmCard.visibility = GONE
    }

    fun setOnDestinationBottomLayoutListener(listener: OnDestinationBottomLayoutListener?) {
        mOnDestinationBottomLayoutListener = listener
    }

    fun getConfirmCardHeight(): Int {
        // The height comes from laid-out positions, so it is 0 until the card has been laid out,
        // and it does not count a card set to GONE.
        return mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top
    }


    val guideBestViewCardHeight: Int
        get() = mBottomGuideConfirmCard.guideBestViewCardHeight

}
