package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.view.contract.LoginBaseView;

import java.util.List;

/**
 * Shows deletion contents, confirms deletion, and reports errors or messages.
 */
public interface DeleteAccountView extends LoginBaseView {

    void confirmDelete();

    /**
     * Renders the content list carried by the delete-account response.
     */
    void showDeleteContents(List<DeleteAccountResponse.DeleteContent> contents);

    void showError(String errorMsg);

    void showMessage(String msg);

    /** The page's warning line. */
    void showWarning(String warning);

    void setSubTitle(String subTitle);

    void setButtonText(String text);

    /** The code typed to confirm the deletion. */
    String getStatusText();

    /** Clears the code typed, for another try. */
    void resetInput();

    /** The deletion is done (RESULT_OK). */
    void setResult(int result);

    /** The page's step is over with this result (an Activity result code). */
    void setState(int result);
}
