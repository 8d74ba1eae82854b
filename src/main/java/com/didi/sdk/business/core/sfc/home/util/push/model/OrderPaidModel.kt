package com.didi.sdk.business.core.sfc.home.util.push.model

/** A carpool order the passenger has paid (push type 303). */
data class OrderPaidModel(val oid: String)
