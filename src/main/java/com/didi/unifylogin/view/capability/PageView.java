/*
 * Declares a base view that can dismiss itself when asked.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;

public interface PageView extends BaseView {
    void dismiss();
}
