/*
 * Inflates a card row that shows a title and, only when content is non-empty, an icon beside
 * content text passed through TextUtil.highlightColor with the theme color. Title, content and
 * icon arrive through the constructor and are applied once in init; nothing updates them later, so
 * showing other text means building a new view.
 */
package com.peltelin.driver.order_serving.modifydestination.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.foundation.tools.setTextOrEmpty
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R

/**
 * The generated overloads all take title, content and iconRes, so there is no (Context,
 * AttributeSet) constructor and the view is created in code rather than from XML.
 */
class ModifyDestinationCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    title: String?,
    content: String?,
    iconRes: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    private val cardItemTitleTv: KfTextView
    private val cardItemContentLayout: LinearLayout
    private val cardItemContentTv: KfTextView
    private val cardItemIconIv: NetImageView

    init {
        // attachToRoot true adds the inflated children under this LinearLayout, which the
        // requireViewById lookups below depend on; each lookup throws if its id is missing from
        // the layout.
        LayoutInflater.from(context).inflate(R.layout.hh_layout_order_update_destination_item_view, this, true)
        cardItemTitleTv = requireViewById<KfTextView>(R.id.modify_destination_card_item_title_tv)
        cardItemContentLayout = requireViewById<LinearLayout>(R.id.modify_destination_card_item_content_layout)
        cardItemContentTv = requireViewById<KfTextView>(R.id.modify_destination_card_item_content_tv)
        cardItemIconIv = requireViewById<NetImageView>(R.id.modify_destination_card_item_icon_iv)

        cardItemTitleTv.setTextOrEmpty(title)
        // Null or empty content hides the whole content layout, icon included, and the icon
        // resource is then never set.
        if (!TextUtil.isEmpty(content)) {
            // show the content
            cardItemIconIv.setImageResource(iconRes)
            cardItemContentTv.setText(TextUtil.highlightColor(content, AccessKeyProvider.getInstance().getThemeColor()))
            cardItemContentLayout.visibility = View.VISIBLE
        } else {
            // hide the content
            cardItemContentLayout.visibility = View.GONE
        }
    }

}
