/*
 * Presenter contract with one extra step that applies the page's state.
 */
package com.didi.unifylogin.base.hundredthirtysixkfhbxuvo;

import com.didi.unifylogin.base.presenter.Presenter;

public interface PagePresenter extends Presenter{
    void applyPageState();
}
