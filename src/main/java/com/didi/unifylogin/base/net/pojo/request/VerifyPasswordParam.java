/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class VerifyPasswordParam extends BaseParam {
    public String password;
    public String ticket;
    public String cell;
    public String encrypted_cell;
    public VerifyPasswordParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public VerifyPasswordParam setPassword(String value) {
        this.password = value;
        return this;
    }

    public VerifyPasswordParam setTicket(String value) {
        this.ticket = value;
        return this;
    }

    public VerifyPasswordParam setPhone(String value) {
        this.cell = value;
        return this;
    }

    public VerifyPasswordParam setEncryptedPhone(String value) {
        this.encrypted_cell = value;
        return this;
    }
}
