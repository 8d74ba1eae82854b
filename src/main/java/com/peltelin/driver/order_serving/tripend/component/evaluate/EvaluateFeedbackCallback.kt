/*
 * Handles the network result of uploading one feedback answer. On success it marks the chosen item
 * and its questionnaire as answered, then redraws the current and the next questionnaire; on
 * failure it only logs.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.QuestionItem

class EvaluateFeedbackCallback(
    private val item: QuestionItem,
    private val questionnaire: FeedbackQuestionnaire,
    private val component: EvaluateComponent,
    private val list: List<FeedbackQuestionnaire>,
    private val index: Int
) : NetCallback<BaseNetResponse> {


    override fun onReceiveResponse(requestWhat: String?, onResponse: BaseNetResponse?) {
        // The flags are set before the redraw so both refreshed views see the answered state.
        item.answerIsChosen = 1
        questionnaire.questionAnswerStatus = 1
        component.refreshQuestionEvaluateView(false, list, index)
        // For example, answering index 0 refreshes entries 0 and 1 of list.
        component.refreshQuestionEvaluateView(false, list, index + 1)
    }

    override fun onReceiveError(requestWhat: String?, error: BaseNetResponse?) {
        Logger.getInstance().log("fail to upload feedback question data")
    }

}
