/*
 * Sign-in kit: asks the server to send a verify code to the
 * number (codeType 0: SMS).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class CodeMtParam extends BaseParam {
    public String cell;
    public String encrypted_cell;
    public int code_type;

    public CodeMtParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public CodeMtParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public CodeMtParam setEncryptedPhone(String encryptedPhone) {
        this.encrypted_cell = encryptedPhone;
        return this;
    }

    /** Readies the form: only the digits of the number go out. */
    public void prepare() {
        if (cell != null) {
            cell = cell.replaceAll("[^0-9]", "");
        }
    }

    public CodeMtParam setCodeType(int codeType) {
        this.code_type = codeType;
        return this;
    }
}
