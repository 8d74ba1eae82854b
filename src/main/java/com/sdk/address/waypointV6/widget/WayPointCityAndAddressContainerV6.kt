/*
 * A RelativeLayout row for one stop of a route that pairs a city picker with an address edit box
 * and keeps the shared WayPointDataPair in step with both. The init block fills a missing city
 * from the pair's poi and then initView inflates the layout, binds the views, fills the texts,
 * attaches the watchers and applies the edit state and the type icon. User edits in either box
 * reach the CityAndAddressItemListener through two watchers; text set from code can be hidden from
 * them for one edit through the isAllow flags. setRpcPoi and setRpcCity call each other: a poi
 * sets its city with clearing off, and a new city may clear the poi. The row's index in its parent
 * drives the hints, content descriptions and add-button visibility.
 */
package com.sdk.address.waypointV6.widget

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.peltelin.driver.util.SystemHookUtil
import com.sdk.address.R
import com.sdk.address.util.AddressUtils
import com.sdk.address.waypointV6.listener.CityAndAddressItemListener
import com.sdk.address.waypointV6.track.WayPointTrackV6
import com.sdk.poibase.PoiLogger
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.WayPointDataPair
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.city.RpcCity

/**
 * 城市+地址s搜索框
 *
 */
class WayPointCityAndAddressContainerV6(context: Context, pair: WayPointDataPair, param: PoiSelectParam<*, *>) : RelativeLayout(context) {
    /**
     * Tapping the city label reports the tap for tracking and then swaps the label for the
     * editable city box.
     */
    private val mSearchCityTextViewClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            WayPointTrackV6.trackRecSugCityCk(param, dataPair.rpcCity)
            setSearchCityMode()
        }
    }
    private val mSearchAddressTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // The flag hides only one change: it is read, then set back to true, so the next user edit
        // is reported. For example, setAddressViewEditText("x", false) sets it to false, setText
        // fires this method, the listener is skipped and the flag returns to true.
        override fun afterTextChanged(s: Editable) {
            if (isAllowAddressTextChange) {
                mCityAndAddressItemListener?.onSearchAddressTextChanged(s, this@WayPointCityAndAddressContainerV6)
            }
            isAllowAddressTextChange = true
        }
    }
    /**
     * Works like the address watcher, but uses its own flag and forwards to
     * onSearchCityTextChanged.
     */
    private val mSearchCityTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            if (isAllowCityTextChange) {
                mCityAndAddressItemListener?.onSearchCityTextChanged(editable, this@WayPointCityAndAddressContainerV6)
            }
            isAllowCityTextChange = true
        }
    }
    private lateinit var cityAndAddressLinerLayout: WayPointCityAndAddressLinerLayoutV6
    private lateinit var mImageView: ImageView
    private var mCityAndAddressItemListener: CityAndAddressItemListener? = null

    //地址布局
    private lateinit var searchAddressEditTextErasable: WayPointEditTextErasableV6

    //城市布局
    private lateinit var searchCityEditTextErasable: EditText
    private lateinit var mTextSelectCityView // 展示城市文案
            : TextView
    private lateinit var mCityDropView // 城市布局的下拉icon
            : ImageView
    lateinit var mButtonWayPointAdd // 添加途经点按钮
            : ImageView
        private set
    private lateinit var divideView: View
    private lateinit var rightDriverView: View
    /**
     * Each flag is true unless one programmatic edit is to be kept from the listener; the watchers
     * reset it after every change.
     */
    private var isAllowAddressTextChange = true
    private var isAllowCityTextChange = true
    /**
     * Exposed as a plain field for Java callers; the init block replaces this default with the
     * constructor's pair.
     */
    @JvmField
    var dataPair: WayPointDataPair = WayPointDataPair()
    /**
     * Copied from param.showSelectCity in init and read only by changeCityDisplayMode.
     */
    private var isShowSelectCity = true
    /**
     * Overwritten on every read of searchTargetAddress, so its value is only as fresh as the last
     * read.
     */
    private var mSearchTargetAddress: RpcPoiBaseInfo? = RpcPoiBaseInfo()
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.way_point_search_city_and_address_item_v6, this)
        // Fixes the row at full width and 40 dp height with LinearLayout params.
        val contentLayoutParams: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, AddressUtils.dp2px(context, 40f))
        layoutParams = contentLayoutParams
        cityAndAddressLinerLayout = findViewById<View>(R.id.way_point_city_address_liner_layout) as WayPointCityAndAddressLinerLayoutV6
        cityAndAddressLinerLayout.setDrawLine(dataPair.isEnableEdit)
        cityAndAddressLinerLayout.setAddressType(dataPair.addressType)
        mImageView = findViewById<View>(R.id.way_point_search_address_item_image_view) as ImageView
        divideView = findViewById<View>(R.id.way_point_view_divider_line)
        mTextSelectCityView = findViewById(R.id.way_point_text_select_city)
        // 城市下拉框
        mCityDropView = findViewById<View>(R.id.way_point_city_drop_view) as ImageView
        searchCityEditTextErasable = findViewById<View>(R.id.way_point_edit_search_city) as EditText
        //编辑框:确认输入事件
        searchAddressEditTextErasable = findViewById<View>(R.id.way_point_edit_search_address) as WayPointEditTextErasableV6
        mButtonWayPointAdd = findViewById(R.id.way_point_inner_add_button)
        rightDriverView = findViewById<View>(R.id.way_point_right_divider_line)
        // The city name goes to the label TextView, not to the city edit box, so the city watcher
        // does not see it.
        if (dataPair.rpcCity != null) {
            setCityViewEditText(dataPair.rpcCity.name)
        }
        searchAddressEditTextErasable.addTextChangedListener(mSearchAddressTextWatcher)
        searchCityEditTextErasable.addTextChangedListener(mSearchCityTextWatcher)
        // This setText runs after the watcher is attached, but the listener is still null during
        // construction, so nothing is reported.
        if (dataPair.rpcPoi != null && dataPair.rpcPoi.isValid()) {
            searchAddressEditTextErasable.setText(dataPair.rpcPoi.base_info.displayname)
        }
        // Runs after the texts are filled so that the disabled colours and hidden views apply to
        // the final content.
        handleViewEnableEdit(dataPair.isEnableEdit)
        setImageInView(dataPair)
        mImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only a waypoint row (type 5) removes itself. It detaches from its parent first
                // and then tells the listener, and the cast fails if the row has no parent.
                if (dataPair.addressType == 5) {
                    val parent = parent as ViewGroup
                    parent.removeView(this@WayPointCityAndAddressContainerV6)
                    mCityAndAddressItemListener?.onRemoveAddress(this@WayPointCityAndAddressContainerV6)
                }
            }
        })
    }

    /**
     * When editing is off, the address box cannot take focus, both texts turn grey and the drop
     * icon hides. The city parts hide as well if there is no city or its cityId is negative. When
     * editing is on, only the label's click handler is set.
     */
    private fun handleViewEnableEdit(enableEdit: Boolean) {
        if (!enableEdit) {
            //下拉框隐藏
            mCityDropView.setVisibility(GONE)
            searchAddressEditTextErasable.setFocusable(false)
            searchAddressEditTextErasable.setTextColor(ContextCompat.getColor(context, R.color.way_point_text_disable_color))
            // 城市文本不容许点击
            mTextSelectCityView.setTextColor(ContextCompat.getColor(context, R.color.way_point_text_disable_color))
            // In effect the test is "no city, or cityId below zero"; the != null check is
            // repeated.
            if (dataPair.rpcCity == null || dataPair.rpcCity != null && dataPair.rpcCity.cityId < 0) {
                //行政编码，当对象的行政编码不存在 >> 不显示城市相关控件
                divideView.setVisibility(GONE)
                mTextSelectCityView.setVisibility(GONE)
            }
        } else {
            searchAddressEditTextErasable.setFocusable(true)
            //可编辑下，点击城市调整到选择城市界面
            mTextSelectCityView.setOnClickListener(mSearchCityTextViewClickListener)
        }
    }

    fun setCityAndAddressItemListener(listener: CityAndAddressItemListener?) {
        mCityAndAddressItemListener = listener
    }

    /**
     * 设置搜索城市搜索模式
     */
    private fun setSearchCityMode() {
        mTextSelectCityView.setVisibility(GONE)
        mCityDropView.setVisibility(GONE)
        searchCityEditTextErasable.setVisibility(VISIBLE)
        searchCityEditTextErasable.requestFocus()
    }

    /**
     * 设置城市展示模式
     */
    private fun setDisplayCityMode() {
        mTextSelectCityView.setVisibility(VISIBLE)
        mCityDropView.setVisibility(VISIBLE)
        searchCityEditTextErasable.setVisibility(GONE)
    }

    /**
     * 设置提交的兴趣点
     *
     * @param poi
     */
    fun setRpcPoi(poi: RpcPoi?) {
        // A poi with base_info sets the address text with the query muted, moves the cursor to the
        // end and derives the city from that base info. A null poi, or one without base_info, just
        // empties the text quietly.
        PoiLogger.info(TAG, "setRpcPoi--rpcPoi==" + (poi ?: "poi is empty"))
        dataPair.rpcPoi = poi
        if (poi?.base_info != null) {
            setAddressViewEditText(poi.base_info.displayname, false)
            val content = searchAddressEditTextErasable.text
            // 地址编辑框光标位置移到末尾
            if (content != null) {
                searchAddressEditTextErasable.setSelection(content.length)
            }
            // Passing false keeps setRpcCity from clearing the poi that was just stored, so the
            // two methods cannot call each other in a loop.
            setRpcCity(AddressUtils.toCity(poi.base_info), false)
        } else {
            setAddressViewEditText("", false)
        }
    }

    fun setAddressSourceType(sourceType: String?) {
        dataPair.sourceType = sourceType
    }

    /**
     * 城市属性改变
     *
     * @param rpcCity
     */
    fun setRpcCity(rpcCity: RpcCity?, isClearAddress: Boolean) {
        PoiLogger.info(TAG, "setRpcCity--rpcCity==" + (rpcCity ?: "city is empty"))
        // Null or a city that AddressUtils.isSameCity judges equal changes nothing. Otherwise the
        // label and the pair are updated, the label view comes back, and with isClearAddress the
        // poi and its text are cleared without notifying the listener.
        if (rpcCity != null && !AddressUtils.isSameCity(rpcCity, dataPair.rpcCity)) {
            setCityViewEditText(rpcCity.name)
            dataPair.rpcCity = rpcCity
            setDisplayCityMode()
            if (isClearAddress) {
                setRpcPoi(null)
            }
        }
    }

    /**
     * A valid poi gives its own base_info; otherwise a base info is built from the city alone, so
     * a city-only row still yields a search target.
     */
    val searchTargetAddress: RpcPoiBaseInfo?
        get() {
            mSearchTargetAddress = if (dataPair.rpcPoi != null && dataPair.rpcPoi.isValid()) {
                dataPair.rpcPoi.base_info
            } else {
                AddressUtils.toPoiBaseInfo(dataPair.rpcCity, context)
            }
            return mSearchTargetAddress
        }

    /**
     * 设置界面编辑显示
     *
     * @param addressName
     */
    fun setAddressViewEditText(addressName: String?, isEnableQuery: Boolean) {
        // With isEnableQuery false, the next afterTextChanged skips the listener, so setting text
        // from code does not start a search.
        isAllowAddressTextChange = isEnableQuery
        searchAddressEditTextErasable.setText(addressName)
    }

    val addressType: Int
        get() = dataPair.addressType

    fun setSelectAllState() {
        // Focus is taken first so that the select-all highlight shows in the focused box.
        searchAddressEditTextErasable.requestFocus()
        //全选
        Selection.selectAll(searchAddressEditTextErasable.text as Spannable)
    }

    fun showKeyboard() {
        // The soft keyboard is asked for 100 ms later through the view's message queue, not right
        // away.
        this.postDelayed(object : Runnable {
            override fun run() {
                val inputManager = SystemHookUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(searchAddressEditTextErasable, 0)
            }
        }, 100)
    }

    private fun setCityViewEditText(cityName: String?) {
        // The name is shortened by AddressUtils.trimCityName before display.
        mTextSelectCityView.setText(AddressUtils.trimCityName(context, cityName))
    }

    fun setAddressEditFocus() {
        searchAddressEditTextErasable.requestFocus()
    }

    /**
     * Type 1 (start) and type 2 (end) get their own icon, cursor and hint. Type 5 shows a delete
     * icon that accessibility can reach only when editing is on. Every other type shows a green
     * dot. Only types 1 and 2 change the cursor drawables.
     */
    private fun setImageInView(dataPair: WayPointDataPair?) {
        if (dataPair == null) {
            return
        }
        // 1 起点
        // 2 终点
        // 5 途经点
        when (dataPair.addressType) {
            1 -> {
                mImageView.setImageResource(R.drawable.poi_one_address_start_tag)
                setCursorDrawable(searchCityEditTextErasable, R.drawable.poi_one_address_start_editcursor)
                setCursorDrawable(searchAddressEditTextErasable, R.drawable.poi_one_address_start_editcursor)
                searchAddressEditTextErasable.setHint(resources.getText(R.string.base_one_address_from))
                mImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            2 -> {
                searchAddressEditTextErasable.setHint(resources.getText(R.string.base_one_address_to))
                mImageView.setImageResource(R.drawable.poi_one_address_end_tag)
                setCursorDrawable(searchCityEditTextErasable, R.drawable.poi_one_address_end_editcursor)
                setCursorDrawable(searchAddressEditTextErasable, R.drawable.poi_one_address_end_editcursor)
                mImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            5 -> {
                searchAddressEditTextErasable.setHint(resources.getText(R.string.base_one_address_to))
                if (dataPair.isEnableEdit) {
                    mImageView.setImageResource(R.drawable.way_point_delete)
                    mImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    mImageView.contentDescription = context.getString(R.string.way_point_delete_content_description)
                } else {
                    mImageView.setImageResource(R.drawable.poi_select_report_blue_dot)
                    mImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
            else -> {
                mImageView.setImageResource(R.drawable.poi_select_report_green_dot)
                mImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    // TextView 提供了一个 mCursorDrawableRes 属性
    fun setCursorDrawable(editText: EditText, @DrawableRes resid: Int) {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                fCursorDrawableRes.isAccessible = true
                fCursorDrawableRes[editText] = resid
            } else {
                editText.setTextCursorDrawable(resid)
            }
        } catch (e: Exception) {
        }
    }

    fun refreshHintMessage() {
        when (dataPair.addressType) {
            // These hints replace the ones set in setImageInView and are meant for the multi-stop
            // layout.
            1 -> searchAddressEditTextErasable.setHint(resources.getText(R.string.poi_one_address_way_point_start_hint))
            2 -> searchAddressEditTextErasable.setHint(resources.getText(R.string.poi_one_address_way_point_end_hint))
            5 -> {
                // The suffix is the one-based index among all the parent's children, so a row at
                // index 2 gets the hint plus "3".
                searchAddressEditTextErasable.setHint(resources.getString(R.string.poi_one_address_way_point_hint) + (indexFromParent + 1))
            }
            else -> {
            }
        }
    }

    private val indexFromParent: Int
        get() {
            // The row must be attached, because the cast of a null parent throws.
            val parent = parent as ViewGroup
            return parent.indexOfChild(this)
        }

    fun refreshContentDescription() {
        if (dataPair.addressType == 5) {
            // Gives each delete icon a numbered description, in the same way as the waypoint hint.
            mImageView.contentDescription = resources.getString(R.string.way_point_delete_content_description) + (indexFromParent + 1)
        }
    }

    /**
     * 重设添加按钮和分界线
     */
    fun refreshAddView(index: Int, count: Int) {
        // The add button shows only on the first row while the parent holds at most two children.
        // Index 0 with count 2 shows it; count 3 hides it.
        if (index == 0 && count <= 2) {
            mButtonWayPointAdd.setVisibility(VISIBLE)
        } else {
            mButtonWayPointAdd.setVisibility(GONE)
        }
        if (index == 0) {
            // The right divider needs all three: first row, text in the address box and a visible
            // add button.
            if (searchAddressEditTextErasable.hasInputText() && mButtonWayPointAdd.getVisibility() == VISIBLE) {
                rightDriverView.setVisibility(VISIBLE)
            } else {
                rightDriverView.setVisibility(GONE)
            }
        } else {
            rightDriverView.setVisibility(GONE)
        }
    }

    fun getSearchCityEditTextErasable(): EditText {
        return searchCityEditTextErasable
    }

    //其他干扰不可见、城市名展示
    fun changeCityDisplayMode() {
        // The same switch as setDisplayCityMode, but it does nothing when the city picker is
        // turned off.
        if (isShowSelectCity) {
            mTextSelectCityView.setVisibility(VISIBLE)
            mCityDropView.setVisibility(VISIBLE)
            searchCityEditTextErasable.setVisibility(GONE)
        }
    }

    fun getSearchAddressEditTextErasable(): WayPointEditTextErasableV6 {
        return searchAddressEditTextErasable
    }

    /** The add button and its divider redrawn for the item's place among its siblings (the text may have changed). */
    fun refreshItemState() {
        // The safe cast makes a detached row return quietly, unlike indexFromParent.
        val parent = parent as? ViewGroup ?: return
        refreshAddView(parent.indexOfChild(this), parent.childCount)
    }

    /** After the assistant's text is set: the cursor at its end, and the clear icon if there is text. */
    fun refreshAssistantText() {
        val content = searchAddressEditTextErasable.text
        // A null text puts the cursor at 0 instead of failing.
        searchAddressEditTextErasable.setSelection(content?.length ?: 0)
        searchAddressEditTextErasable.setClearIconVisible(searchAddressEditTextErasable.hasInputText())
    }

    /** The chosen place given up (the text stays, for a new search). */
    fun onClear() {
        // Only the chosen poi is dropped. The city stays, so searchTargetAddress falls back to the
        // city.
        dataPair.rpcPoi = null
    }

    /** A city chosen from the list: its name shown, and the address to type next. */
    fun onCityChanged() {
        // The label view comes back first, then focus moves to the address box for typing.
        setDisplayCityMode()
        setAddressEditFocus()
    }

    companion object {
        private const val TAG = "WayPoint-AddressContainer"
    }

    /**
     * The init block sits after all property initializers, so it runs last and overwrites the
     * default dataPair. A missing city is derived from the poi before initView, so the label can
     * show it.
     */
    init {
        isShowSelectCity = param.showSelectCity
        this.dataPair = pair
        if (this.dataPair.rpcCity == null && this.dataPair.rpcPoi != null) {
            this.dataPair.rpcCity = AddressUtils.toCity(this.dataPair.rpcPoi.base_info)
        }
        initView()
    }
}
