/*
 * Sign-in kit: asks whether an account holds the number.
 * prepare() keeps only the digits of the number.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GetIdentityParam extends BaseParam {
    public String cell;
    public String encrypted_cell;

    public GetIdentityParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public GetIdentityParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public GetIdentityParam setEncryptedPhone(String encryptedPhone) {
        this.encrypted_cell = encryptedPhone;
        return this;
    }

    public void prepare() {
        if (cell != null) {
            cell = cell.replaceAll("[^0-9]", "");
        }
    }

    public void attachContext(Context context) {
        setContext(context);
    }
}
