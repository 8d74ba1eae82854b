/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the contract of every sign-in page that
 * its presenters drive.
 */
package com.didi.unifylogin.base.view;

public interface BaseView {
}
