package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

/**
 * Adds no members of its own, so any BaseView implementation satisfies it.
 */
public interface AccountView extends BaseView {

}
