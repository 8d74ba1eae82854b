/*
 * Shows a trip-end rating block: a title, a row of equally weighted answer cells and a detail
 * link, filled either from a questionnaire list or from a satisfaction record. The host inflates
 * the component and must call initGlobalData before any cell or link is tapped, because the click
 * paths use the stored order id and activity with !!. Taps open dialog fragments or submit answers
 * over the network. A submit in the rating dialog calls refreshEvaluateData, which fetches the
 * trip detail again and redraws through refreshEvaluateView. The satisfaction record is cached in
 * a field shared by the detail link, its click handler and the fetch callback.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.OrderServingTracker
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.EvaluateRequest
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.DialogUnEvaluateFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.listener.SubmitListener
import com.peltelin.driver.order_serving.tripend.request.TripEndRequest
import java.io.Serializable

/**
 * @description:行程评价Module
 */
class EvaluateComponent : ConstraintLayout {

    /**
     * Read by the detail-link click handler at tap time, so a later assignment in
     * refreshEvaluateData changes what the next tap shows; refreshEvaluateView takes its own
     * parameter and never updates this field.
     */
    private var feedbackSatisfaction: FeedbackSatisfaction? = null
    private lateinit var mContentContainer: LinearLayout
    private var mOid: String? = null
    private var mTravelId: String? = null
    /**
     * Selects the fetch flags in refreshEvaluateData and stays 0 until initGlobalData runs.
     */
    private var mScene: Int = 0
    private lateinit var mRootView: View
    private lateinit var mTvEvaluateTitle: KfTextView
    private lateinit var mDetailEntrance: KfTextView
    private var mActivity: FragmentActivity? = null

