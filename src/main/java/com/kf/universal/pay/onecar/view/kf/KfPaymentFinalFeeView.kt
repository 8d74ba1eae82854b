/*
 * Shows the final fee amount and a deduction note in one horizontal row aligned to the end.
 * bindData styles the fee with a size argument of 32 and one colour, styles the note with another
 * colour, and sets both bold. There is no other state, so each call fully replaces what is shown.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.resolveColor
import com.kf.universal.pay.onecar.util.setTextWithStyle

class KfPaymentFinalFeeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
    }
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so orientation and
     * gravity are already set when the layout is inflated here.
     */
    private val mView = LayoutInflater.from(context).inflate(R.layout.kf_payment_fee_view,this)
    private val mFeeValue = mView.findViewById<TextView>(R.id.payment_final_fee_value)
    private val mDeductionDesc = mView.findViewById<TextView>(R.id.payment_final_deduction_des)
    fun bindData(finalFee : String?, finalDeductionDesc : String?) {
        mFeeValue.setTextWithStyle(finalFee,resolveColor(context, R.color.color_000D33),32, isBold = true)
        mDeductionDesc.setTextWithStyle(finalDeductionDesc,resolveColor(context, R.color.color_FF00AA), isBold = true)
    }
}
