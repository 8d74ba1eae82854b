package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * The pair of buttons at the foot of the trip's closing pages: a secondary one on the left and
 * the primary one on the right; a button shows once it is given its text.
 */
public class BottomButtonsView extends LinearLayout {
    private final TextView leftButton;
    private final TextView rightButton;
    private String rightText;

    public BottomButtonsView(Context context) {
        this(context, null);
    }

    public BottomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.hh_main_layout_bottom_buttons, this);
        leftButton = findViewById(R.id.bottom_btn_left);
        rightButton = findViewById(R.id.bottom_btn_right);
    }

    public void setLeftBtn(String text, View.OnClickListener listener) {
        show(leftButton, text, listener);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        show(rightButton, text, listener);
    }

    public void setLeftButton(int textRes, View.OnClickListener listener) {
        setLeftBtn(getContext().getString(textRes), listener);
    }

    /** The right button with its own text, which a countdown's text replaces until reset. */
    public void setRightButton(int textRes, View.OnClickListener listener) {
        rightText = getContext().getString(textRes);
        setRightBtn(rightText, listener);
    }

    /** The buttons' set: 0 none (the bar hides), any other the buttons given. */
    public void setStyle(int style) {
        setVisibility(style == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTimeRightBtn(String text) {
        rightButton.setText(text);
    }

    public void resetTimeRightBtn() {
        rightButton.setText(rightText);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    private static void show(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
