/*
 * Sign-in kit: changes the password of the account of the
 * number, given its current one. prepare() keeps only the digits of the number; sign() puts a digest of
 * the fields set so far on the request.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class ResetPasswordParam extends BaseParam {
    public String old_password;
    public String new_password;
    public int type;
    public String record;
    public String cell;
    public String encrypted_cell;
    public String sig;

    public ResetPasswordParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public ResetPasswordParam setOldPassword(String password) {
        this.old_password = password;
        return this;
    }

    public ResetPasswordParam setNewPassword(String password) {
        this.new_password = password;
        return this;
    }

    public ResetPasswordParam setType(int type) {
        this.type = type;
        return this;
    }

    public ResetPasswordParam setRecord(String record) {
        this.record = record;
        return this;
    }

    public ResetPasswordParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public ResetPasswordParam setEncryptedPhone(String encryptedPhone) {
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

    public void sign() {
        sig = SignInByCodeParam.digest(scene + "|" + type + "|" + cell + "|" + encrypted_cell + "|" + old_password
                + "|" + new_password + "|" + record);
    }
}
