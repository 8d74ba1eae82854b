package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The answer to the driver's arrival at the dispatch point: a dialog to show instead, if any. */
class DispatchArrivedResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("dialog_info")
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
    }
}
