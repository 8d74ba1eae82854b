package com.kf.universal.pay.onecar.bean

/** The fee's explanation: its question page, or its title and text; scene is tracked with it. */
class FeeExplainModel(val url: String?, val title: String?, val desc: String?, val scene: Int) {
    /** Nothing to explain: no question page, title or text. */
    fun isEmpty(): Boolean = url.isNullOrEmpty() && title.isNullOrEmpty() && desc.isNullOrEmpty()
}
