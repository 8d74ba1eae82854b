package com.didi.unifylogin.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.peltelin.driver.app.AppAccess;

/**
 * The signed-in account: token (the server's ticket), uid, the driver's id (pid), phone, role and country, kept in the
 * application's preferences and read back from memory; refresh() reads the preferences again.
 */
public final class LoginStore {
    private static final String PREFS = "unify_login_store";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_PID = "pid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ROLE = "role";
    private static final String KEY_ROLE_ID = "role_id";
    private static final String KEY_COUNTRY_ID = "country_id";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_LAW_CHECKED = "law_checked";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID_CARD = "id_card";

    private static LoginStore instance;

    private final Context context;
    private final SharedPreferences prefs;
    private String token;
    private String uid;
    private String phone;
    private int role;

    private LoginStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        refresh();
    }

    /** The store of the running application (made anew when the application is another). */
    public static synchronized LoginStore getInstance() {
        if (instance == null || instance.context != getContext()) {
            instance = new LoginStore(getContext());
        }
        return instance;
    }

    public static Context getContext() {
        return AppAccess.getAppContext();
    }

    /** Reads the stored account again. */
    public void refresh() {
        token = prefs.getString(KEY_TOKEN, "");
        uid = prefs.getString(KEY_UID, "");
        phone = prefs.getString(KEY_PHONE, "");
        role = prefs.getInt(KEY_ROLE, 0);
    }

    /** Forgets the stored account. */
    public void clear() {
        prefs.edit().clear().apply();
        refresh();
    }

    /** Keeps the account a sign-in answered with (the ticket is the token). */
    public void saveLoginInfo(BaseLoginSuccessResponse response, FragmentMessenger messenger) {
        if (response == null) {
            return;
        }
        setUid(response.uid > 0 ? String.valueOf(response.uid) : "");
        prefs.edit().putString(KEY_PID, response.pid > 0 ? String.valueOf(response.pid) : "").apply();
        if (response.cell != null && !response.cell.isEmpty()) {
            setPhone(response.cell);
        }
        setRole(response.role);
        prefs.edit().putInt(KEY_COUNTRY_ID, response.countryId).apply();
        save(response.ticket);
    }

    public void save(String token) {
        setToken(token);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
        prefs.edit().putString(KEY_TOKEN, this.token).apply();
    }

    /** The signed-in account's email, as the server last gave it, or "". */
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        prefs.edit().putString(KEY_EMAIL, email).apply();
    }

    public boolean isLoggedIn() {
        return !token.isEmpty();
    }

    /** The account's user id, as text; empty while nobody is signed in. */
    public String getUid() {
        return uid;
    }

    /** The signed-in driver's id, as the sign-in answered it; empty while nobody is signed in. */
    public String getPid() {
        return prefs.getString(KEY_PID, "");
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
        prefs.edit().putString(KEY_UID, this.uid).apply();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? "" : phone;
        prefs.edit().putString(KEY_PHONE, this.phone).apply();
    }

    /** Keeps the ID number that passed the real-name round of a number change. */
    public void record(String idCard) {
        prefs.edit().putString(KEY_ID_CARD, idCard).apply();
    }

    /** The device a request comes from: its maker and model. */
    public String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /** The key of the account's real-name record: the ID number kept by record(), or "" before one. */
    public String getKey() {
        return prefs.getString(KEY_ID_CARD, "");
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
        prefs.edit().putInt(KEY_ROLE, role).apply();
    }

    public void setRoleId(int roleId) {
        prefs.edit().putInt(KEY_ROLE_ID, roleId).apply();
    }

    public void setCountryCode(String code) {
        prefs.edit().putString(KEY_COUNTRY_CODE, code).apply();
    }

    public String getCountryCode() {
        return prefs.getString(KEY_COUNTRY_CODE, null);
    }

    public void setAccount(String account) {
        prefs.edit().putString(KEY_ACCOUNT, account).apply();
    }

    public void setUserType(int type) {
        prefs.edit().putInt(KEY_USER_TYPE, type).apply();
    }

    /** Whether the server called the account new (user type 1, a choice: no file gives the values). */
    public boolean isNewUser() {
        return prefs.getInt(KEY_USER_TYPE, 0) == 1;
    }

    /** Whether the number holds more than one role to sign in as. */
    public void setMultiRole(boolean multiRole) {
        prefs.edit().putBoolean(KEY_USER_TYPE + "_multi_role", multiRole).apply();
    }

    /** The server tells nothing of the device here: it is never new. */
    public boolean isNewDevice() {
        return false;
    }

    public void setTimestamp(long time) {
        prefs.edit().putLong(KEY_TIMESTAMP, time).apply();
    }

    public boolean isLawChecked() {
        return prefs.getBoolean(KEY_LAW_CHECKED, false);
    }

    public void setLawChecked(boolean checked) {
        prefs.edit().putBoolean(KEY_LAW_CHECKED, checked).apply();
    }
}
