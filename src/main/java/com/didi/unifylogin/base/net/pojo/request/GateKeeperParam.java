/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GateKeeperParam extends BaseParam {
    public GateKeeperParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public String cell;
    public String encryptedCell;

    public GateKeeperParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public GateKeeperParam setEncryptedPhone(String encryptedPhone) {
        this.encryptedCell = encryptedPhone;
        return this;
    }

    /** The form is complete as set; nothing to add before sending. */
    public void prepare() {
    }
}
