/*
 * A view exposing a tag and an action label, with a resettable action.
 */
package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

public interface ActionView extends BaseView {

    String getTag();

    String getActionLabel();

    void resetAction();
}
