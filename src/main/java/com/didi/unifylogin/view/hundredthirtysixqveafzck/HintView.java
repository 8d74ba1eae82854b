package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

/**
 * Contract for views that supply a hint string to their presenter.
 */
public interface HintView extends BaseView {

    String getHint();
}
