/*
 * Sign-in kit: the answer to setting the account's email.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetEmailResponse extends BaseResponse {
    /** The account's email as the server keeps it. */
    public String email;
    public PromoConfig promoConfig;

    /** What the server offers instead when the email is not taken as given (title, message, the two buttons). */
    public static class PromoConfig {
        public String title;
        public String msg;
        public String continueBtn;
        public String backBtn;
    }
}
