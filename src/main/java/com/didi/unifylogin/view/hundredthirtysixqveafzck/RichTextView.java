/*
 * A CheckableView that also sets, clears and returns rich text as a SpannableStringBuilder, plus a
 * title and message.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import android.text.SpannableStringBuilder;

public interface RichTextView extends CheckableView {

    void setRichText(String content);

    void clearRichText();

    void setMessage(String robotMessage);

    SpannableStringBuilder getRichText();

    void setTitle(String title);

}
