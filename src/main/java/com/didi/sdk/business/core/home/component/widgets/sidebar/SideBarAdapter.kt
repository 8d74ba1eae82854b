/*
 * Turns a list of driver tool entries into sidebar rows, each showing an icon, a name and an
 * optional tip badge. The adapter inflates one item layout per row. findViews stores the three
 * child views that bind and refreshTips later fill in. Every bound row keeps its entry in the view
 * tag and uses the inherited clickListener, so one listener can serve all rows.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDInfoResponse
import com.didi.sdk.foundation.tools.getAsColor
import com.didi.sdk.foundation.tools.getAsDimen
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerAdapter
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

class SideBarAdapter: BaseRecyclerAdapter<HomeDInfoResponse.DriverTool, SideBarAdapter.SideBarHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideBarHolder {
        // Passing the parent with attachToRoot false sizes the item by the parent's layout params
        // but leaves adding it to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hh_home_layout_side_bar_item, parent, false)
        return SideBarHolder(view)
    }

    class SideBarHolder(itemView: View) : BaseRecyclerViewHolder<HomeDInfoResponse.DriverTool>(itemView) {
        /**
         * These stay null until findViews runs, so bind uses safe calls for the icon and the name.
         */
        private var icon: NetImageView? = null
        private var content: KfTextView? = null
        private var tipsView: KfTextView? = null

        override fun findViews(itemView: View) {
            super.findViews(itemView)
            icon = itemView.findViewById(R.id.icon)
            content = itemView.findViewById(R.id.content)
            tipsView = itemView.findViewById(R.id.tv_tips)
        }

        override fun bind(itemData: HomeDInfoResponse.DriverTool, position: Int) {
            isClickable = true
            itemData.mToolIconUrl.apply {
                isEmpty().let { empty ->
                    // Without an icon URL, fall back to a bundled default icon
                    if (empty) {
                        // The default icon follows the useNewIcon flag, which is read again on
                        // every bind.
                        if (AccessKeyProvider.getInstance().useNewIcon()) {
                            icon?.loadResource(R.drawable.hh_home_ic_fun_order_go_pick_station_default)
                        } else {
                            icon?.loadResource(R.drawable.hh_home_icon_go_pick_station_default)
                        }
                    } else {
                        icon?.loadUrl(itemData.mToolIconUrl)
                    }
                }
            }
            content?.text = itemData.mToolName
            // Dark mode sets white text and light mode black. If neither flag is set, the color is
            // left as it was, so a recycled row keeps its earlier color.
            if (AccessKeyProvider.getInstance().isDarkMode()) {
                content?.setTextColor(ContextCompat.getColor(AppContextProvider.getInstance().context, R.color.color_white))
            } else if (AccessKeyProvider.getInstance().isLightMode()){
                AppContextProvider.getInstance().context.let {
                    content?.setTextColor(ContextCompat.getColor(it, R.color.color_000000))
                }

            }
            refreshTips(itemData)
            // The entry goes in the tag so the shared click listener can tell which tool was
            // tapped.
            itemView.tag = itemData
            itemView.setOnClickListener(clickListener)
        }

        private fun refreshTips(data: HomeDInfoResponse.DriverTool) {
            val tipsText = data.tipsText
            // Hiding the badge on empty text also clears a badge that an earlier bind left visible
            // on this recycled row.
            if (StringUtil.isEmpty(tipsText)) {
                tipsView!!.visibility = View.GONE
            } else {
                // A new drawable is built on each bind, so badge colors never carry over between
                // entries.
                val gradientDrawable = GradientDrawable()
                tipsView!!.visibility = View.VISIBLE
                tipsView!!.text = tipsText
                // Color.BLACK is the fallback for the text color; the background and stroke colors
                // get no fallback.
                tipsView!!.setTextColor(getAsColor(data.tipsTextColor, Color.BLACK))
                gradientDrawable.setColors(
                    intArrayOf(
                        getAsColor(data.tipsBgStartColor),
                        getAsColor(data.tipsBgEndColor)
                    )
                )
                // The gradient runs from tipsBgStartColor on the left to tipsBgEndColor on the
                // right.
                gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.cornerRadius = getAsDimen(R.dimen._10_5_dp).toFloat()
                // Draws a 1 dp border in tipsBgStrokeColor around the rounded badge.
                gradientDrawable.setStroke(getAsDimen(R.dimen._1_dp), getAsColor(data.tipsBgStrokeColor))
                tipsView!!.background = gradientDrawable
            }
        }
    }
}
