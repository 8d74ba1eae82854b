package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The privileges of one order-boom time range (dOrderBoomPrivilege). */
class PrivilegeListResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: PrivilegeData? = null

    class PrivilegeData {
        @SerializedName("list")
        var list: List<PrivilegeItem>? = null

        /** A privilege card: its header, colours and rows. */
        class PrivilegeItem {
            @SerializedName("header")
            var header: Header? = null

            @SerializedName("theme")
            var theme: ColorStyle? = null

            @SerializedName("children")
            var children: List<PrivilegeChildItem>? = null
        }

        class Header {
            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("left_label")
            var leftLabel: Label? = null

            @SerializedName("right_label")
            var rightLabel: Label? = null
        }

        /** A card row: a spacer, a tagged offer, or a plain row (title, description, value); [type] picks the row kind by number. */
        class PrivilegeChildItem {
            @SerializedName("type")
            var type: Int = 0

            @SerializedName("is_padding")
            var isPadding: Boolean = false

            @SerializedName("is_tag")
            var isTag: Boolean = false

            @SerializedName("title")
            var title: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("price_type")
            var priceType: String? = null

            @SerializedName("tags")
            var tags: List<TagInfo>? = null

            @SerializedName("descriptions")
            var descriptions: List<String>? = null

            @SerializedName("url")
            var url: String? = null

            @SerializedName("desc")
            var desc: String? = null

            @SerializedName("value")
            var value: String? = null

            @SerializedName("jump_url")
            var jumpUrl: String? = null
        }
    }

    /** Background colours ("#RRGGBB") from start to end and a border colour. */
    open class ColorStyle {
        @SerializedName("start_color")
        var startColor: String? = null

        @SerializedName("end_color")
        var endColor: String? = null

        @SerializedName("border_color")
        var borderColor: String? = null
    }

    class Label : ColorStyle() {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("text_color")
        var textColor: String? = null
    }
}
