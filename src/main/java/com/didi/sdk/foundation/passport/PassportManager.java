/*
 * The passport part's sign-in manager over the sign-in kit: the user id and token are those the sign-in
 * kit's store keeps (empty until a sign-in), and no login is pending. Login and logout
 * receivers are registered for the broadcasts a sign-in service sends (under the actions the app's receivers
 * read), which go out, in the app and to the app's system receivers, when the sign-in kit signs in or out.
 */
package com.didi.sdk.foundation.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.app.AppAccess;

public final class PassportManager {

    public static final String ACTION_LOGIN = "didi.intent.action.login_success";
    public static final String ACTION_LOGOUT = "didi.intent.action.loginOut_success";

    public static final PassportManager INSTANCE = new PassportManager();

    private final Logger logger = LoggerFactory.getLogger("passport");
    private final Environment environment = new Environment();

    private PassportManager() {
    }

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getUserId() {
        return LoginStore.getInstance().getUid();
    }

    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    public static boolean isPendingLogin() {
        return false;
    }

    public static void registerLoginReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_LOGIN);
    }

    public static void registerLogoutReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_LOGOUT);
    }

    /** Tells the login or logout receivers that an account signed in or out. */
    public static void sendLoginState(boolean loggedIn) {
        Context context = AppAccess.getContext();
        if (context != null) {
            Intent intent = new Intent(loggedIn ? ACTION_LOGIN : ACTION_LOGOUT);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
        }
    }

    private static void register(BroadcastReceiver receiver, String action) {
        Context context = AppAccess.getContext();
        if (context != null && receiver != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        }
    }

    /** Where the sign-in runs: the application. */
    public static final class Environment {

        public Context getContext() {
            return AppAccess.getContext();
        }
    }
}
