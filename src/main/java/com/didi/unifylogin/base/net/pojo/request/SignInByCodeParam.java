/*
 * Sign-in kit: signs in with the number and the verify code
 * the server sent to it (and the account's email when the server asks to check it). sign() puts a digest of the fields set so far on the request; normalize() keeps
 * only the digits of the number.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignInByCodeParam extends BaseParam {
    public String cell;
    public String code;
    public String encrypted_code;
    public String email;
    public String sig;
    public int country_id;
    public String ticket;
    public String lang;
    public String encrypted_cell;

    public SignInByCodeParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SignInByCodeParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public SignInByCodeParam setCountryId(int countryId) {
        this.country_id = countryId;
        return this;
    }

    public SignInByCodeParam setToken(String token) {
        this.ticket = token;
        return this;
    }

    public SignInByCodeParam setLanguage(String language) {
        this.lang = language;
        return this;
    }

    /** The account's number, the flow's secret. */
    public SignInByCodeParam setSecret(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByCodeParam setEncryptedSecret(String encryptedCell) {
        this.encrypted_cell = encryptedCell;
        return this;
    }

    public void addCommonParams(Context context) {
        setContext(context);
    }

    public void build() {
        normalize();
    }

    public SignInByCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByCodeParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SignInByCodeParam setEncryptedCode(String encryptedCode) {
        this.encrypted_code = encryptedCode;
        return this;
    }

    public void sign() {
        sig = digest(scene + "|" + cell + "|" + code + "|" + encrypted_code);
    }

    static String digest(String fields) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(fields.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void normalize() {
        if (cell != null) {
            cell = cell.replaceAll("[^0-9]", "");
        }
    }
}
