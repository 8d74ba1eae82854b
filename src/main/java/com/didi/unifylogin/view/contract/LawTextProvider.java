package com.didi.unifylogin.view.contract;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.base.view.BaseView;

/**
 * A sign-in page with agreements to accept: their text and tick box, and the messages of its steps.
 */
public interface LawTextProvider extends BaseView {

    FragmentActivity getActivity();

    boolean isSocialAccountsEmpty();

    /** Ticks the agreements' box. */
    void autoCheckLaw();

    /** The agreements' text, with a link for each. */
    SpannableStringBuilder getRichText();

    /** Whether the agreements are accepted. */
    boolean isChecked();

    void onError(String error);

    void onTip(String tip);

    void onRetry();

    boolean isInputRequired();

    void onWarning(String warning);
}
