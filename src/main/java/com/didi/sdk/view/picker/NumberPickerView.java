package com.didi.sdk.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** One wheel of a picker: a column of texts, one of them chosen. */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the texts as the wheel's choices, the first one chosen. */
    public void setTexts(List<String> texts) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(texts.size() - 1, 0));
        setDisplayedValues(texts.isEmpty() ? null : texts.toArray(new String[0]));
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /** Chooses the text at the index. */
    public void setSelectedIndex(int index) {
        setValue(index);
    }
}
