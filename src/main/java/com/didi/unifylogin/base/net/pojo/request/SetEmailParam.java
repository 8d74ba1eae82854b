/*
 * Sign-in kit: a request of the sign-in server: the
 * signed-in account's holder's details from the info step (name, last name, email, invitation code).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SetEmailParam extends BaseParam {
    public String token;
    public String name;
    public String last_name;
    public String email;
    public String invite_code;

    public SetEmailParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SetEmailParam setToken(String token) {
        this.token = token;
        return this;
    }

    public SetEmailParam setName(String name) {
        this.name = name;
        return this;
    }

    public SetEmailParam setLastName(String lastName) {
        this.last_name = lastName;
        return this;
    }

    public SetEmailParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SetEmailParam setInviteCode(String inviteCode) {
        this.invite_code = inviteCode;
        return this;
    }
}
