/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the steps (pages) of the sign-in flows.
 */
package com.didi.unifylogin.utils;

public enum LoginState {
    STATE_INPUT_PHONE, STATE_CODE, STATE_EMAIL_CODE, STATE_PASSWORD, STATE_CAPTCHA, STATE_ONE_KEY,
    STATE_SET_PWD, STATE_PRE_SET_PWD, STATE_CERTIFICATION, STATE_PRE_CERTIFICATION, STATE_FORGET_CELL,
    STATE_NAME_ACTION, STATE_INFO_ACTION, STATE_EMAIL_ACTION, STATE_PRE_SET_CELL, STATE_NEW_PHONE,
    STATE_CONFIRM_PHONE, STATE_SETCELL_ERROR, STATE_PRE_FACE, STATE_BIND_THIRD_PHONE, STATE_CONFIRM_SNATCH,
    STATE_NEW_CODE, STATE_NEW_EMAIL, STATE_VERIFY_EMAIL, STATE_RESET_PWD;

    /** The step's number, as the host keeps its current step. */
    public int getCode() {
        return ordinal();
    }
}
