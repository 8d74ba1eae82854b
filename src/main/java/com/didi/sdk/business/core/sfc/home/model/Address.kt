package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A place the order list filters on (a city, business area or county): its id and name. */
open class Address : Serializable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("name")
    var name: String? = null
}

/** A business area with the places in it. */
class ParentAddress : Address() {
    @SerializedName("children")
    var children: List<Address>? = null
}
