/*
 * Sign-in kit: gives the signed-in account a new number,
 * with the code sent to it (or, in the real-name round, with the holder's name and ID number). sign() puts a
 * digest of the fields set so far on the request.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SetCellParam extends BaseParam {
    public String token;
    public String cell;
    public String code;
    public String encrypted_cell;
    public String encrypted_code;
    /** The fields may come encrypted. */
    public boolean encrypted;
    public boolean face_check;
    public int country_id;
    public String key;
    public String name;
    public String id_card;
    public String encrypted_name;
    public String encrypted_id_card;
    public String password;
    public String device_info;
    public String old_code;
    public String new_cell_code;
    /** The new flow's codes, encrypted: the old number's code and the new number's. */
    public String new_code;
    public String encrypted_new_cell_code;
    /** An id of this check, new for each request. */
    public String verify_id;
    public String sig;

    public SetCellParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SetCellParam setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    public SetCellParam setToken(String token) {
        this.token = token;
        return this;
    }

    public SetCellParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SetCellParam setCellNumber(String cell) {
        return setCell(cell);
    }

    public SetCellParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SetCellParam setEncryptedCell(String encryptedCell) {
        this.encrypted_cell = encryptedCell;
        return this;
    }

    public SetCellParam setEncryptedCode(String encryptedCode) {
        this.encrypted_code = encryptedCode;
        return this;
    }

    public SetCellParam setFaceCheck(boolean faceCheck) {
        this.face_check = faceCheck;
        return this;
    }

    public SetCellParam setCountryCode(int countryId) {
        this.country_id = countryId;
        return this;
    }

    public SetCellParam setKey(String key) {
        this.key = key;
        return this;
    }

    public SetCellParam setName(String name) {
        this.name = name;
        return this;
    }

    public SetCellParam setIdCard(String idCard) {
        this.id_card = idCard;
        return this;
    }

    public SetCellParam setEncryptedName(String encryptedName) {
        this.encrypted_name = encryptedName;
        return this;
    }

    public SetCellParam setEncryptedIdCard(String encryptedIdCard) {
        this.encrypted_id_card = encryptedIdCard;
        return this;
    }

    public SetCellParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public SetCellParam setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public SetCellParam setDeviceInfo(String deviceInfo) {
        this.device_info = deviceInfo;
        return this;
    }

    public SetCellParam setOldCode(String oldCode) {
        this.old_code = oldCode;
        return this;
    }

    public SetCellParam setNewCellCode(String newCellCode) {
        this.new_cell_code = newCellCode;
        return this;
    }

    public SetCellParam setNewCode(String newCode) {
        this.new_code = newCode;
        return this;
    }

    public SetCellParam setEncryptedNewCellCode(String encryptedNewCellCode) {
        this.encrypted_new_cell_code = encryptedNewCellCode;
        return this;
    }

    public void setVerifyId() {
        verify_id = java.util.UUID.randomUUID().toString();
    }

    public void sign() {
        sig = SignInByCodeParam.digest(scene + "|" + token + "|" + cell + "|" + code + "|" + encrypted_cell + "|"
                + encrypted_code + "|" + name + "|" + id_card);
    }
}
