/*
 * Shows trip-end orders as a stack of cards. It inflates its own layout once, and each bind call
 * rebuilds the inner layout with one card per order. Every card gets the same tracking page type,
 * order id and customer phone.
 */
package com.peltelin.driver.order_serving.tripend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltelin.driver.R
import com.didi.sdk.tools.utils.ScaleUtils
import com.peltelin.driver.order_serving.tripend.pojo.OrderImInfo as TripEndOrderInfo

class TripEndOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inner container from the inflated layout; the !! makes construction fail if the layout lacks
     * trip_end_order_layout.
     */
    private val tripEndOrderLayout: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_trip_end_order_view, this, true)
        tripEndOrderLayout = findViewById<LinearLayout>(R.id.trip_end_order_layout)!!
    }

    fun bind(
        orderList: List<TripEndOrderInfo>?, omegaPageType: String,
        customerPhone: String?, oid: String?
    ) {
        // A null or empty list clears the layout. Otherwise existing cards are replaced by the new
        // list, so repeated calls do not add duplicates.
        if (orderList == null || orderList.isEmpty()) {
            tripEndOrderLayout.removeAllViews()
            return
        }
        tripEndOrderLayout.removeAllViews()
        val length = orderList.size
        for (i in 0 until length) {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Each card gets a 10 dp bottom gap converted to pixels for the screen, so three
            // orders give three gaps, one of them after the last card.
            params.bottomMargin = ScaleUtils.dpToPx(
                10f
            )
            val itemView = TripEndOrderCardItemView(orderList[i], getContext())
            itemView.setOmegaParams(omegaPageType, oid)
            itemView.setCustomerLink(customerPhone)
            tripEndOrderLayout.addView(itemView, params)
        }
    }
}
