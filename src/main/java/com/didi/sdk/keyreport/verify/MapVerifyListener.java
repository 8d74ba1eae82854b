package com.didi.sdk.keyreport.verify;

/** Hears the verification dialog: shown, an answer button tapped (its result code), dismissed (the result). */
public interface MapVerifyListener {
    void onShown();

    void onButtonClick(int resultCode);

    void onDismissed(int result);
}
