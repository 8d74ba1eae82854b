/*
 * Helpers for the address search flow: they turn an entry type into an operation tag, post
 * in-process broadcasts through LocalBroadcastManager to close the search screen or pass on an
 * updated common address, and build a fallback CommonAddressResult. The builder either creates a
 * placeholder poi at the given coordinate when the drag failed, or fills bubble and card text on a
 * supplied suggestion poi. It then sets operation and map type only where they are still empty.
 */
package com.sdk.address.address.confirm.search.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.RpcPoiExtendInfo
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.startpoint.StartBottomCardInfo
import com.sdk.poibase.model.startpoint.StartBubbleInfo
import java.io.Serializable

object SearchCommonUtil {
    /**
     * enterType:rec_map_choose_t:推荐地址列表 sug_bottom_map_choose_t：有sug时选点  top_tab_map_choose_t：无sug选点页面
     * sug_map_choose_t：sug卡片
     */
    @JvmStatic
    fun getOperation(currentEnterType: String?, mPoiSelectParam: PoiSelectParam<*, *>): String {
        // Example: "rec_map_choose_t" gives "rec_poi"; "top_tab_map_choose_t" gives "default" if
        // the end poi pair is default, otherwise "rec_tab_head"; null or any other type gives an
        // empty string.
        return when (currentEnterType) {
            "rec_map_choose_t" -> "rec_poi"
            "sug_map_choose_t" -> "sug_poi"
            "sug_bottom_map_choose_t", "top_tab_map_choose_t" -> {
                val addNullValueToPairParam = mPoiSelectParam.endPoiAddressPair
                if (addNullValueToPairParam != null) {
                    // A default end pair wins for both map-choose entry types, returning before
                    // the tab-or-list choice.
                    if (addNullValueToPairParam.isDefault()) {
                        return "default"
                    }
                }
                if ("top_tab_map_choose_t".equals(
                        currentEnterType,
                        true
                    )
                ) {
                    "rec_tab_head"
                } else {
                    "sug_list_tail"
                }
            }
            else -> ""
        }
    }

    /**
     * 关闭search页面
     */
    @JvmStatic
    fun sendFinishSugBroadcastReceiver(mContext: Context) {
        val intent = Intent()
        // No extras are sent; local receivers react only to this action string.
        intent.action = "sdk_address_finish_sug_activity"
        LocalBroadcastManager.getInstance(mContext.applicationContext)
            .sendBroadcast(intent)
    }

    /**
     * 发送修改家、公司地址广播
     */
    @JvmStatic
    fun sendUpdateCompanyAndHomeBroadcast(
        mContext: Context,
        addressId: Int,
        address: RpcCommonPoi?
    ) {
        val intent = Intent()
        intent.action = "sdk_address_update_company_address"
        // Receivers read the id under "addressType" and the poi under "addr"; a null address goes
        // in as a null extra, while a non-null one that isn't Serializable would throw
        // ClassCastException at the cast.
        intent.putExtra("addressType", addressId)
        intent.putExtra("addr", address as Serializable?)
        LocalBroadcastManager.getInstance(mContext.applicationContext)
            .sendBroadcast(intent)
    }

    /**
     * 生成默认逆地址 or 失败逆地址
     */
    @JvmStatic
    fun generateDefaultCommonAddress(
        mContext: Context,
        isDragFailed: Boolean,
        latlng: LatLng,
        operation: String,
        sugPoi: RpcPoi?
    ): CommonAddressResult? {
        // Stays null, and is returned as null, when the drag did not fail and sugPoi is null.
        var commonPoi: CommonAddressResult? = null
        val defaultAddressText = mContext.resources.getString(
            R.string.poi_one_address_confirm_destination_bubble_end_text
        )
        if (isDragFailed) {
            val defRpcPoiBaseInfo = RpcPoiBaseInfo()
            defRpcPoiBaseInfo.displayname = defaultAddressText
            defRpcPoiBaseInfo.address = defaultAddressText
            defRpcPoiBaseInfo.addressAll = defaultAddressText
            defRpcPoiBaseInfo.city_id = -1
            defRpcPoiBaseInfo.city_name = mContext.resources.getString(
                R.string.poi_one_address_select_city_default_name
            )
            defRpcPoiBaseInfo.poi_id = "rgeo_default"
            // With operation "sug_poi" the tag becomes "android_default_sug_poi".
            defRpcPoiBaseInfo.srctag = "android_default_$operation"
            defRpcPoiBaseInfo.lat = latlng.latitude
            defRpcPoiBaseInfo.lng = latlng.longitude
            defRpcPoiBaseInfo.coordinate_type = "gcj02"

            val poi = RpcPoi()
            poi.base_info = defRpcPoiBaseInfo
            poi.extend_info = RpcPoiExtendInfo()
            poi.extend_info.dropOffBubbleInfo = StartBubbleInfo()
            poi.extend_info.dropOffBubbleInfo.bubbleTop = ContentAndColor()
            poi.extend_info.dropOffBubbleInfo.bubbleTop.content = mContext.resources.getString(
                R.string.poi_one_address_select_destination_end_text
            )
            poi.extend_info.dropOffCardInfo = StartBottomCardInfo()
            poi.extend_info.dropOffCardInfo.cardTop = ContentAndColor()
            poi.extend_info.dropOffCardInfo.cardTop.content = mContext.resources.getString(
                R.string.search_drag_failed_top_content
            )
            // The placeholder text doubles as the poi's name fields and the result's display text.
            commonPoi = CommonAddressResult(poi, false, defaultAddressText)
        } else if (sugPoi != null) {
            // The result wraps the same sugPoi object, so the edits below change the caller's poi
            // too; any existing extend_info on it is replaced, and base_info must be non-null or
            // reading displayname throws.
            commonPoi = CommonAddressResult(sugPoi, false, "")
            sugPoi.extend_info = RpcPoiExtendInfo()
            val baseInfo = sugPoi.base_info
            sugPoi.extend_info.dropOffBubbleInfo = StartBubbleInfo()
            sugPoi.extend_info.dropOffBubbleInfo.bubbleTop = ContentAndColor()
            sugPoi.extend_info.dropOffBubbleInfo.bubbleTop.content = baseInfo.displayname
            commonPoi.setDisplayName(baseInfo.displayname)
            // Unlike the drag-failed branch, the failure text goes in the card's bottom line,
            // while the bubble shows the suggestion's own display name.
            sugPoi.extend_info.dropOffCardInfo = StartBottomCardInfo()
            sugPoi.extend_info.dropOffCardInfo.cardBottom = ContentAndColor()
            sugPoi.extend_info.dropOffCardInfo.cardBottom.content =
                mContext.resources.getString(R.string.search_select_failed_top_content)

            commonPoi.setMapType("none")
            commonPoi.setPoi(sugPoi)
        }
        commonPoi?.let {
            // The operation is kept only when no operation is set yet.
            if (TextUtils.isEmpty(it.getOperation())) {
                it.setOperation(operation)
            }
            // Only an empty map type is replaced, so a type already set on the result is kept.
            if (TextUtils.isEmpty(it.getMapType())) {
                it.setMapType("none")
            }
        }
        return commonPoi
    }

}
