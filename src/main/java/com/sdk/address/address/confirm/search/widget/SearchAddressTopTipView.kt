package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * The tips bar over the search results: the server's text and, when it sends one, a button; the
 * bar tells whether its button is shown, and a tap on the button goes to the listener.
 */
class SearchAddressTopTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val contentView = TextView(context)
    private val buttonView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(info: TipsBarInfo?, onButtonShown: (Boolean?) -> Unit, onButtonClick: OnClickListener) {
        contentView.text = info?.content
        val showButton = info != null && !TextUtils.isEmpty(info.button_text)
        buttonView.text = info?.button_text
        buttonView.visibility = if (showButton) View.VISIBLE else View.GONE
        buttonView.setOnClickListener(if (showButton) onButtonClick else null)
        onButtonShown(showButton)
    }
}
