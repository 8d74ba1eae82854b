package com.didi.sdk.business.core.sfc.home.util.push.model

/** A carpool order cancelled by the passenger (push type 13): the order, the text to show, the text to speak. */
data class OrderCancelModel(val oid: String, val text: String, val tts: String)
