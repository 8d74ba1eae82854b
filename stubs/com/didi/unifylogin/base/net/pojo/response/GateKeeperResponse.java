/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the server's facts about an account before
 * sign-in (its roles).
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class GateKeeperResponse extends BaseResponse {
    public List<Role> roles;

    public static class Role {
        public int id;
        public String text;
    }
}
