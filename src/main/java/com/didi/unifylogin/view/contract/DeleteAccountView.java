package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.view.BaseView;

import java.util.List;

/**
 * Shows deletion contents, confirms deletion, and reports errors or messages.
 */
public interface DeleteAccountView extends BaseView {

    void confirmDelete();

    /**
     * Renders the content list carried by the delete-account response.
     */
    void showDeleteContents(List<DeleteAccountResponse.DeleteContent> contents);

    void showError(String errorMsg);

    void showMessage(String msg);
}
