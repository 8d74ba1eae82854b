/*
 * Holds one answer option of a questionnaire as parsed by Gson: its text, a chosen flag, a state
 * and feedback text. The state constants drive icon choice in EvaluateContentView.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Questionnaire answer model
 */
public class QuestionItem implements Serializable {
    /**
     * STATE_ONE and STATE_CHOSEN share the value 1, so the two compare equal in any check.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;
    public static final int STATE_CHOSEN = 1;

    /**
     *Questionnaire answer
     */
    @SerializedName("answer_text")
    public String answerText;
    /**
     * Whether chosen
     */
    @SerializedName("answer_is_chosen")
    public int answerIsChosen;
    /**
     * answer state
     */
    @SerializedName("answer_state")
    public int answerState;
    /**
     * Answer feedback text
     */
    @SerializedName("answer_feedback_text")
    public String answerFeedbackText;

}
