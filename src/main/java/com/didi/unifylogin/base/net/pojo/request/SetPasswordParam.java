/*
 * Sign-in kit: sets a new password for the signed-in
 * account (its ticket and number). sign() puts a digest of the fields set so far on the request; build()
 * keeps only the digits of the number.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SetPasswordParam extends BaseParam {
    public String ticket;
    public String new_password;
    public int type;
    public String cell;
    public String encrypted_cell;
    public String sig;

    public SetPasswordParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SetPasswordParam setToken(String token) {
        this.ticket = token;
        return this;
    }

    public SetPasswordParam setNewPassword(String password) {
        this.new_password = password;
        return this;
    }

    public SetPasswordParam setType(int type) {
        this.type = type;
        return this;
    }

    public SetPasswordParam setSecret(String cell) {
        this.cell = cell;
        return this;
    }

    public SetPasswordParam setEncryptedSecret(String encryptedCell) {
        this.encrypted_cell = encryptedCell;
        return this;
    }

    public void sign() {
        sig = SignInByCodeParam.digest(scene + "|" + ticket + "|" + type + "|" + cell + "|" + encrypted_cell + "|" + new_password);
    }

    public void addCommonParams(Context context) {
        setContext(context);
    }

    public void build() {
        if (cell != null) {
            cell = cell.replaceAll("[^0-9]", "");
        }
    }
}
