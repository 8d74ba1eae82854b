/*
 * Sign-in kit: asks what deleting the signed-in account
 * means, or, with the code sent to its number, deletes it. prepare() keeps only the digits of the number.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class DeleteAccountParam extends BaseParam {
    public String ticket;
    public String code;
    public String record;
    public String cell;
    public String encrypted_cell;

    public DeleteAccountParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public DeleteAccountParam setToken(String token) {
        this.ticket = token;
        return this;
    }

    public DeleteAccountParam setCode(String code) {
        this.code = code;
        return this;
    }

    public DeleteAccountParam setRecord(String record) {
        this.record = record;
        return this;
    }

    public DeleteAccountParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public DeleteAccountParam setEncryptedPhone(String encryptedPhone) {
        this.encrypted_cell = encryptedPhone;
        return this;
    }

    public void addCommonParams() {
        prepare();
    }

    public void addCommonParams(Context context) {
        setContext(context);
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
