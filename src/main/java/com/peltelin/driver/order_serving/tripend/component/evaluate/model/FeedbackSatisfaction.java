/*
 * Holds the satisfaction part of the rating page as parsed by Gson: two titles, the list of
 * selectable evaluation options and whether a reply was already given. isReplied uses 1 for yes
 * and 0 for no.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Evaluation information
 */
public class FeedbackSatisfaction implements Serializable {
    /**
     * On/off flag values that match the 1/0 encoding of isReplied.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    /**
     * Evaluate its own issues
     */
    @SerializedName("satisfaction_title")
    public String titleEvaluate;
    /**
     * Rating label questions
     */
    @SerializedName("satisfaction_change_over_text")
    public String titleLabelEvaluate;
    /**
     * Evaluate the options
     */
    @SerializedName("satisfaction_option_list")
    public List<ContentEvaluate> contentEvaluateCollection;
    /**
     * Whether to evaluate(1：是；0：否）
     */
    @SerializedName("satisfaction_is_replied")
    public int isReplied;
}
