/*
 * Describes one rating page question as parsed by Gson: id, level, body text, stage, answer status
 * and its answer options. The stage and an answer state are what EvaluateRequest.submitQuestion
 * sends back when posting an answer.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Rating page questionnaire model
 */
public class FeedbackQuestionnaire implements Serializable {
    /**
     * Shared on/off flag values, 1 for on and 0 for off.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;

    /**
     * questionnaire id
     */
    @SerializedName("question_id")
    public String questionId;

    /**
     * question level
     */
    @SerializedName("question_level")
    public int questionLevel;

    /**
     * questionnaire text info
     */
    @SerializedName("question_body")
    public String questionBody;

    /**
     * questionnaire stage
     */
    @SerializedName("question_stage")
    public int questionStage;
    /**
     * question answer status
     */
    @SerializedName("question_answer_status")
    public int questionAnswerStatus;

    /**
     * questionnaire answer
     */
    @SerializedName("answer_list")
    public List<QuestionItem> answerList;
}
