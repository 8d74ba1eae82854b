package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

/** The identity check page: the number, its country and the code typed. */
public interface PromptView extends PlainPromptView {

    /** The number typed. */
    String getHint();

    /** The country of the number (its id). */
    int getCountry();

    /** The code typed. */
    String getMessage();
}
