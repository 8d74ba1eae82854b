/*
 * Holds one evaluation tag: Gson fills the id and display text, and a local selection flag starts
 * false.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

/**
 * tag model
 *
 */
public class EvaluateTag {
    @SerializedName("tag_id")
    public String tagId;
    @SerializedName("tag_text")
    public String tagInfo;
    /**
     * Set only through setSelected; EvaluateRequest sends whatever list it receives and does not
     * read this flag.
     */
    private boolean selected = false;


    /**
     * Integer selection states; EvaluateContentView compares its content argument against these.
     */
    public static final int STATE_SELECTED = 1;
    public static final int STATE_UNSELECTED = 0;

    /**
     * whether selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * set whether selected
     *
     * @param selected whether selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
