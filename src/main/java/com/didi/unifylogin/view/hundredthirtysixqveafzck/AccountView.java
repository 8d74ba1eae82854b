package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

/**
 * A face sign-in step's page: the code typed with the face check (none on a page without a code
 * input), and a retry offered when that sign-in fails (nothing to offer on such a page).
 */
public interface AccountView extends LoginBaseView {

    default String getStatusText() {
        return null;
    }

    default void showRetry() {
    }
}
