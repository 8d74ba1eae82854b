// The business kit's account facade over the sign-in kit: the signed-in account is the sign-in kit's
// store's (its token, uid, phone, role and the driver's id, pid, as the sign-in server answered them; the
// account's car level and type, cooperation mode and registered city are unset; the business is the app's
// own); the login page's agreement links are kept; the login page is the sign-in kit's entrance; login
// state listeners hear each sign-in and sign-out, audit listeners the driver's audit with them, and the
// kit's lifecycle listeners the signed-in user (none after a sign-out) before them.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.sdk.foundation.passport.sdk.login.LoginHelper;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.app.AppAccess;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    private volatile IProtocolClickListener protocol;
    private final Account account = new Account();
    private final StatusService statusService = new StatusService();
    private final AuditState auditState = new AuditState();
    private final LoginManager loginManager = new LoginManager();
    private final List<DriverInfoServiceProvider.LoginStateChangedListener> loginListeners =
            new CopyOnWriteArrayList<>();

    private AppInfo() {
        LoginListeners.addLoginListener(new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(Activity activity, String token) {
                tellLoginState(true);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static AppInfo instance() {
        return INSTANCE;
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** The driver's status check that the message center asks: the access state's. */
    public StatusChecker getStatusChecker() {
        return () -> getAccessState().isAccessible();
    }

    public interface StatusChecker {
        boolean check();
    }

    public AccessState getAccessState() {
        return new AccessState();
    }

    /** Whether the signed-in driver's data may be shown: a driver is signed in. */
    public final class AccessState {
        public boolean isAccessible() {
            return isLoggedIn();
        }
    }

    public boolean isLoggedIn() {
        String token = PassportManager.getInstance().getToken();
        return token != null && !token.isEmpty();
    }

    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        if (listener != null) {
            loginListeners.add(listener);
        }
    }

    public void addLoginStateListener(BusinessApi.LoginStateChangedListener listener) {
        if (listener != null) {
            addLoginStateChangedListener(listener::onLoginStateChanged);
        }
    }

    /** The login state and its listeners. */
    public LoginManager getLoginManager() {
        return loginManager;
    }

    /** The app's brand is "hh" (the application's meta-data "com.didi.sdk.business.brand"). */
    public boolean isBrandHh() {
        return "hh".equals(KitMeta.string("com.didi.sdk.business.brand"));
    }

    public final class LoginManager {
        public boolean isLoggedIn() {
            return AppInfo.this.isLoggedIn();
        }

        public void addListener(BusinessApi.LoginStateChangedListener listener) {
            addLoginStateListener(listener);
        }
    }

    public void removeLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        loginListeners.remove(listener);
    }

    public String getCarLevel() {
        return null;
    }

    /** The app's prefix: the settings' build constant. */
    public String getPrefix() {
        return com.didi.sdk.business.core.setting.api.BuildConfig.APP_PREFIX;
    }

    /** The app's business id, the one the navigation kit's business id provider gives. */
    public int getBusinessId() {
        return 9007;
    }

    public String getCoopMode() {
        return null;
    }

    public String getCarType() {
        return null;
    }

    public String getRegisteredCity() {
        return null;
    }

    /** The signed-in driver's id, as the sign-in server answered it; null while nobody is signed in. */
    public String getPid() {
        String pid = LoginStore.getInstance().getPid();
        return pid.isEmpty() ? null : pid;
    }

    /** The agreement links that the login page shows. */
    public void setProtocol(Context context, IProtocolClickListener listener) {
        protocol = listener;
    }

    public IProtocolClickListener getProtocol() {
        return protocol;
    }

    /** Where login goes next: opens the sign-in entrance. */
    public void setLoginPage(boolean fullPage, Context context) {
        LoginApi.getInstance().login(context, null);
    }

    public void goToLoginPage() {
        LoginApi.getInstance().login(AppAccess.getAppContext(), null);
    }

    /**
     * Signs out. With signOutKit, the sign-in kit forgets the account and tells its sign-out receivers: the
     * start page's login observer, one of them, comes back here without it. Then the login state listeners
     * and the audit's hear of it, the app's pages close and the sign-in page opens.
     */
    public void logout(boolean signOutKit) {
        if (signOutKit) {
            LoginHelper.logout(AppAccess.getAppContext());
            return;
        }
        tellLoginState(false);
        for (Activity page : ActivityTracker.getInstance().getActivityStack()) {
            page.finish();
        }
        goToLoginPage();
    }

    private void tellLoginState(boolean loggedIn) {
        BusinessSdk.getInstance().updateUser(loggedIn ? UserManager.getInstance().getUser() : null);
        for (DriverInfoServiceProvider.LoginStateChangedListener listener : loginListeners) {
            listener.onLoginStateChanged(loggedIn);
        }
        if (!loggedIn || auditState.isAudited()) {
            for (AuditCallbacks.Listener listener : auditState.listeners) {
                listener.onDriverAudited(loggedIn);
            }
        }
    }

    public AppSettings getSettings() {
        return AppSettings.getInstance();
    }

    /** The sign-out that the server or a check asks for, with its reason and scene in data. */
    public void logout(Bundle data) {
        logout(true);
    }

    public UserInfo getUserInfo() {
        return new UserInfo(isLoggedIn());
    }

    public String getUid() {
        return PassportManager.getInstance().getUserId();
    }

    /** The signed-in driver's id as a number (0 while none is signed in). */
    public long getDriverId() {
        try {
            return Long.parseLong(getUid());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The driver's nickname: the sign-in stand-in keeps none. */
    public String getDriverNickName() {
        return null;
    }

    /** The signed-in driver's user id (the uid). */
    public String getUserId() {
        return getUid();
    }

    /** The driver's city: the kit's city manager's. */
    public String getCityId() {
        return CityManager.getInstance().getCityId();
    }

    public String getLocale() {
        return DeviceInfo.getInstance().getLocale();
    }

    public String getLanguage() {
        return DeviceInfo.getInstance().getLang();
    }

    public String getProductId() {
        return AccessKeyProvider.getInstance().getProductId();
    }

    public void registerLoginStateChangedListener(BusinessApi.LoginStateChangedListener listener) {
        addLoginStateListener(listener);
    }

    /** The token is read from the sign-in service at each use, so nothing is kept that could go stale. */
    public void refreshToken() {
    }

    public String getToken() {
        return PassportManager.getInstance().getToken();
    }

    /** The route requests' key and secret: the app's access key and secret. */
    public String getKey() {
        return AccessKeyProvider.getInstance().getAccessKey();
    }

    public String getSecret() {
        return AccessKeyProvider.getInstance().getAccessSecret();
    }

    public String getDeviceId() {
        return DeviceInfo.getInstance().getDeviceId();
    }

    /** The sign-in ticket: the signed-in token. */
    /** The signature the IM kit asks of the signed-in driver: the sign-in token. */
    public String getSignature() {
        return getToken();
    }

    public String getTicket() {
        return getToken();
    }

    public String getAppId() {
        return AccessKeyProvider.getInstance().getAppId();
    }

    /** The app's identifier, which keeps one app's stored data apart from another's: its app id. */
    public String getIdentifier() {
        return getAppId();
    }

    /** The signed-in account's phone and role (the sign-in kit's store's); the phone is null while unset. */
    public String getPhone() {
        String phone = LoginStore.getInstance().getPhone();
        return phone.isEmpty() ? null : phone;
    }

    public int getRole() {
        return LoginStore.getInstance().getRole();
    }

    public static final class UserInfo {
        private final boolean login;

        UserInfo(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /** The signed-in driver's account: admitted once the sign-in server gave the driver's id. */
    public Account getAccount() {
        return account;
    }

    /** How strictly a looked-up city id is checked; the host sets no check. */
    public int getCityIdCheckLevel() {
        return 0;
    }

    /** The city id that events carry in place of the located one: the registered city's, else 0. */
    public int getCityIdOverride() {
        try {
            return Integer.parseInt(getDefaultCityId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The city of the driver's registration, as a city id; none while nobody is signed in. */
    public String getDefaultCityId() {
        String city = getRegisteredCity();
        return city == null ? "" : city;
    }

    public StatusService getStatusService() {
        return statusService;
    }

    public AuditState getAuditState() {
        return auditState;
    }

    public final class Account {
        public boolean isAdmitted() {
            return isLoggedIn() && getPid() != null;
        }
    }

    /** Listeners of the app coming into view; enabled while the app runs in its main process. */
    public static final class StatusService {
        private final List<BusinessApi.AppState.Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(BusinessApi.AppState.Listener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public boolean isEnabled() {
            return ProcessState.getInstance().isMainProcess();
        }
    }

    /** The driver's audit: passed once the signed-in account is admitted; listeners hear of it. */
    public final class AuditState {
        private final List<AuditCallbacks.Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(AuditCallbacks.Listener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public boolean isAudited() {
            return account.isAdmitted();
        }
    }
}
