/*
 * Sign-in kit: signs in with the account (number) and its
 * password. sign() puts a digest of the fields set so far on the request; build() keeps only the digits
 * of the number.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignInByPasswordParam extends BaseParam {
    public int type;
    public String password;
    public String cell;
    public String encrypted_cell;
    public String sig;

    public SignInByPasswordParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SignInByPasswordParam setType(int type) {
        this.type = type;
        return this;
    }

    public SignInByPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public SignInByPasswordParam setSecret(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByPasswordParam setEncryptedSecret(String encryptedCell) {
        this.encrypted_cell = encryptedCell;
        return this;
    }

    public void sign() {
        sig = SignInByCodeParam.digest(scene + "|" + type + "|" + cell + "|" + encrypted_cell + "|" + password);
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
