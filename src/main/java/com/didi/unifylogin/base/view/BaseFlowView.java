/*
 * Sign-in kit: a page that is one step of a sign-in flow.
 */
package com.didi.unifylogin.base.view;

public interface BaseFlowView extends BaseView {
}
