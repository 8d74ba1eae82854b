package com.didi.unifylogin.view.contract;

import android.view.View;

import com.didi.unifylogin.base.view.contract.BaseDetailView;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.SubtitleView;

/**
 * The new email page: the email typed in (its subtitle), a dialog once the email is taken, and the
 * failed state when it is not.
 */
public interface EmailView extends BaseDetailView, SubtitleView {
    void showDialog(String title, String message, String buttonText, View.OnClickListener listener);

    void showFailure();
}
