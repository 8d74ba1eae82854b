/*
 * Sign-in kit: a page that shows details from the server
 * and answers requests: its error line, and the result of its step.
 */
package com.didi.unifylogin.base.view.contract;

public interface BaseDetailView extends LoginBaseView {
    void setError(CharSequence error);

    /** The step is over with this result (an Activity result code). */
    void setResult(int result);
}
