/*
 * Shows a home or company address row that switches between an empty "to set" prompt and a filled
 * address, depending on the data passed in. initView stores the item type and callback; until it
 * is called, taps reach no listener. updateViewWithData decides which of the two hot areas is
 * visible and clickable. onClick then reports the tap with the stored itemType, so one callback
 * can serve several rows.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.didi.sdk.util.SystemUtil
import com.sdk.address.R
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiLogger
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * 设置默认家地址位置/公司地址位置的View，可复用
 */
class HomeCompanyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * Null until initView runs; onClick uses safe calls, so taps before then are ignored.
     */
    private var clickListener: IClickHomeCompanyItemCallback? = null
    /**
     * 用来标记这个组件是 家 or 公司，在点击时回调方法做区分
     */
    private var itemType: Int = 0

    private val menuView: View
    private val addressView: TextView
    private val toSetView: View
    private val toSetHotArea: View
    private val reviseHotArea: View

    /**
     * Changes nothing on screen, so it may be called before or after updateViewWithData.
     */
    fun initView(type: Int, listener: IClickHomeCompanyItemCallback) {
        clickListener = listener
        itemType = type
    }

    fun updateViewWithData(data: RpcCommonPoi?) {
        PoiLogger.debug(TAG, "updateViewWithData() displayName== ${data?.displayName}")
        // A null item and one with an empty display name both count as unset.
        if (data == null || TextUtils.isEmpty(data.displayName)) {
            addressView.text = null
            addressView.visibility = View.GONE
            toSetView.visibility = View.VISIBLE
            toSetHotArea.visibility = View.VISIBLE
            // Each branch attaches this view to the visible hot area and detaches it from the
            // hidden one, so a hidden area never fires a callback.
            toSetHotArea.setOnClickListener(this)
            reviseHotArea.visibility = View.GONE
            reviseHotArea.setOnClickListener(null)
        } else {
            toSetView.visibility = View.GONE
            // 不用处理 menuView，固定显示
            addressView.text = data.displayName
            addressView.visibility = View.VISIBLE
            reviseHotArea.visibility = View.VISIBLE
            reviseHotArea.setOnClickListener(this)
            toSetHotArea.visibility = View.GONE
            toSetHotArea.setOnClickListener(null)
        }
    }

    init {
        val padding = AddressUtils.dp2px(context, 15f)
        setPadding(padding, padding, padding, padding)

        RelativeLayout.inflate(context, R.layout.commute_view_home_company_item, this)
        val itemName: TextView = requireViewById(R.id.home_company_item_name_view)
        menuView = requireViewById(R.id.home_company_item_menu_view)
        addressView = requireViewById(R.id.home_company_item_address_view)
        toSetView = requireViewById(R.id.home_company_item_to_set_view)
        toSetHotArea = requireViewById(R.id.home_company_item_to_set_hot_area)
        reviseHotArea = requireViewById(R.id.home_company_item_revise_hot_area)

        // Caps the address text at half the screen width, e.g. 540 px on a screen 1080 px wide.
        addressView.maxWidth = (0.5f * SystemUtil.getScreenWidth()).toInt()
        // getString returns null when item_name is not set in XML, which leaves the name view
        // empty.
        context.obtainStyledAttributes(attrs, R.styleable.HomeCompanyItemView)
            .apply {
                // 使用自定义组件的时候，外部可以自定义自己需要的文案
                itemName.text = getString(R.styleable.HomeCompanyItemView_item_name)
            }.recycle()
    }

    override fun onClick(v: View?) {
        // Clicks with any other id, or a null view, fall through without a callback.
        when (v?.id) {
            R.id.home_company_item_to_set_hot_area -> {
                clickListener?.onClickToSet(itemType)
            }
            R.id.home_company_item_revise_hot_area -> {
                clickListener?.onClickMenu(itemType)
            }
        }
    }

    companion object {
        private const val TAG = "HomeCompanyItemView"
    }

    /**
     * 点击组件的回调方法
     */
    interface IClickHomeCompanyItemCallback {
        /**
         * 点击“设置”
         */
        fun onClickToSet(itemType: Int)

        /**
         * 点击修改区域
         */
        fun onClickMenu(itemType: Int)
    }
}
