package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The rights card that the scene card and the trip end page show: its text and colours, icon and
 * background picture. A card without content is not shown.
 */
class RightCard(
    @field:SerializedName("content") val content: String?,
    @field:SerializedName("content_color") val contentColor: String?,
    @field:SerializedName("text_color") val textColor: String?,
    @field:SerializedName("icon_url") val iconUrl: String?,
    @field:SerializedName("background_url") val backgroundUrl: String?
) : Serializable
