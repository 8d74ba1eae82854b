package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/** The common dialog push's body: the order it is for, its scene type and the intercept, a JSON text. */
class CommonDialogDmcResultMsg(
    @SerializedName("oid") val oid: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("intercept_info") val interceptInfo: String? = null
) {
    override fun toString(): String = "CommonDialogDmcResultMsg{oid=$oid, type=$type, interceptInfo=$interceptInfo}"
}
