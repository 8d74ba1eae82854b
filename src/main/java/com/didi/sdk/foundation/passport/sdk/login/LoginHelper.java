/*
 * Gives static entry points to the login SDK: login screens, stored user data, phone and password
 * updates, the token, logout and role checks. Each method forwards to OneLoginFacade's view,
 * store, config or function API, or directly to LoginStore or LoginCacheUtils. The class holds no
 * state of its own. resolveContext swaps a null Context for the environment Context held by
 * PassportManager before screen-opening calls. logout and startLoginActivity pass their Context
 * through unchanged. Some calls catch and log exceptions rather than passing them to the caller.
 */
package com.didi.sdk.foundation.passport.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginCacheUtils;

public class LoginHelper {

    /**
     * Receives the Activity handed to the SDK's update-phone or update-password success listener;
     * it is never called on cancel.
     */
    public interface Callback {
        void onSuccess(Activity activity);
    }

    /**
     * 登录入口
     */
    public static void login(Context context) {
        // A SecurityException from starting the login screen is only logged, so the caller gets no
        // failure signal; any other exception still reaches the caller.
        try {
            OneLoginFacade.getViewApi().login(resolveContext(context));
        } catch (SecurityException e) {
            PassportManager.INSTANCE.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * 带请求码的登录入口
     */
    public static void startLoginForResult(Context context, int requestCode) {
        try {
            // Behaves like login, but forwards requestCode unchanged to the SDK's loginForResult.
            OneLoginFacade.getViewApi().loginForResult(resolveContext(context), requestCode);
        } catch (SecurityException e) {
            PassportManager.INSTANCE.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    public static void launchLogin(Context context) {
        // Unlike login, this has no catch, so a SecurityException from launchLogin reaches the
        // caller.
        OneLoginFacade.getViewApi().launchLogin(resolveContext(context));
    }

    /**
     *  刷新登录状态
     */
    public static void refreshLoginState() {
        LoginStore.getInstance().refresh();
    }

    /**
     * 获取当前登录状态
     */
    public static int getLoginStatus() {
        return OneLoginFacade.getStoreApi().getLoginStatus();
    }

    /**
     * 判断当前是否已登录
     *
     * @return boolean
     */
    public static boolean isLoggedIn() {
        return OneLoginFacade.getStoreApi().isLoggedIn();
    }

    public static void setPhone(String phone) {
        // Any exception from the store is swallowed and logged at info level together with the
        // phone value, so the caller cannot tell the phone was not set.
        try {
            OneLoginFacade.getStoreApi().setPhone(phone);
        }catch (Exception e) {
            PassportManager.INSTANCE.getLogger().info("handleRegisterFromPassenger set phone fail, phone:" + phone);
        }
    }

    /**
     * 设置用户身份
     */
    public static void setUserType(int type) {
        LoginStore.getInstance().setUserType(type);
    }

    public static void setCountryCode(String code) {
        LoginStore.getInstance().setCountryCode(code);
    }

    public static void setAccount(String account) {
        LoginStore.getInstance().setAccount(account);
    }

    public static void setTimestamp(long time) {
        LoginStore.getInstance().setTimestamp(time);
    }

    /**
     * 清除所有缓存信息
     */
    public static void clearCache() {
        LoginCacheUtils.clearAll();
    }

    public static String getLoginActivityName() {
        // Taken from the class literal, so the name always matches the SDK's OneLoginActivity
        // class.
        return OneLoginActivity.class.getName();
    }

    /**
     * 更新手机号
     */
    public static void updatePhone(Context context,final Callback callback) {
        PassportManager.INSTANCE.getLogger().info("start update phone number!");
        // The anonymous listener logs success and forwards the SDK's Activity to callback; a null
        // callback makes success only a log line.
        OneLoginFacade.getViewApi().updatePhone(resolveContext(context), new LoginListeners.UpdatePhoneListener(){

            @Override
            public void onSuccess(final Activity activity) {
                PassportManager.INSTANCE.getLogger().info("driver login sdk update phone number success!");
                if (callback != null) {
                    callback.onSuccess(activity);
                }
            }

            // Cancelling gives the caller no callback, so a caller waiting on Callback sees
            // nothing.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 更新密码
     */
    public static void updatePassword(Context context,final Callback callback) {
        PassportManager.INSTANCE.getLogger().info("start update password!");
        OneLoginFacade.getViewApi().updatePassword(resolveContext(context), new LoginListeners.UpdatePasswordListener (){
            @Override
            public void onSuccess(final Activity activity) {
                PassportManager.INSTANCE.getLogger().info("driver login sdk update password success!");
                if (callback != null) {
                    callback.onSuccess(activity);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 设置Token
     */
    public static void setToken(String token) {
        // A null or empty token is dropped without calling the config API, so setToken("") leaves
        // the SDK's token as it was.
        if (!TextUtils.isEmpty(token)) {
            OneLoginFacade.getConfigApi().setToken(token);
        }
    }

    /**
     * 退出登录
     */
    public static void logout(Context context) {
        // The Context goes through as given, without the null fallback that resolveContext gives
        // to other calls.
        OneLoginFacade.getFunctionApi().logout(context);
    }

    public static boolean hasRole(int role) {
        return OneLoginFacade.getStoreApi().hasRole(role);
    }

    public static void addLoginListener(LoginListeners.LoginListener listener) {
        OneLoginFacade.getFunctionApi().addLoginListener(listener);
    }

    public static void startLoginActivity(Context context, int keyCode) {
        // keyCode and context are passed through unchanged, with no null fallback and no exception
        // handling.
        OneLoginFacade.getViewApi().startLogin(context, keyCode);
    }

    //context 为空时使用默认的 Context
    private static Context resolveContext(final Context context) {
        // For example, login(null) uses the environment Context, while a non-null Activity is used
        // as is.
        return context == null ? PassportManager.INSTANCE.getEnvironment().getContext() : context;
    }
}
