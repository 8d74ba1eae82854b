/*
 * Sign-in kit: the server's facts about an account before
 * sign-in (its roles).
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class GateKeeperResponse extends BaseResponse {
    public List<Role> roles;
    public int usertype;
    public String email;
    public String credential;
    /** The face sign-in offer's text, when the server offers it. */
    public String faceDes;

    public static class Role {
        public int id;
        public String text;
        /** How the role signs in: 1 code, 2 password, 4 or 8 face, 30 one-key. */
        public int login_type;
    }
}
