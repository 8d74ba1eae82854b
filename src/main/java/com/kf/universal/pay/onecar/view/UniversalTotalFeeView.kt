/*
 * Shows a total price with a fee description and a unit view, all inflated from one layout in
 * init. setData fills these views and only makes them visible; it never hides them.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R

class UniversalTotalFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(getContext()).inflate(
            R.layout.universal_total_fee_third, this, true
        )
    }

    /**
     * 设置文案，[totalPrice]不为空时，显示价格、费用说明和单位
     */
    fun setData(totalPrice: String?, feeDesc: String?) {
        // isNullOrBlank treats null, empty and whitespace-only alike, so "  " changes nothing.
        if (!totalPrice.isNullOrBlank()) {
            val priceTv = requireViewById<TextView>(R.id.tv_total_fee_third)
            priceTv.text = totalPrice
            priceTv.visibility = View.VISIBLE
        }
        // The description and unit appear only with a non-blank totalPrice. A null feeDesc leaves
        // the description empty but visible.
        if (!totalPrice.isNullOrBlank()) {
            val feeTipTv = requireViewById<TextView>(R.id.tv_total_fee_third_desc)
            feeTipTv.text = feeDesc
            feeTipTv.visibility = View.VISIBLE

            val arrow = requireViewById<TextView>(R.id.tv_total_fee_unit)
            arrow.visibility = View.VISIBLE
        }
    }
}
