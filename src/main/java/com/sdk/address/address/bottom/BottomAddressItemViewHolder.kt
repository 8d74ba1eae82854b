/*
 * Binds one RpcPoi into a swipeable row of a RecyclerView list of addresses. bind stores the poi,
 * select param, recommendation flag, child tracking data and adapter position, then initView looks
 * up the child views and fills the name, tags, transit lines, icon, district, address, distance
 * and sub-poi list. The flags set through setDeleteEnable, setReportWrongEnable and setHidePoiTag
 * are read only inside initView, so they must be set before bind to affect that binding. Delete,
 * report, row and sub-poi taps are passed to OnItemActionListener, and swiping the row open sends
 * a local broadcast and may record a report-entrance track event.
 */
package com.sdk.address.address.bottom

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sdk.address.R
import com.sdk.address.address.AddressTrack
import com.sdk.address.address.widget.SubPoiView
import com.sdk.address.address.widget.SweepView
import com.didi.sdk.fastframe.util.CollectionUtil
import com.sdk.address.util.AddressUtils
import com.sdk.address.util.DensityUtil
import com.sdk.address.util.ImageUrlUtil
import com.sdk.address.widget.TagLinearLayout
import com.sdk.address.widget.TransitLinearLayout
import com.sdk.poibase.PoiLogger
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.poi.AddressAttribute
import com.sdk.poibase.model.recsug.RpcRecSug

class BottomAddressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * These views are assigned only in initView, so reading any of them before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var buttonDelete: TextView
    private lateinit var buttonReport: TextView
    private lateinit var markImage: ImageView
    private lateinit var nameLayout: ViewGroup
    private lateinit var displayNameText: TextView
    private lateinit var sugDistrictText: TextView
    private lateinit var addressText: TextView
    private lateinit var subView: SubPoiView
    private lateinit var distanceText: TextView
    private lateinit var sweepView: SweepView
    private lateinit var suggestTagView: TextView
    private lateinit var tagLinearLayout: TagLinearLayout
    private lateinit var transitLinearLayout: TransitLinearLayout
    /**
     * Defaults to true, so a holder whose setter is never called shows delete whenever the poi's
     * pointOpType allows it.
     */
    private var deleteEnable = true
    private var reportWrongEnable = true
    private val constraintSet = ConstraintSet()
    /**
     * Works together with the poi's own enableEnterConfirmDropOffPage value in isHidePoiTag(poi);
     * this flag alone never hides the tag.
     */
    private var isHidePoiTag = false

    /**
     * Replaced on every bind. The click and swipe listeners read this field when they fire, not
     * when they are created, so they always act on the latest bound poi.
     */
    var address: RpcPoi = RpcPoi()
    var param: PoiSelectParam<*, *>? = null
    /**
     * Stays -1 until the first bind and is passed unchanged to onItemClick.
     */
    private var pos = -1
    private var isRec = true
    /**
     * Not read here; it is only forwarded to onItemClick for both row taps and sub-poi taps.
     */
    private var trackParameterForChild: RpcRecSug.TrackParameterForChild? = null
    private var removeItemCallback: IRemoveItemCallback? = null
    private var onItemActionListener: OnItemActionListener? = null

    /**
     * Callers should set the flags, remove callback and listener first, because initView reads the
     * flags immediately and wires listeners that read the current field values.
     */
    fun bind(
        rpcPoi: RpcPoi,
        param: PoiSelectParam<*, *>?,
        isRec: Boolean,
        trackParameterForChild: RpcRecSug.TrackParameterForChild?,
        pos: Int
    ) {
        this.address = rpcPoi
        this.param = param
        this.isRec = isRec
        this.trackParameterForChild = trackParameterForChild
        this.pos = pos
        initView()
    }

    fun setDeleteEnable(enable: Boolean) {
        this.deleteEnable = enable
    }

    fun setReportWrongEnable(enable: Boolean) {
        this.reportWrongEnable = enable
    }

    fun setHidePoiTag(isHidePoiTag: Boolean) {
        this.isHidePoiTag = isHidePoiTag
    }

    /**
     * The callback is not called here; it is only handed to the listener together with the address
     * when delete is tapped.
     */
    fun setRemoveItemCallback(callback: IRemoveItemCallback) {
        this.removeItemCallback = callback
    }

    /**
     * A null listener is allowed; every tap then does nothing.
     */
    fun setOnItemActionListener(listener: OnItemActionListener?) {
        this.onItemActionListener = listener
    }

    /**
     * Looks the views up again on every bind and reassigns every listener, so the previous
     * binding's listeners are replaced rather than added to.
     */
    private fun initView() {
        buttonDelete = itemView.findViewById(R.id.button_delete)
        buttonReport = itemView.findViewById(R.id.button_report)
        markImage = itemView.findViewById(R.id.sug_icon)
        nameLayout = itemView.findViewById(R.id.layout_title)
        displayNameText = itemView.findViewById(R.id.sug_name)
        sugDistrictText = itemView.findViewById(R.id.sug_district)
        addressText = itemView.findViewById(R.id.sug_addr)
        suggestTagView = itemView.findViewById(R.id.cf_tag)
        distanceText = itemView.findViewById(R.id.sug_distance)
        subView = itemView.findViewById(R.id.view_subpoi)
        sweepView = itemView.findViewById(R.id.sweep_view)
        tagLinearLayout = itemView.findViewById(R.id.tag_linear_layout)
        transitLinearLayout = itemView.findViewById(R.id.transit_linear_layout)

        // With no base_info the method returns after the lookups, so text, visibility and
        // listeners from a previous binding stay on the recycled views.
        if (address.base_info == null) return

        // 设置地址名称
        displayNameText.text = address.base_info.displayname

        // Tag Linear
        if (address.extend_info != null && !CollectionUtil.isEmpty(address.extend_info.tagList)) {
            tagLinearLayout.clear()
            tagLinearLayout.visibility = View.VISIBLE
            tagLinearLayout.setTags(address.extend_info.tagList)
        } else {
            tagLinearLayout.clear()
            tagLinearLayout.visibility = View.GONE
        }

        // Transit Linear
        if (address.extend_info != null && !CollectionUtil.isEmpty(address.extend_info.transitList)) {
            // A transit list takes the place of the address and district lines; the else branch
            // shows them again because this row may have shown transits before.
            addressText.visibility = View.GONE
            sugDistrictText.visibility = View.GONE
            transitLinearLayout.visibility = View.VISIBLE
            transitLinearLayout.clear()
            transitLinearLayout.setTransits(address.extend_info.transitList)
        } else {
            transitLinearLayout.clear()
            transitLinearLayout.visibility = View.GONE
            addressText.visibility = View.VISIBLE
            sugDistrictText.visibility = View.VISIBLE
        }

        // 处理 displayname_attribute
        if (address.extend_info != null && address.extend_info.displayname_attribute != null && !TextUtils.isEmpty(address.base_info.displayname)) {
            val displayNameAttributes = address.extend_info.displayname_attribute
            val displayName = address.base_info.displayname
            val displayNameWithFontColor = SpannableString(displayName)
            for (item in displayNameAttributes) {
                // Each span sits in its own try, so a bad color or an out-of-range location skips
                // only that attribute and the rest are still applied.
                if (!TextUtils.isEmpty(item.color)) {
                    try {
                        displayNameWithFontColor.setSpan(
                            ForegroundColorSpan(Color.parseColor(item.color)),
                            item.location,
                            item.location + item.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } catch (e: Exception) {
                        PoiLogger.info(
                            "PoiSelectAddressAdapter",
                            "address.extend_info.displayName_attribute color Error, color: ${item.color}"
                        )
                    }
                }
            }
            displayNameText.text = displayNameWithFontColor
        } else {
            // Without attributes the plain name is set, which also drops spans left from a
            // recycled binding.
            displayNameText.text = address.base_info.displayname
        }

        // 处理 PoiTag
        if (!isHidePoiTag(address) && address.base_info.poi_tag != null && address.base_info.poi_tag.size > 0) {
            val tag = address.base_info.poi_tag[0]
            if (tag != null) {
                suggestTagView.text = tag.name
                if (!TextUtils.isEmpty(tag.contentColor)) {
                    // Text color is only set when contentColor is present, so a recycled view
                    // keeps its earlier text color otherwise.
                    // A malformed color is skipped and logged, like the name spans.
                    try {
                        suggestTagView.setTextColor(Color.parseColor(tag.contentColor))
                    } catch (e: IllegalArgumentException) {
                        PoiLogger.error("PoiSelectAddressAdapter", "poi_tag contentColor Error, color: ${tag.contentColor}")
                    }
                }

                if (!TextUtils.isEmpty(tag.backgroundColor)) {
                    val drawable = suggestTagView.background as GradientDrawable
                    try {
                        drawable.setColor(Color.parseColor(tag.backgroundColor))
                    } catch (e: IllegalArgumentException) {
                        PoiLogger.error("PoiSelectAddressAdapter", "poi_tag backgroundColor Error, color: ${tag.backgroundColor}")
                    }
                } else {
                    // With no backgroundColor the default color is set again, so a recycled view
                    // does not keep a previous tag's background.
                    val drawable = suggestTagView.background as GradientDrawable
                    drawable.setColor(itemView.context.resources.getColor(R.color.poi_confirm_tag_default_color))
                }

                suggestTagView.visibility = View.VISIBLE
            } else {
                suggestTagView.visibility = View.GONE
            }
        } else {
            suggestTagView.visibility = View.GONE
        }

        // 设置图标
        if (address.extend_info != null) {
            // The icon URL is resized to POI_LEFT_ICON_SIZE for both width and height; the
            // thumbtack shows while loading and on failure.
            Glide.with(itemView.context.applicationContext)
                .load(ImageUrlUtil.buildResizeUrl(address.extend_info.poi_left_icon, POI_LEFT_ICON_SIZE, POI_LEFT_ICON_SIZE))
                .placeholder(R.drawable.poi_one_address_thumbtack_v6)
                .error(R.drawable.poi_one_address_thumbtack_v6)
                .into(markImage)
        } else {
            // Clearing first cancels any request still loading into markImage from an earlier
            // binding, so it cannot overwrite the thumbtack later.
            Glide.with(itemView.context.applicationContext).clear(markImage)
            markImage.setImageResource(R.drawable.poi_one_address_thumbtack_v6)
        }

        // 设置按钮可见性
        buttonReport.visibility = if (reportWrongEnable) View.VISIBLE else View.GONE

        // Delete shows only if it is enabled and pointOpType is exactly OPEN_POI_ITEM_DELETE; a
        // null or empty type hides it. For example, deleteEnable true, pointOpType "1" and isRec
        // false gives a visible delete and a hidden report.
        if (deleteEnable && address.extend_info?.pointOpType.let { !it.isNullOrEmpty() && it == OPEN_POI_ITEM_DELETE }) {
            buttonDelete.visibility = View.VISIBLE
            if (!isRec) {
                buttonReport.visibility = View.GONE
            }
        } else {
            buttonDelete.visibility = View.GONE
        }

        // This must come after both button visibilities are final: the row can swipe open only
        // when at least one button would be revealed.
        sweepView.setExpandable(buttonDelete.visibility == View.VISIBLE || buttonReport.visibility == View.VISIBLE)

        // 设置滑动监听器
        sweepView.setOnSwipeStatusListener(object : SweepView.OnSwipeStatusListener {
            override fun onStatusChanged(status: SweepView.Status) {
                if (status == SweepView.Status.Open) {
                    val intent = Intent()
                    intent.action = "sdk_address_rec_left_drag_action"
                    LocalBroadcastManager.getInstance(itemView.context).sendBroadcast(intent)

                    if (buttonReport.visibility == View.VISIBLE) {
                        val userId = param?.getUserInfoCallback?.getUserId() ?: ""
                        // The user id falls back to "" when param or its user-info callback is
                        // null; the last argument is 0 for recommended rows and 1 otherwise.
                        AddressTrack.trackPoiReportEntranceShow(userId, address.searchId, 3, if (isRec) 0 else 1)
                    }
                }
            }

            override fun onSwipeStart() {}
            override fun onSwipeEnd() {}
        })

        // 设置点击监听器
        buttonDelete.setOnClickListener {
            // The remove callback goes along so the listener can take the row out after deleting.
            onItemActionListener?.onDeleteClick(address, removeItemCallback)
        }

        buttonReport.setOnClickListener {
            onItemActionListener?.onReportClick(address)
        }

        sweepView.setDragClickListener(View.OnClickListener {
            // A tap on the row itself passes -1 as the child position, which tells it apart from
            // sub-poi taps.
            onItemActionListener?.onItemClick(isRec, address, trackParameterForChild, pos, -1)
        })

        // 处理区域显示
        if (address.extend_info != null && address.extend_info.business_district_attribute != null
            && !TextUtils.isEmpty(address.extend_info.business_district_attribute.name)) {
            // 高亮显示区域
            sugDistrictText.text = address.extend_info.business_district_attribute.name
            // A new rounded drawable with a 2dp corner radius is built on each bind, so
            // highlighted rows do not share one background.
            val bgDrawable = GradientDrawable()
            bgDrawable.cornerRadius = AddressUtils.dp2px(itemView.context, 2f).toFloat()
            bgDrawable.setColor(Color.parseColor(
                DensityUtil.formatColor(address.extend_info.business_district_attribute.backgroundColor)
            ))
            sugDistrictText.setBackground(bgDrawable)
            sugDistrictText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.poi_one_address_district_high_light_text))
            sugDistrictText.setTextColor(Color.parseColor(
                DensityUtil.formatColor(address.extend_info.business_district_attribute.contentColor)
            ))

            sugDistrictText.setPadding(
                AddressUtils.dp2px(itemView.context, 4f),
                AddressUtils.dp2px(itemView.context, 1f),
                AddressUtils.dp2px(itemView.context, 4f),
                AddressUtils.dp2px(itemView.context, 1f)
            )

            if (sugDistrictText.layoutParams is ViewGroup.MarginLayoutParams) {
                val mlp: ViewGroup.MarginLayoutParams = sugDistrictText.layoutParams as ViewGroup.MarginLayoutParams
                mlp.rightMargin = AddressUtils.dp2px(itemView.context, 4f)
            }
        } else if (address.extend_info != null && !TextUtils.isEmpty(address.extend_info.business_district)) {
            // 普通显示区域
            sugDistrictText.text = address.extend_info.business_district
            // The plain branch undoes the highlighted look field by field: background, text color,
            // text size, padding and right margin.
            sugDistrictText.setBackground(null)
            sugDistrictText.setTextColor(itemView.context.resources.getColor(R.color.poi_one_address_text_dark))
            sugDistrictText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.poi_one_address_text_small))
            sugDistrictText.setPadding(0, 0, AddressUtils.dp2px(itemView.context, 4f), 0)

            if (sugDistrictText.layoutParams is ViewGroup.MarginLayoutParams) {
                val mlp: ViewGroup.MarginLayoutParams = sugDistrictText.layoutParams as ViewGroup.MarginLayoutParams
                mlp.rightMargin = AddressUtils.dp2px(itemView.context, 2f)
            }
        } else {
            // 不显示区域
            sugDistrictText.setBackground(null)
            // With no district the text, background, padding and margin are cleared, but text size
            // and color stay until a later binding sets them.
            sugDistrictText.text = ""
            sugDistrictText.setPadding(0, 0, 0, 0)

            if (sugDistrictText.layoutParams is ViewGroup.MarginLayoutParams) {
                val mlp: ViewGroup.MarginLayoutParams = sugDistrictText.layoutParams as ViewGroup.MarginLayoutParams
                mlp.rightMargin = 0
            }
        }

        // 处理地址属性颜色
        var addressAttributes: List<AddressAttribute>? = null
        if (address.extend_info != null) {
            addressAttributes = address.extend_info.address_attribute
        }

        val addressString = address.base_info.address
        // Unlike the name spans, one try covers the whole loop, so any failing attribute drops all
        // spans and the plain address is shown.
        if (addressAttributes != null && addressAttributes.size > 0) {
            val text: CharSequence = addressString
            val addressWithFontColor = SpannableString(text)

            try {
                for (item in addressAttributes) {
                    addressWithFontColor.setSpan(
                        ForegroundColorSpan(Color.parseColor(item.color)),
                        item.location,
                        item.location + item.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                addressText.text = addressWithFontColor
            } catch (e: Exception) {
                addressText.text = text
            }
        } else {
            addressText.text = addressString
        }

        // 处理距离显示
        if (address.extend_info != null && !TextUtils.isEmpty(address.extend_info.distance)
            && (!TextUtils.isEmpty(address.extend_info.business_district) || !TextUtils.isEmpty(addressString))) {
            distanceText.visibility = View.VISIBLE
            distanceText.text = address.extend_info.distance
        } else {
            distanceText.visibility = View.GONE
        }

        // 设置子POI列表
        subView.setSubPois(address.subPoiList)
        // The tapped child is reported with its own position within subPoiList, along with the
        // parent's pos.
        subView.setOnItemClickLister(SubPoiView.OnItemClickListener { rpcPoi, childpos ->
            rpcPoi?.let {
                if (!TextUtils.isEmpty(it.base_info.fullname)) {
                    // The child poi object is changed in place, so after a tap its displayname
                    // stays the full name for later bindings of that list.
                    it.base_info.displayname = it.base_info.fullname
                }
            }
            onItemActionListener?.onItemClick(isRec, rpcPoi, trackParameterForChild, pos, childpos)
        })
    }

    private fun changeNameSize() {
        nameLayout.post {
            constraintSet.clone(nameLayout as ConstraintLayout)
            constraintSet.constrainMaxWidth(displayNameText.id, getDisplayNameMaxSize())
            constraintSet.applyTo(nameLayout as ConstraintLayout)
        }
    }

    private fun getDisplayNameMaxSize(): Int {
        val nameLayoutWidth = nameLayout.measuredWidth
        var nameLayoutMax = nameLayoutWidth - distanceText.measuredWidth
        nameLayoutMax -= suggestTagView.measuredWidth
        nameLayoutMax -= AddressUtils.dp2px(itemView.context, 20f)
        if (suggestTagView.visibility == View.VISIBLE) {
            nameLayoutMax -= AddressUtils.dp2px(itemView.context, 10f)
        }
        return nameLayoutMax
    }

    /**
     * A null extend_info gives false, so the tag stays visible.
     */
    private fun isHidePoiTag(poi: RpcPoi): Boolean {
        return isHidePoiTag && poi.extend_info != null && poi.extend_info.enableEnterConfirmDropOffPage == 1
    }

    companion object {
        // 定义图标大小常量
        private const val POI_LEFT_ICON_SIZE = 48
        /**
         * Compared with extend_info.pointOpType to decide whether the delete button is offered.
         */
        private const val OPEN_POI_ITEM_DELETE = "1"
    }
}
