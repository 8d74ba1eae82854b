/*
 * Sign-in kit: the data that one sign-in page hands on to
 * the next (the flow's scene, the account it is for, the password typed, the step it is at, the code typed
 * and the email check the server asks for).
 */
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.LoginState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FragmentMessenger {
    private LoginScene scene = LoginScene.SCENE_LOGIN;
    private String secret;
    private String password;
    private String captchaToken;
    private LoginState loginState;
    private FaceInfo faceInfo;
    private String phone;
    private String code;
    private String verifyCode;
    private String verifyEmailTexts;
    private boolean voice;
    private String emailAddress;
    private String email;
    private String name;
    private String certNumber;
    private PrefillInfo prefillInfo;
    private String sessionId;
    private String credential;
    private String channel;
    private String uid;
    private int countryId;
    private int countdown;
    private String token;
    private int codeType;
    private String prompt;
    private LoginState lastState;
    private String tempData;

    /** What the server offers for signing in by face: the text of the switch to it. */
    public static class FaceInfo {
        public String text;
    }

    public LoginScene getScene() {
        return scene;
    }

    public FragmentMessenger setScene(LoginScene scene) {
        this.scene = scene;
        return this;
    }

    /** The account (number) the flow signs in. */
    public String getSecret() {
        return secret;
    }

    public FragmentMessenger setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    /** The server's face offer for the number (its text), or none when empty. */
    public void setFaceDes(String faceDes) {
        if (faceDes == null || faceDes.isEmpty()) {
            faceInfo = null;
        } else {
            faceInfo = new FaceInfo();
            faceInfo.text = faceDes;
        }
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    /** The channel of a third-party sign-in under way. */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** The account and third-party token of a sign-in that asks for a number to bind. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The seconds the code step counted down, kept for the page it comes back to. */
    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    /** The country of the number typed (its id). */
    public int getCountryId() {
        return countryId;
    }

    public FragmentMessenger setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    /** The language the server answers in: the device's. */
    public String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The number the code step sends a code to. */
    public String getPhone() {
        return phone;
    }

    public FragmentMessenger setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /** The verify code typed in. */
    public String getCode() {
        return code;
    }

    public FragmentMessenger setCode(String code) {
        this.code = code;
        return this;
    }

    /** A code an earlier step has already confirmed; none unless one did. */
    public String getVerifyCode() {
        return verifyCode;
    }

    /** The server's texts of the email check it asks for (a JSON object: hidden_email, emails). */
    public void setVerifyEmailTexts(String texts) {
        this.verifyEmailTexts = texts;
    }

    /** The account's email as the server shows it (hidden in part), or "". */
    public String getHiddenEmail() {
        return emailTexts().optString("hidden_email");
    }

    /** The addresses the email check offers, as the server shows them. */
    public List<String> getEmailList() {
        List<String> list = new ArrayList<>();
        JSONArray emails = emailTexts().optJSONArray("emails");
        for (int i = 0; emails != null && i < emails.length(); i++) {
            list.add(emails.optString(i));
        }
        return list;
    }

    private JSONObject emailTexts() {
        try {
            return verifyEmailTexts == null ? new JSONObject() : new JSONObject(verifyEmailTexts);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean canUseVoice() {
        return voice;
    }

    public void setVoiceSupport(boolean voice) {
        this.voice = voice;
    }

    /** The address a code can go to by email; none unless the server gave one. */
    public String getEmailAddress() {
        return emailAddress;
    }

    /** The email typed for the account. */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** The holder's details known ahead (from the channel signed in with), to fill the info step in; none unless given. */
    public static class PrefillInfo {
        private String name;
        private String lastName;
        private String email;

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }
    }

    public boolean hasPrefillInfo() {
        return prefillInfo != null;
    }

    public PrefillInfo getPrefillInfo() {
        return prefillInfo;
    }

    /** The face check's session the server gave. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The token of a face check taken in this flow; none, as no face engine runs here. */
    public String getFaceToken() {
        return null;
    }

    /** The name typed on the certification page. */
    public String getName() {
        return name;
    }

    public FragmentMessenger setName(String name) {
        this.name = name;
        return this;
    }

    /** The ID number typed on the certification page. */
    public String getCertNumber() {
        return certNumber;
    }

    public FragmentMessenger setCertNumber(String certNumber) {
        this.certNumber = certNumber;
        return this;
    }

    /** The kind of certificate the ID number is: the identity card (1), as no step asks for another. */
    public int getCertType() {
        return 1;
    }

    /** The calling code of the flow's country, or null before one is known. */
    public String getCountryCode() {
        CountryListResponse.CountryRule country = CountryManager.getInstance().getCurrentCountry();
        return country == null ? null : country.calling_code;
    }

    /** How the last code went out (0 SMS, 1 voice call, 2 email). */
    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    /** The server's word on the last code sent. */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /** The step to come back to once a captcha is passed. */
    public void setLastState(LoginState lastState) {
        this.lastState = lastState;
    }

    /** What one step leaves for the next to show (the server's prompt). */
    public String getTempData() {
        return tempData;
    }

    public void setTempData(String tempData) {
        this.tempData = tempData;
    }
}
