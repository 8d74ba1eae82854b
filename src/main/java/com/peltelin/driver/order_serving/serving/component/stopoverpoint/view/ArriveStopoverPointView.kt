/*
 * Inflates a stopover-arrival card into this RelativeLayout, shows an address in it, and forwards
 * taps on its confirm button to a presenter. The presenter arrives through setPresenter after
 * construction, and every call to it is null-safe, so taps before then do nothing. The card is
 * shown or hidden with showView and checked with isShowing. The top gradient background is built
 * only when the provider's isEnabled flag is false.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.foundation.tools.DrawableUtil
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.ColorUtil
import com.didi.sdk.tools.utils.ScaleUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter

class ArriveStopoverPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IArriveStopoverPointView, View.OnClickListener {

    /**
     * Stays null until setPresenter is called, so onClick uses a safe call.
     */
    private var mPresenter: ArriveStopoverPointPresenter? = null

    private val mGradientView: View
    private val mAddressTv: KfTextView
    private val mConfirmBtn: KfTextView

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.hh_view_arrive_stopover_point, this)
        // If the layout lacks any of these ids, the !! throws and construction fails.
        mGradientView = view.findViewById<View>(R.id.arrive_stopover_point_gradient_view)!!
        mAddressTv = view.findViewById<KfTextView>(R.id.arrive_stopover_point_address_tv)!!
        mConfirmBtn = view.findViewById<KfTextView>(R.id.arrive_stopover_point_confirm_btn)!!

        // This check runs once, at construction, so a later change to the flag does not change the
        // background.
        if (!AccessKeyProvider.get().isEnabled) {
            setGradientView()
        }

        mConfirmBtn.setOnClickListener(this)
    }

    override fun setPresenter(presenter: ArriveStopoverPointPresenter) {
        this.mPresenter = presenter
    }

    override fun getView(): ArriveStopoverPointView {
        return this
    }

    override fun showView(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden card takes up no layout space.
        visibility = if (show) VISIBLE else GONE
    }

    override fun isShowing(): Boolean {
        // An INVISIBLE state set elsewhere also counts as not showing.
        return visibility == VISIBLE
    }

    override fun refreshCardView(address: String?) {
        mAddressTv.text = address
    }

    private fun setGradientView() {
        val themeColor = AccessKeyProvider.get().themeColor
        // Passes the theme color and 0.1f to get a faint tint of it.
        val colorAlpha = ColorUtil.getColorWithAlpha(themeColor, 0.1f)
        gradientViewBackground(colorAlpha)
    }

    private fun gradientViewBackground(colorAlpha: Int) {
        // The 10dp values are converted to pixels, so they scale with screen density.
        mGradientView.background = DrawableUtil.createGradientDrawable(
            GradientDrawable(), colorAlpha,
            Color.WHITE,
            GradientDrawable.Orientation.TOP_BOTTOM,
            ScaleUtils.dpToPx(10f),
            ScaleUtils.dpToPx(10f),
            0f, 0f
        )
    }

    override fun onClick(v: View?) {
        // Drops rapid repeated taps, so one arrival does not call the presenter twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when(v?.id){
            R.id.arrive_stopover_point_confirm_btn ->{
                mPresenter?.handleArrivedStopoverPoint(2)
            }
        }

    }
}
