/*
 * A TextView with helpers that cut text to a maximum number of characters and append an ellipsis,
 * "..." unless another is given. The helpers either return the result or set it as the view's
 * text.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltelin.driver.util.StringUtils;

public class RideTextView extends TextView {
    private static final String ELLIPSIS = "...";

    public RideTextView(Context context) {
        this(context, null);
    }

    public RideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizedText(String text, int maxLength) {
        setEllipsizedText(text, maxLength, ELLIPSIS);
    }

    public void setEllipsizedText(String text, int maxLength, String ellipsis) {
        setText(getEllipsizedText(text, maxLength, ellipsis));
    }

    public String getEllipsizedText(String text, int maxLength) {
        return getEllipsizedText(text, maxLength, ELLIPSIS);
    }

    public String getEllipsizedText(String text, int maxLength, String ellipsis) {
        // When StringUtils.isEmpty reports the text empty, the result is an empty string.
        // Otherwise, text longer than maxLength keeps its first maxLength characters plus the
        // ellipsis, so "Hello world" with 5 gives "Hello...". The result can therefore exceed
        // maxLength by the ellipsis length. A negative maxLength makes substring throw.
        if (!StringUtils.isEmpty(text)) {
            if (text.length() > maxLength) {
                text = text.substring(0, maxLength) + ellipsis;
            }
        } else {
            text = "";
        }
        return text;
    }
}
