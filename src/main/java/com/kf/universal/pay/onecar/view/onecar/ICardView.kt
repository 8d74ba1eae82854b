package com.kf.universal.pay.onecar.view.onecar

import com.kf.universal.pay.sdk.method.model.GoodsInfo

/**
 * Views that show a goods card; passing null to update hides the card.
 */
interface ICardView {
    fun update(info: GoodsInfo?)
    fun addListener(listener: CardListener)
    interface CardListener {
        // selected is 1 for selected, 0 otherwise.
        fun onClick(goodsId: String?, selected: Int)

        /** A card chosen or let go (the card views' name for onClick). */
        fun onCardSelected(goodsId: String?, selected: Int) = onClick(goodsId, selected)

        /** The goods chosen or let go on the pay page (the goods view's name for onClick). */
        fun onGoodsChanged(goodsId: String?, selected: Int) = onClick(goodsId, selected)
    }
}
