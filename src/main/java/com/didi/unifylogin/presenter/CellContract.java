package com.didi.unifylogin.presenter;

/**
 * A code page's presenter that is handed the code typed.
 */
public interface CellContract {

    interface Presenter {
        void submitCode(String code);
    }
}
