package com.didi.unifylogin.view.contract;

import android.view.View;

import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

/** A page that checks that an account holds the number typed before the flow goes on to a new number. */
public interface GetIdentityView extends PlainPromptView {

    /** The number typed. */
    String getPhone();

    /** A dialog with one button, which closes it and runs the listener. */
    void showDialog(String title, String message, String buttonText, View.OnClickListener listener);
}
