package com.didi.unifylogin.base.hundredthirtysixkfhbxuvo;

public interface PagePresenter extends Presenter{
    /**
     * Advances the flow from the page currently shown.
     */
    void applyPageState();
}
