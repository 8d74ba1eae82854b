/*
 * A view that can be enabled and reports whether it is checked.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface CheckableView extends BaseView {

    void enable();

    boolean isChecked();
}
