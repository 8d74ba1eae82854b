package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The evaluation dialog's comment field (InputCommentView holds it). */
public class EvaluateEditText extends AppCompatEditText {

    public EvaluateEditText(Context context) {
        super(context);
    }

    public EvaluateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
