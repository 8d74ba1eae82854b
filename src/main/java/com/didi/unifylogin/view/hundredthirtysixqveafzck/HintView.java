/*
 * A login view that returns a hint string and accepts an error text.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

public interface HintView extends LoginBaseView {

    String getHint();

    void setError(CharSequence error);
}
