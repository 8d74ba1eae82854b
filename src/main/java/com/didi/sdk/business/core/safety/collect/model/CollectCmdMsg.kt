/*
 * The safety collect kit's command: the push that asks for a collection, with the parameters to
 * send back with the report.
 */
package com.didi.sdk.business.core.safety.collect.model

import com.google.gson.annotations.SerializedName

class CollectCmdMsg(@SerializedName("back_params") val backParams: String? = null)
