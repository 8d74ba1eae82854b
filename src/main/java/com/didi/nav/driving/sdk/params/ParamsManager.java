package com.didi.nav.driving.sdk.params;

import android.text.TextUtils;

import com.didi.nav.driving.sdk.model.RecordResult2;
import com.didi.sdk.business.api.AppInfo;
import com.didi.unifylogin.store.LoginStore;

/**
 * The driving kit's account parameters: the signed-in driver as the host's sign-in store holds
 * them, read at each call so that a sign-in or sign-out is seen at once.
 */
public final class ParamsManager {

    private static final ParamsManager INSTANCE = new ParamsManager();

    private ParamsManager() {
    }

    public static ParamsManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return new UserInfo(LoginStore.getInstance().getUid());
    }

    /** The signed-in driver's id, as the kit's events carry it. */
    public String getDriverId() {
        return LoginStore.getInstance().getUid();
    }

    /** The signed-in driver's record (id and phone), or null while nobody is signed in. */
    public RecordResult2 getRecordResult() {
        LoginStore store = LoginStore.getInstance();
        String uid = store.getUid();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return new RecordResult2(uid, store.getPhone());
    }

    /** The driver's user id, the key the kit's per-driver settings are stored under. */
    public static final class UserInfo {
        private final String userId;

        UserInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUid() {
            return userId;
        }

        public String getToken() {
            return LoginStore.getInstance().getToken();
        }

        public String getPhone() {
            return LoginStore.getInstance().getPhone();
        }

        /** The city the app's city manager holds for the driver. */
        public String getCityId() {
            return AppInfo.getInstance().getCityId();
        }
    }
}
