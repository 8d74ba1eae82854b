package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * evaluate content model
 */
public class ContentEvaluate implements Serializable {
    /**
     * enquire evaluate text
     */
    @SerializedName("option_enquire_text")
    public String enquireText;
    /**
     * evaluate description
     */
    @SerializedName("option_explain_text")
    public String explainText;
    /**
     * evaluate level
     */
    @SerializedName("option_state")
    public int stateEvaluate;
    /**
     * evaluate submit button info
     */
    @SerializedName("option_submit_button_text")
    public String submitBtnText;
    /**
     * evaluate tag list
     */
    @SerializedName("option_tag_list")
    public List<EvaluateTag> tagList;
    /**
     * unselected icon
     */
    @SerializedName("option_icon_static")
    public String iconUnchoseUrl;
    /**
     * whether chosen
     */
    @SerializedName("option_is_chosen")
    public int isChosen;
    /**
     * chosen title
     */
    @SerializedName("option_is_chosen_title")
    public String ChosenTitle;
    /**
     * chosen content
     */
    @SerializedName("option_is_chosen_content")
    public String chosenContent;
    /**
     * chosen tag list
     */
    @SerializedName("option_is_chosen_tag_list")
    public List<EvaluateTag> chosenTagList;
    /**
     * icon text
     */
    @SerializedName("option_icon_text")
    public String iconText;

    /**
     * Whether the write entrance appears
     */
    @SerializedName("write_entrance_appear")
    public int isWriteEntranceAppear;
    /**
     * Write entrance hint
     */
    @SerializedName("write_entrance_text")
    public String hintText;
}
