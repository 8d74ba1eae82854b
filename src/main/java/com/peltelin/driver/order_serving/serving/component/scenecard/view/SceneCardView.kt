package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * The scene card on top of the passenger card: the server's rights card text in its colour; a card
 * without content is not shown.
 */
class SceneCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), ISceneCardView {

    private var presenter: SceneCardPresenter? = null
    private val contentView = TextView(context)

    init {
        addView(contentView)
        visibility = View.GONE
    }

    override fun getView(): View = this

    override fun setSceneCardInfo(info: SceneCardResponse.Data?) {
        val card = info?.rightCard
        if (card?.content.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        contentView.text = card?.content
        parseColor(card?.contentColor ?: card?.textColor)?.let { contentView.setTextColor(it) }
    }

    override fun setPresenter(presenter: SceneCardPresenter?) {
        this.presenter = presenter
    }

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    private fun parseColor(color: String?): Int? =
        try {
            if (color.isNullOrEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
}
