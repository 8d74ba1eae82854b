/*
 * Groups five child presenters for the top of the passenger card, all built from one Context, and
 * passes page lifecycle calls on to them. The host attaches the card layout with setView, binds
 * each child to its own view with setAllPresenterByView, then drives onCreatePage, onResumePage
 * and onDestroyPage, while the getters hand out the same child instances.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

class PassengerCardTopPresenter(val mContext: Context) {
    companion object {
        const val TAG = "PassengerCardTopPresenter => "
    }

    /**
     * Holds the card layout once setView has run, and is null until then.
     */
    private var mView: PassengerCardTopViewLayout? = null

    /**
     * All five children are created eagerly with the presenter's Context, so each getter returns
     * the same instance for the whole life of this object.
     */
    private val mSubPsgInfoPresenter = SubPassengerInfoPresenter(mContext)

    private val mRecommendPsgPresenter = RecommendPsgPresenter(mContext)

    private val mSceneCardPresenter = SceneCardPresenter(mContext)

    private val mVoiceAssistantPresenter = VoiceAssistantPresenter(mContext)

    private val mArriveStopoverPointPresenter = ArriveStopoverPointPresenter(mContext)


    fun getRecommendPsgPresenter(): RecommendPsgPresenter {
        return mRecommendPsgPresenter
    }

    fun getSceneCardPresenter(): SceneCardPresenter {
        return mSceneCardPresenter
    }

    fun getSubPsgPresenter(): SubPassengerInfoPresenter {
        return mSubPsgInfoPresenter
    }

    fun getVoiceAssistantPresenter(): VoiceAssistantPresenter {
        return mVoiceAssistantPresenter
    }

    fun getArrivePointPresenter(): ArriveStopoverPointPresenter {
        return mArriveStopoverPointPresenter
    }

    fun setView(view: PassengerCardTopViewLayout) {
        // The view gets this presenter before it is stored, so while it initialises it can reach
        // the child presenters through the getters.
        view.initPresenter(this)
        mView = view
    }

    fun onCreatePage() {
        mSubPsgInfoPresenter.onCreatePage()
        mRecommendPsgPresenter.onCreatePage()
        mSceneCardPresenter.onCreatePage()
        mVoiceAssistantPresenter.onCreatePage()
        mArriveStopoverPointPresenter.onCreatePage()
    }

    /**
     * Only the sub-passenger presenter is told of a resume, and the other four get no resume call
     * from here.
     */
    fun onResumePage() {
        mSubPsgInfoPresenter.onResumePage()
    }

    /**
     * Tears down the same five children in the same order as onCreatePage, and mView stays set
     * afterwards.
     */
    fun onDestroyPage() {
        mSubPsgInfoPresenter.onDestroyPage()
        mRecommendPsgPresenter.onDestroyPage()
        mSceneCardPresenter.onDestroyPage()
        mVoiceAssistantPresenter.onDestroyPage()
        mArriveStopoverPointPresenter.onDestroyPage()
    }

    /**
     * Binds each child presenter to the view passed for it, so each of the five children gets
     * exactly one view, though in a different order from onCreatePage.
     */
    fun setAllPresenterByView(
        recommendPsgView: RecommendPsgView,
        sceneCardView: SceneCardView,
        subPsgView: SubPassengerInfoView,
        assistantView: VoiceAssistantView,
        arriveView: ArriveStopoverPointView
    ) {
        mRecommendPsgPresenter.setView(recommendPsgView)
        mSceneCardPresenter.setView(sceneCardView)
        mSubPsgInfoPresenter.setView(subPsgView)
        mVoiceAssistantPresenter.setView(assistantView)
        mArriveStopoverPointPresenter.setView(arriveView)
    }
}
