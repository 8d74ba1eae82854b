package com.didi.unifylogin.view.ability;

import com.didi.unifylogin.view.contract.CodeInputView;

/** The code check page of a flow that holds a token: its hint, and the step it reports done. */
public interface VerifyCodeView extends CodeInputView {

    void setHint(CharSequence hint);

    /** The page's step is over with this result (-1: the code is right). */
    void setState(int result);
}
