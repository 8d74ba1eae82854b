package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** The home center dialog's push body: the dialog as a JSON text. */
class HomeCenterDialogMsg {
    @SerializedName("msg_json")
    var msgJson: String? = null
}
