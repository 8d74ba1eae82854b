/*
 * Shows one evaluation option as an icon plus a text line, inflated from a layout into this
 * LinearLayout. setIcon loads a remote icon with a local placeholder chosen by state, and
 * setIconState swaps in a local drawable for each pair of selected and like/dislike states.
 * Selecting an option also records a tracking event that uses the oid set through setOid. setOid
 * should therefore run before setIconState reports a selection; otherwise the event carries a null
 * oid.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateTag;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.QuestionItem;

/**
 * evaluate content view
 */
public class EvaluateContentView extends LinearLayout {

    private View rootView;
    private NetImageView icon;
    private KfTextView contentText;
    private String oid;

    public EvaluateContentView(Context context) {
        super(context);
        initView(context);
    }

    public EvaluateContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EvaluateContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent attaches the layout children directly, so the child
        // lookups below search that inflated tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_evaluate_content, this);
        icon = rootView.findViewById(R.id.iv_content_evaluate);
        contentText = rootView.findViewById(R.id.tv_content_evaluate);
    }

    /**
     * set icon
     *
     * @param state:1:dislike ; 3:like
     */
    public void setIcon(int state, String iconUrl) {

        // Any state other than 1 or 3 leaves this 0, which passes no placeholder resource to
        // setImageUrl.
        int iconReIds = 0;
        switch (state) {

            case QuestionItem.STATE_ONE:
                iconReIds = R.drawable.hh_main_ic_evaluate_low;
                break;

            case QuestionItem.STATE_THREE:
                iconReIds = R.drawable.hh_main_ic_evaluate_high;
                break;
        }
        // The resource id is a fallback drawable for the URL load, not the final image.
        icon.setImageUrl(iconUrl, iconReIds);
    }

    /**
     * set icon
     *
     * @param state:1:angry ; 3:smile
     */
    public void setIconState(int content, int state, String ChosenTitle, String chosenContent) {
        // The sentinel -1 marks "no matching combination", which leaves the current image
        // untouched.
        int iconReIds = -1;

        // Only selected states are tracked; passing content 1 and state 3 picks the consistent
        // icon and logs a click with state 3.
        if (content == EvaluateTag.STATE_SELECTED && state == QuestionItem.STATE_ONE) {
            iconReIds = R.drawable.hh_main_kf_bwh_inconsistent_select;
            // The same state value fills both the second and the last tracker argument.
            OrderServingTracker.trackEvaluateItemClick(oid,state,ChosenTitle,chosenContent,state);
        } else if (content == EvaluateTag.STATE_SELECTED && state == QuestionItem.STATE_THREE) {
            iconReIds = R.drawable.hh_main_kf_bwh_consistent;
            OrderServingTracker.trackEvaluateItemClick(oid,state,ChosenTitle,chosenContent,state);
        } else if (content == EvaluateTag.STATE_UNSELECTED && state == QuestionItem.STATE_ONE) {
            iconReIds = R.drawable.hh_main_kf_bwh_inconsistent;
        } else if (content == EvaluateTag.STATE_UNSELECTED && state == QuestionItem.STATE_THREE) {
            iconReIds = R.drawable.hh_main_kf_bwh_unselect;
        }

        // Unmatched pairs, such as content 2 or state 0, fall through without changing the icon.
        if (iconReIds != -1) {
            icon.setImageDrawable(getResources().getDrawable(iconReIds));
        }

    }

    /**
     * set text
     */
    public void setContentText(String text) {
        contentText.setText(text);
    }

    /**
     * set text color
     */
    public void setContentTextColor(int color) {
        // The int passes through getAsColor before use, so it is whatever that helper accepts
        // rather than a raw ARGB value.
        contentText.setTextColor(ExtFunUtilKt.getAsColor(color));
    }

    /**
     * Stored only for the tracking calls in setIconState.
     */
    public void setOid(String str){
        oid=str;
    }

}
