package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.BaseView;

/**
 * Views that can be enabled and report a checked state.
 */
public interface CheckableView extends BaseView {

    void enable();

    boolean isChecked();
}
