/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): a page that is one step of a sign-in flow.
 */
package com.didi.unifylogin.base.view;

public interface BaseFlowView extends BaseView {
}
