/*
 * Sign-in kit: a request of the sign-in server: signing in
 * by face (the holder's name with the flow's token, or the face check's token with the number and code).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignInByFaceParam extends BaseParam {
    public String token;
    public String name;
    public String encrypted_name;
    public String face_token;
    public String country_code;
    public String code;
    public String cell;
    public String encrypted_cell;

    public SignInByFaceParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SignInByFaceParam setToken(String token) {
        this.token = token;
        return this;
    }

    public SignInByFaceParam setName(String name) {
        this.name = name;
        return this;
    }

    public SignInByFaceParam setEncryptedName(String encryptedName) {
        this.encrypted_name = encryptedName;
        return this;
    }

    public SignInByFaceParam setFaceToken(String faceToken) {
        this.face_token = faceToken;
        return this;
    }

    public SignInByFaceParam setCountryCode(String countryCode) {
        this.country_code = countryCode;
        return this;
    }

    public SignInByFaceParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByFaceParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public SignInByFaceParam setEncryptedPhone(String encryptedPhone) {
        this.encrypted_cell = encryptedPhone;
        return this;
    }
}
