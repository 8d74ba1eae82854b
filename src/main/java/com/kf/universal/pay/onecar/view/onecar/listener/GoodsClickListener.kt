package com.kf.universal.pay.onecar.view.onecar.listener

/** The pay page's goods card tapped: the goods' page and whether they are now taken (1) or not (0). */
interface GoodsClickListener {
    fun onGoodsClick(url: String?, type: Int)
}
