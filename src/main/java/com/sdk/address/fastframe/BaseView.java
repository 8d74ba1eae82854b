/*
 * The address kit's fast-frame view contract: the
 * toasts, progress dialogs, empty and content states and texts that a page's presenter asks of its
 * view.
 */
package com.sdk.address.fastframe;

import android.os.Bundle;

public interface BaseView {

    void loadContentView(Bundle savedInstanceState);

    void showToastInfo(String content, boolean isInCenter);

    void showToastInfo(String content);

    void showToastError(String content, boolean isInCenter);

    void showToastError(String content);

    void showToastErrorV2(String content);

    void showToastComplete(String content, boolean isInCenter);

    void showToastComplete(String content);

    void showToast(String content);

    void showProgressDialog(String message, boolean cancelable);

    void showProgressDialogV2(String message, boolean isInCenter);

    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();

    void dismissProgressDialogV2();

    void showEmptyView();

    void showContentView();

    boolean inContentView();

    void showDialog(String title, String message, String button1Text, String button2Text);

    String getString(int resId);
}
