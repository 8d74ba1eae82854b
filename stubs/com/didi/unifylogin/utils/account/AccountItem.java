/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): one remembered account.
 */
package com.didi.unifylogin.utils.account;

public class AccountItem {
    public String account;
}
