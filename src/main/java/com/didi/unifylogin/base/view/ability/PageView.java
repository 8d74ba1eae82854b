/*
 * Sign-in kit: a page that moves the flow on from itself.
 */
package com.didi.unifylogin.base.view.ability;

import com.didi.unifylogin.base.view.BaseView;

public interface PageView extends BaseView {
}
