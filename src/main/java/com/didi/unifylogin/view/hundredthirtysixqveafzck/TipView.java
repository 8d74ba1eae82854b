/*
 * A view that shows a tip or a warning string.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface TipView extends BaseView {

    void showTip(String tip);

    void showWarning(String tip);

}
