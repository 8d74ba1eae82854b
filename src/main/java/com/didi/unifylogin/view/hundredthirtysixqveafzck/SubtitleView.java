package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.BaseView;

/**
 * Contract for views exposing a single subtitle string.
 */
public interface SubtitleView extends BaseView {
    String getSubtitle();
}
