package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tab of the carpool home's order list: its orders' type and its filters. */
data class TabItem(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("type_string") val typeString: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("select_models") val selectModels: List<SelectModel>? = null
) : Serializable

/** A filter of a tab: its type (city_select, popular_select, county_select, type_select, sort_select) and title. */
data class SelectModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("items") val items: List<SelectItem>? = null
) : Serializable

/** A choice of a filter: its text and the value sent. */
data class SelectItem(
    @SerializedName("text") val text: String? = null,
    @SerializedName("value") val value: String? = null
) : Serializable

/** A sort order: its text and the value sent. */
data class SortItem(
    @SerializedName("text") val text: String? = null,
    @SerializedName("value") val value: String? = null
) : Serializable
