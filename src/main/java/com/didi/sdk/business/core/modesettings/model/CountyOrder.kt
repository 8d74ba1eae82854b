/*
 * Models a county-region setting parsed from server JSON with Gson and carries the chosen counties
 * between an H5 page and a submit payload. updateCountyInfoByH5 writes a new selection into the
 * nested chooseCountyInfo, and the JSON getters and description helpers then read that shared,
 * mutable field. The submit value is sent only while CountyRegion's inherited switch reports open.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getAsString
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountyOrder(
    @SerializedName("setting_items")
    val settingItems: SettingItems?
) : Serializable {

    /**
     * h5更新选择的区县信息
     */
    fun updateCountyInfoByH5(countyInfoJson: String?) {
        // Null or empty input leaves the stored selection unchanged.
        if (countyInfoJson == null || TextUtil.isEmpty(countyInfoJson)) {
            return
        }
        val countyBridgeInfo = Gson().fromJson(countyInfoJson, CountyH5BridgeInfo::class.java)
        countyBridgeInfo ?: return
        // A null selection never overwrites the stored one, and a null anywhere in the
        // settingItems chain skips the assignment.
        countyBridgeInfo.chooseCountyInfo?.also {
            settingItems?.countyRegion?.countyInfo?.chooseCountyInfo = it
        }
    }

    /**
     * 获取h5需要回调的参数
     */
    fun getH5CallbackCountyInfoJson(): String? {
        try {
            val chooseCountyInfo = settingItems?.countyRegion?.countyInfo?.chooseCountyInfo
            // A null selection is still wrapped, and Gson by default leaves null fields out of the
            // output.
            return Gson().toJson(CountyH5BridgeInfo(chooseCountyInfo))
        } catch (e: Exception) {
        }
        // Reached only when serialization throws, so callers get an empty string rather than null.
        return ""
    }

    /**
     * 获取选择的区县信息json串
     */
    fun getSubmitSelectCountyValues(): String {
        // The != true test treats a null chain the same as a closed switch.
        if (settingItems?.countyRegion?.isOpen() != true) {
            // 关闭状态，不需要传选择的区县信息
            return ""
        }
        // The check above proved settingItems and countyRegion non-null, so smart casts allow
        // plain access here.
        val chooseCountyInfo = settingItems.countyRegion.countyInfo?.chooseCountyInfo ?: return ""
        try {
            return Gson().toJson(chooseCountyInfo)
        } catch (e: Exception) {
        }
        return ""
    }

    class SettingItems(
        @SerializedName("county_region")
        val countyRegion: CountyRegion?
    ) : Serializable

    class CountyRegion(
        @SerializedName("open_button_desc")
        val openButtonDesc: String?,
        @SerializedName("open_recommend_icon")
        val openRecommendIcon: String?,
        @SerializedName("county_info")
        val countyInfo: CountyInfo?
    ) : Switch(), Serializable {

        /**
         * 开启按钮描述文本，填入推荐的区县
         */
        fun getOpenButtonDescResult(): String? {
            val openButtonDesc =
                if (TextUtil.isEmpty(openButtonDesc))
                    // Falls back to the resource text when the server gives no description.
                    getAsString(R.string.hh_modesettings_open_button_desc)
                else
                    openButtonDesc
            val recommendCountyDesc = countyInfo?.chooseCountyInfo?.marketCountyInfo?.countyDesc ?: ""
            // The description is a format pattern: "Go to %s" with county "X" gives "Go to X". A
            // missing recommended county fills in an empty string.
            return openButtonDesc?.format(recommendCountyDesc)
        }

    }

    class CountyInfo(
        @SerializedName("link")
        val link: String?,
        @SerializedName("choose_county_desc")
        var chooseCountyDesc: String?,
        @SerializedName("choose_county_info")
        var chooseCountyInfo: ChooseCountyInfo?
    ) : Serializable {

        /**
         * 已选区县的提示文案
         */
        fun getChooseCountyDescResult(): String {
            val countyDesc =
                if (chooseCountyDesc == null || TextUtil.isEmpty(chooseCountyDesc))
                    getAsString(R.string.hh_modesettings_selected_county_desc)
                else
                    chooseCountyDesc!!
            val selectValues = chooseCountyInfo?.selectValues
            // The text is blank when selectValues is null or empty.
            return if (!TextUtil.isEmpty(selectValues)) {
                // For example, "Selected: %s" with selectValues "A、B" gives "Selected: A、B".
                countyDesc.format(selectValues)
            } else {
                ""
            }
        }

    }

    class ChooseCountyInfo(
        @SerializedName("market_county_info")
        val marketCountyInfo: CountyModel?,
        @SerializedName("county_region_list")
        val countyRegionList: ArrayList<CountyModel>?
    ) : Serializable {

        /**
         * 获取前端选择了哪些区县
         */
        val selectValues: String?
            get() {
                val countyRegionList = countyRegionList ?: return null
                // Entries with empty descriptions are dropped, so A, "", B joins to "A、B". An
                // empty list gives "" while a null list gives null.
                return countyRegionList.filter {
                    !TextUtil.isEmpty(it.countyDesc)
                }.joinToString("、") {
                    it.countyDesc!!
                }
            }

    }

    class CountyModel(
        @SerializedName("county_id")
        val countyId: String?,
        @SerializedName("county_desc")
        val countyDesc: String?
    ) : Serializable

}
