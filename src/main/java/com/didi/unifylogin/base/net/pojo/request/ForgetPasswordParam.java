/*
 * Sign-in kit: asks the server to let the account of the
 * number set a new password. sign() puts a digest of the fields set so far on the request.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class ForgetPasswordParam extends BaseParam {
    public String country_code;
    public String cell;
    public String encrypted_cell;
    public String token;
    public String code;
    public String name;
    public int cert_type;
    public String cert_number;
    /** How the code went out (0 SMS, 1 voice call). */
    public int sms_type;
    public String password;
    public int type;
    public String device_info;
    public String old_code;
    /** The new flow's earlier code, encrypted. */
    public String new_code;
    /** The app asking (its package name). */
    public String extra;
    public int flag;
    public String sig;

    public ForgetPasswordParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public ForgetPasswordParam setCountryCode(String countryCode) {
        this.country_code = countryCode;
        return this;
    }

    public ForgetPasswordParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public ForgetPasswordParam setEncryptedPhone(String encryptedPhone) {
        this.encrypted_cell = encryptedPhone;
        return this;
    }

    public ForgetPasswordParam setCode(String code) {
        this.code = code;
        return this;
    }

    public ForgetPasswordParam setToken(String token) {
        this.token = token;
        return this;
    }

    public ForgetPasswordParam setName(String name) {
        this.name = name;
        return this;
    }

    public ForgetPasswordParam setCertType(int certType) {
        this.cert_type = certType;
        return this;
    }

    public ForgetPasswordParam setCertNumber(String certNumber) {
        this.cert_number = certNumber;
        return this;
    }

    public ForgetPasswordParam setSmsType(int smsType) {
        this.sms_type = smsType;
        return this;
    }

    public ForgetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public ForgetPasswordParam setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public ForgetPasswordParam setType(int type) {
        this.type = type;
        return this;
    }

    public ForgetPasswordParam setDeviceInfo(String deviceInfo) {
        this.device_info = deviceInfo;
        return this;
    }

    public ForgetPasswordParam setOldCode(String oldCode) {
        this.old_code = oldCode;
        return this;
    }

    public ForgetPasswordParam setNewCode(String newCode) {
        this.new_code = newCode;
        return this;
    }

    public void setExtra() {
        extra = context == null ? null : context.getPackageName();
    }

    /** Marks the request as one of the new password flow. */
    public void setFlag() {
        flag = 1;
    }

    public void addCommonParams() {
        addCommonParams(context);
    }

    public void addCommonParams(Context context) {
        setContext(context);
    }

    public void sign() {
        sig = SignInByCodeParam.digest(scene + "|" + country_code + "|" + cell + "|" + encrypted_cell + "|" + token
                + "|" + name + "|" + cert_type + "|" + cert_number);
    }
}
