/*
 * Sign-in kit: the list of authorizations the account gave.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class AuthListResponse extends BaseResponse {
    public List<Auth> data;

    public static class Auth {
        public String name;
        public String desc;
    }
}
