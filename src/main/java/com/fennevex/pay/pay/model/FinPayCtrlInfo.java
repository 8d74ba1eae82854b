package com.fennevex.pay.pay.model;

/** The pay password's state from the server: set or not, locked, whether the input key must be renewed, the forgotten-password page. */
public class FinPayCtrlInfo {
    public boolean has_pay_password;
    public String set_password_url;
    public boolean is_pay_password_locked;
    public String display_message;
    public boolean is_need_refresh_key;
    public String forget_password_url;
}
