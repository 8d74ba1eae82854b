/*
 * Declares a base view with one call that shows its hint.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface HintView extends BaseView {
    void showHint();

}
