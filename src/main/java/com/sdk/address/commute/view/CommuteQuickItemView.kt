/*
 * Renders one row of a commute settings list: it inflates a fixed layout into itself, then reads
 * styled attributes to pick one of two modes, either a content text with an arrow and a clickable
 * hot area, or a switch. The mode is chosen once in the constructor, and setters for the other
 * mode's views check visibility and do nothing. Clicks on the explain icon and the switch both go
 * through onClick to the registered listeners. A switch click only reports the requested state, so
 * the caller must push the new state back with setSwitchStatus.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiLogger

/**
 * 通勤设置快速功能入口列表项
 *
 * 布局包含：
 * - 大标题
 * - 可选：灰色摘要描述、右侧问号图标（点击回调说明图标监听）
 * - 右侧大操作区选择以下之一：
 *      1、大文案 + 箭头（普通类型）
 *      2、开关控件（开关类型）
 *
 */
class CommuteQuickItemView : RelativeLayout, View.OnClickListener {

    /**
     * Receives the state the switch should take after a click, not the state it has now.
     */
    private var mClickSwitchListener: IClickSwitchListener? = null

    private var mClickExplainIconListener: OnClickListener? = null

    private val mSummaryView: TextView
    private val mContentView: TextView
    private val mArrowView: View
    private val mSwitchView: View
    private val mContentHotArea: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {

        // Horizontal padding is fixed at 15dp, while top and bottom keep whatever the attributes
        // supplied.
        val pad = AddressUtils.dp2px(context, 15f)
        setPadding(pad, paddingTop, pad, paddingBottom)

        // Inflating with this as root attaches the layout's children here. requireViewById then
        // throws if any expected id is missing from that layout.
        inflate(context, R.layout.commute_view_quick_item, this)
        val titleView = requireViewById<TextView>(R.id.quick_item_title_view)
        val explainIconView = requireViewById<View>(R.id.quick_item_explain_icon_view)
        mSummaryView = requireViewById(R.id.quick_item_summary_view)
        mContentView = requireViewById(R.id.quick_item_content_view)
        mArrowView = requireViewById(R.id.quick_item_arrow_view)
        mSwitchView = requireViewById(R.id.quick_item_switch_view)
        mContentHotArea = requireViewById(R.id.quick_item_content_hot_area)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommuteQuickItemView)
        val title = typeArray.getString(R.styleable.CommuteQuickItemView_item_title)
        val summary = typeArray.getString(R.styleable.CommuteQuickItemView_item_summary)
        // Any value other than TYPE_SWITCH, including an absent attribute, falls through to the
        // normal type below.
        val itemType = typeArray.getInt(R.styleable.CommuteQuickItemView_item_type, TYPE_NORMAL)
        val explainVisible = typeArray.getBoolean(R.styleable.CommuteQuickItemView_item_explain_visible, false)
        typeArray.recycle()

        titleView.text = title
        // An empty summary leaves the summary view's visibility as the layout defines it.
        if (!TextUtils.isEmpty(summary)) {
            mSummaryView.text = summary
            mSummaryView.visibility = View.VISIBLE
        }

        // The icon is only wired to onClick here, so a listener set through
        // setOnClickExplainIconListener never fires unless item_explain_visible was true.
        if (explainVisible) {
            explainIconView.visibility = View.VISIBLE
            explainIconView.setOnClickListener(this)
        }

        if (itemType == TYPE_SWITCH) {
            showSwitchTypeView()
        } else {
            showNormalTypeView()
        }
    }

    /**
     * 显示普通类型
     */
    private fun showNormalTypeView() {
        PoiLogger.debug(TAG, "showNormalTypeView()")
        mContentHotArea.visibility = View.VISIBLE
        mContentView.visibility = View.VISIBLE
        mArrowView.visibility = View.VISIBLE

        mSwitchView.visibility = View.GONE
        // Clearing the listener keeps a hidden switch from forwarding clicks.
        mSwitchView.setOnClickListener(null)
    }

    /**
     * 显示开关类型
     */
    private fun showSwitchTypeView() {
        PoiLogger.debug(TAG, "showSwitchTypeView()")
        mContentHotArea.visibility = View.GONE
        mContentView.visibility = View.GONE
        mArrowView.visibility = View.GONE

        mSwitchView.visibility = View.VISIBLE
        mSwitchView.setOnClickListener(this)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.quick_item_explain_icon_view -> mClickExplainIconListener?.onClick(v)
            // For example, if the switch is not selected, the listener receives true. The view
            // itself stays unselected until setSwitchStatus(true) is called.
            R.id.quick_item_switch_view -> mClickSwitchListener?.onClickSwitch(!mSwitchView.isSelected)
        }
    }

    /**
     * 设置右侧大文案
     */
    fun setContentStr(content: CharSequence?) {
        PoiLogger.debug(TAG, "setContentStr() content== ${content.toString()}")
        mContentView.let {
            // In switch mode the content view is GONE, so the text is dropped rather than stored
            // for later.
            if (it.visibility == View.VISIBLE)
                it.text = content
        }
    }

    /**
     * 设置摘要描述
     */
    fun setSummaryStr(summary: CharSequence?) {
        PoiLogger.debug(TAG, "setSummaryStr() summary== ${summary.toString()}")
        // Unlike the constructor, this can hide the summary again when given null or an empty
        // value.
        if (TextUtils.isEmpty(summary)) {
            mSummaryView.visibility = View.GONE
        } else {
            mSummaryView.text = summary
            mSummaryView.visibility = View.VISIBLE
        }
    }

    /**
     * 设置开关状态
     */
    fun setSwitchStatus(switch: Boolean) {
        PoiLogger.debug(TAG, "setSwitchStatus() switch== $switch")
        mSwitchView.let {
            // Ignored in normal mode, so getSwitchStatus there never reflects a value passed here.
            if (it.visibility == View.VISIBLE)
                it.isSelected = switch
        }
    }

    /**
     * 获取开关状态
     */
    fun getSwitchStatus(): Boolean {
        return mSwitchView.isSelected
    }

    /**
     * 设置点击问号图标事件
     */
    fun setOnClickExplainIconListener(onClickListener: OnClickListener) {
        this.mClickExplainIconListener = onClickListener
    }

    /**
     * 设置点击开关事件
     */
    fun setOnClickSwitchListener(onClickListener: IClickSwitchListener) {
        this.mClickSwitchListener = onClickListener
    }

    /**
     * 设置点击文本事件
     */
    fun setOnClickContentListener(clickListener: IClickContentListener) {
        mContentHotArea.let {
            // Only a normal-type row gets a click handler. Calling this again replaces the
            // previous handler.
            if (it.visibility == View.VISIBLE) {
                it.setOnClickListener {
                    // The text is read at click time, so it reflects the latest setContentStr. A
                    // null text is passed on as an empty string.
                    val content: String = mContentView.text?.toString() ?: ""
                    clickListener.onClickContent(content)
                }
            }
        }
    }

    interface IClickSwitchListener {
        /** @param switchStatus 点击后需要更新的状态 */
        fun onClickSwitch(switchStatus: Boolean)
    }

    interface IClickContentListener {

        fun onClickContent(content: String)
    }

    companion object {
        /**
         * The type values must match the integers used for item_type in the styleable attribute.
         */
        private const val TAG = "CommuteQuickItemView"

        /** 普通类型：大文案 + 箭头 */
        private const val TYPE_NORMAL = 1

        /** 开关类型：开关控件 */
        private const val TYPE_SWITCH = 2
    }
}
