/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the answer to setting the account's email.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetEmailResponse extends BaseResponse {
    public PromoConfig promoConfig;

    public static class PromoConfig {
        public String title;
        public String button;
    }
}
