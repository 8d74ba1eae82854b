// The business view kit's title bar back button: a text button with the word "Back" in place of the
// kit's arrow art.
package com.didi.sdk.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

public class DefaultTitleLeftView extends KfTextView {

    public DefaultTitleLeftView(Context context) {
        this(context, null);
    }

    public DefaultTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getText() == null || getText().length() == 0) {
            setText(R.string.hh_titlebar_back);
        }
        setClickable(true);
    }
}
