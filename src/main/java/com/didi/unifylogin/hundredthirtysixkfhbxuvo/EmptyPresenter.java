/*
 * AccountPresenter variant whose clearInput override is empty, so calling it clears nothing.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;

import com.didi.unifylogin.view.contract.ProgressView;

/**
 * Empty Presenter
 *
 */
public class EmptyPresenter extends AccountPresenter {

    @Override
    public void clearInput() {
        //do nothing
    }


    public EmptyPresenter(ProgressView ui, Context context) {
        super(ui, context);
    }
}
