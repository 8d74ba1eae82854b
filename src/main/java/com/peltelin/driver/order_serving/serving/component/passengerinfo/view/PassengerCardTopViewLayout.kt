/*
 * Builds the top area of a passenger card by inflating one layout into this LinearLayout and
 * keeping six of its child views. The constructor inflates, looks up every child, then registers a
 * listener so that the voice assistant's reported visibility drives the sub-views container. Five
 * of the children are passed in a single call to a PassengerCardTopPresenter through
 * initPresenter. The container is the one child left out of that call, and only the listener
 * changes it.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.view.IVoiceAssistantView
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/**
 * 乘客卡片顶部布局 View
 */
class PassengerCardTopViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Shown only while the assistant view reports that it is not hidden.
     */
    private val subsView: LinearLayout
    private val recommendPsgView: RecommendPsgView
    private val sceneCardView: SceneCardView
    private val serialView: SubPassengerInfoView
    private val assistantView: VoiceAssistantView
    private val arriveStopoverPointView: ArriveStopoverPointView
    init {
        // Inflating with attachToRoot true puts the children inside this view, which the
        // findViewById calls below need.
        LayoutInflater.from(context).inflate(R.layout.hh_order_serving_passenger_card_top_view, this, true)

        // Each !! throws during construction if the inflated layout lacks the given id.
        subsView = findViewById<LinearLayout>(R.id.passenger_card_top_subs_view_layout)!!
        recommendPsgView = findViewById<RecommendPsgView>(R.id.passenger_card_top_recommend_view)!!
        sceneCardView = findViewById<SceneCardView>(R.id.passenger_card_top_scene_card_view)!!
        serialView = findViewById<SubPassengerInfoView>(R.id.passenger_card_top_serial_view)!!
        assistantView = findViewById<VoiceAssistantView>(R.id.passenger_card_top_voice_assistant_view)!!
        arriveStopoverPointView = findViewById<ArriveStopoverPointView>(R.id.passenger_card_top_arrive_stopover_point_view)!!

        // Runs last in init, once both assistantView and subsView have been assigned, because the
        // callback touches both.
        setListener()
    }

    private fun setListener() {
        assistantView.setVisibilityListener(object : IVoiceAssistantView.VisibilityListener {
            override fun onVisibilityChanged(isHidden: Boolean) {
                // isHidden true gives GONE, so the container takes no space; false gives VISIBLE.
                subsView.visibility = if (isHidden) View.GONE else View.VISIBLE
            }
        })
    }

    fun initPresenter(presenter: PassengerCardTopPresenter?) {
        // A null presenter does nothing, and the children keep whatever state the layout gave
        // them.
        presenter?.setAllPresenterByView(recommendPsgView, sceneCardView, serialView, assistantView, arriveStopoverPointView)
    }
}
