/*
 * Holds the top-level rating page data as parsed by Gson from serialized field names: a change
 * prompt, a list of questionnaires and one satisfaction block. It implements Serializable so it
 * can be passed as a serialized object. toString concatenates the three fields; nested objects
 * print through their own toString.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Rating page model
 */
public class EvaluateInfo implements Serializable {
    /**
     * Shared on/off flag values, 1 for on and 0 for off.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    /**
     * Evaluation changes prompt
     */
    @SerializedName("feedback_change_text")
    public String feedbackChangeText;

    /**
     * The questionnaire list
     */
    @SerializedName("feedback_question_list")
    public List<FeedbackQuestionnaire> feedbackQuestionnaireList;

    /**
     * feedback satisfied
     */
    @SerializedName("feedback_satisfaction")
    public FeedbackSatisfaction feedbackSatisfaction;

    /**
     * The list and satisfaction entries print through their own toString, or as "null" when
     * absent.
     */
    @Override
    public String toString() {
        return "EvaluateInfo{" +
                "feedbackChangeText='" + feedbackChangeText + '\'' +
                ", feedbackQuestionnaireList=" + feedbackQuestionnaireList +
                ", feedbackSatisfaction=" + feedbackSatisfaction +
                '}';
    }
}
