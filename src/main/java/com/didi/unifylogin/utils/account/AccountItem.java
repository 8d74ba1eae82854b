/*
 * Sign-in kit: one remembered account.
 */
package com.didi.unifylogin.utils.account;

public class AccountItem {
    public String account;
}