    constructor(context: Context) : super(context) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        initGlobalView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initGlobalView()
    }

    private fun initGlobalView() {
        // Attaches the layout to this view (attachToRoot true), so the looked-up children live
        // inside the component; each !! lookup throws during construction if the layout lacks that
        // id.
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.hh_main_view_component_evaluate, this, true)
        mTvEvaluateTitle = mRootView.findViewById<KfTextView>(R.id.component_tv_evaluate_title)!!
        mContentContainer = mRootView.findViewById<LinearLayout>(R.id.component_container_evaluate_content)!!
        mDetailEntrance = mRootView.findViewById<KfTextView>(R.id.component_tv_toDetail)!!
    }

    /**
     * Only stores values and redraws nothing. oid and activity may be null here, but click
     * handlers and dialog display later dereference them with !!.
     */
    fun initGlobalData(activity: FragmentActivity?, oid: String?, scene: Int, travelId: String?) {
        this.mActivity = activity
        this.mOid = oid
        this.mTravelId = travelId
        this.mScene = scene
    }

    /**
     * Renders questionnaireList[index]; with isAutoRun it moves past answered questions so the
     * first unanswered one ends up on screen. Example: three questions with the first two
     * answered: index 0 draws and recurses to 1, which draws and recurses to 2, which is
     * unanswered and stops with clickable cells. If all three are answered, the last one stays
     * shown and the call with index 3 returns at the bound check.
     */
    fun refreshQuestionEvaluateView(
        isAutoRun: Boolean,
        questionnaireList: List<FeedbackQuestionnaire>,
        index: Int
    ) {
        // An out-of-range index leaves the current title and cells unchanged.
        if (index >= questionnaireList.size) {
            return
        }
        val questionnaire = questionnaireList[index]
        mTvEvaluateTitle.text = questionnaire.questionBody
        val questionFlag = questionnaire.questionAnswerStatus
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }
        questionnaire.answerList.let {
            for (answerInfo in it) {
                // A null answer ends the whole method, so later answers are not drawn and the
                // auto-run step below is skipped.
                if (answerInfo == null) {
                    return
                }
                // Only answers whose answerIsChosen equals the question's answer status get a
                // cell: status 1 keeps answers flagged 1, status 0 keeps those flagged 0.
                if (questionFlag == answerInfo.answerIsChosen) {
                    val contentView = EvaluateContentView(mContentContainer.context)
                    // Zero width with weight 1 splits the row evenly among the drawn cells.
                    val layout = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                    )
                    contentView.layoutParams = layout
                    contentView.setOid(mOid)
                    contentView.setIconState(
                        questionFlag,
                        answerInfo.answerState,
                        answerInfo.answerText,
                        questionnaire.questionId
                    )
                    contentView.setContentText(answerInfo.answerText)
                    // an answered question is shown read-only
                    if (questionFlag == 1) {
                        contentView.isEnabled = false
                        mContentContainer.addView(contentView)
                    } else {
                        contentView.isEnabled = true
                        contentView.setOnClickListener {
                            if (FastClickUtil.isFastClick()) return@setOnClickListener
                            // mOid!! throws if initGlobalData supplied no order id. The callback
                            // gets this component together with the same list and index this
                            // method received.
                            EvaluateRequest().submitQuestion(
                                mOid!!,
                                questionnaire.questionId,
                                questionnaire.questionBody,
                                questionnaire.questionStage,
                                answerInfo.answerState,
                                answerInfo.answerText,
                                EvaluateFeedbackCallback(answerInfo, questionnaire, this,
                                    questionnaireList, index)
                            )
                        }
                        mContentContainer.addView(contentView)
                    }
                }
            }
        }
        // Recursion also needs at least one drawn cell, so an answered question whose answers all
        // fail the filter ends the chain.
        if (isAutoRun && questionFlag == 1 && mContentContainer.childCount > 0) {
            refreshQuestionEvaluateView(
                true, questionnaireList,
                index + 1
            )
        }
    }

    /**
     * Caches the record and shows the link only when both the change text and the record are
     * present; otherwise it hides the link and installs no listener.
     */
    fun refreshEvaluateDetailEntrance(evaluateInfo: EvaluateInfo) {
        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
        if (StringUtil.isEmpty(evaluateInfo.feedbackChangeText) || feedbackSatisfaction == null) {
            mDetailEntrance.visibility = View.GONE
            return
        }
        mDetailEntrance.visibility = View.VISIBLE
        mDetailEntrance.text = evaluateInfo.feedbackChangeText
        mDetailEntrance.setOnClickListener {
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            // A record without a title makes the tap do nothing.
            if (StringUtil.isEmpty(feedbackSatisfaction?.titleEvaluate) ||
                feedbackSatisfaction == null
            ) {
                return@setOnClickListener
            }

            // isReplied picks the dialog: 0 opens the unrated dialog with the record and order id,
            // 1 opens the rating dialog for the chosen entry, and any other value ignores the tap.
            if (feedbackSatisfaction?.isReplied == 0) {
                val dialog = DialogUnEvaluateFragment()
                val bundle = Bundle()
                bundle.putSerializable("data_feedbackSatisfaction",
                    feedbackSatisfaction as Serializable)
                bundle.putString("order_id", mOid)
                dialog.arguments = bundle
                dialog.setSubCommitListener(EvaluateComponentSubmitListener(this))
                DialogManager.getInstance()
                    .showDialog(mActivity!!.supportFragmentManager, dialog, 0)
            } else if (feedbackSatisfaction?.isReplied == 1) {
                // Falls back to the first entry when none has isChosen equal to 1; otherwise the
                // loop keeps the first match.
                var contentEvaluate = feedbackSatisfaction!!.contentEvaluateCollection[0]
                for (evaluate in feedbackSatisfaction!!.contentEvaluateCollection) {
                    if (evaluate.isChosen == feedbackSatisfaction!!.isReplied) {
                        contentEvaluate = evaluate
                        break
                    }
                }
                showEvaluateDialog(feedbackSatisfaction!!.isReplied, contentEvaluate)
            }
        }
    }

    /**
     * Draws cells for the entries whose isChosen equals isReplied and sets up the detail link to
     * match. Unrated (0): cells show iconText, open the rating dialog and are reported through
     * EvaluateUtil, and the link is hidden. Rated: cells show explainText in a color chosen by
     * stateEvaluate, and the link opens the dialog for that entry.
     */
    fun refreshEvaluateView(feedbackSatisfaction: FeedbackSatisfaction) {
        mTvEvaluateTitle.text = feedbackSatisfaction.titleEvaluate

        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }

        for (evaluate in feedbackSatisfaction.contentEvaluateCollection) {
            // Null entries and entries whose flag differs from isReplied get no cell.
            if (evaluate == null || evaluate.isChosen != feedbackSatisfaction.isReplied) {
                continue
            }
            val contentView = EvaluateContentView(mContentContainer.context)
            val layout = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            contentView.layoutParams = layout
            contentView.setIcon(evaluate.stateEvaluate, evaluate.iconUnchoseUrl)
            if (feedbackSatisfaction.isReplied == 0) {
                contentView.setContentText(evaluate.iconText)
                contentView.setContentTextColor(R.color.color_333333)
                contentView.setOnClickListener {
                    if (!FastClickUtil.isFastClick()) {
                        showEvaluateDialog(feedbackSatisfaction.isReplied, evaluate)
                        EvaluateUtil.handleDriverOmega(evaluate.stateEvaluate)
                    }
                }
                mDetailEntrance.visibility = View.GONE
            } else {
                contentView.setContentText(evaluate.explainText)
                // State 3 gets one color and every other state gets the second. Example:
                // stateEvaluate 3 uses color_FA6528, while 1 uses color_FE2D21.
                contentView.setContentTextColor(
                    if (evaluate.stateEvaluate == 3) R.color.color_FA6528
                    else R.color.color_FE2D21
                )
                mDetailEntrance.setText(R.string.hh_main_review_evaluate_detail)
                // Each drawn entry replaces the link listener, so with several matching entries
                // the link opens the last one.
                mDetailEntrance.setOnClickListener {
                    if (!FastClickUtil.isFastClick()) {
                        showEvaluateDialog(feedbackSatisfaction.isReplied, evaluate)
                        OrderServingTracker.trackCommentDetailClick(
                            mActivity!!.resources.getString(
                                R.string.hh_main_review_evaluate_detail
                            )
                        )
                    }
                }
                mDetailEntrance.visibility = View.VISIBLE
            }
            mContentContainer.addView(contentView)
        }
    }

    /**
     * Passes the rated flag, entry and order id through the fragment arguments; a submit from the
     * dialog fetches and redraws via refreshEvaluateData.
     */
    private fun showEvaluateDialog(isEvaluate: Int, content: ContentEvaluate) {
        val bundle = Bundle()
        bundle.putInt("is_evaluated", isEvaluate)
        bundle.putSerializable("data_evaluate", content as Serializable)
        bundle.putString("order_id", mOid)
        val fragment = EvaluateDialogFragment()
        fragment.arguments = bundle
        fragment.setSubmitListener(object : SubmitListener {
            override fun onSubmitCommit() {
                refreshEvaluateData()
            }
        })
        DialogManager.getInstance()
            .showDialog(mActivity!!.supportFragmentManager, fragment, 0)
    }

    /**
     * Does nothing without an order id; otherwise it shows the loading indicator, which both
     * callbacks hide.
     */
    fun refreshEvaluateData() {
        if (StringUtil.isEmpty(mOid)) {
            return
        }
        ApiNavigator.getInstance().showLoading(mActivity)
        // Flags derived from mScene: scene 1 gives (false, false), scene 3 gives (true, true), and
        // any other scene such as 0 gives (true, false).
        TripEndRequest().getOrderFinalDetail(
            mOid!!,
            mTravelId,
            mScene != 1,
            mScene == 3,
            object : NetCallback<NTripDetailResponse> {
                override fun onReceiveResponse(url: String?, response: NTripDetailResponse?) {
                    handleTripDetail(url, response)
                }

                // An error only hides the loading indicator, leaving the current view and cached
                // record as they were.
                override fun onReceiveError(url: String?, response: BaseNetResponse) {
                    ApiNavigator.getInstance().hideLoading()
                }

                fun handleTripDetail(url: String?, response: NTripDetailResponse?) {
                    ApiNavigator.getInstance().hideLoading()
                    val evaluateInfo = response?.data?.evaluateInfo
                    if (evaluateInfo != null) {
                        // With questionnaires present, the satisfaction record is only cached for
                        // the detail link and nothing is redrawn; without them, the satisfaction
                        // view is rebuilt.
                        if (evaluateInfo.feedbackQuestionnaireList.isNullOrEmpty()) {
                            refreshEvaluateView(evaluateInfo.feedbackSatisfaction)
                        } else {
                            feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
                        }
                    }
                }
            }
        )
    }
}
