package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.BaseView;

/**
 * Views identified by a single tag string.
 */
public interface TaggedView extends BaseView {

    String getTag();
}
