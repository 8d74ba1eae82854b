// The business kit's vertically scrolling text view: a text view that shows its text in place; the
// kit's scrolling animation is not rebuilt (no file calls it).
package com.didi.sdk.business.view.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalScrollingTextView extends AppCompatTextView {

    public VerticalScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
