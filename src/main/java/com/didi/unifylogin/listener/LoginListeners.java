package com.didi.unifylogin.listener;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sign-in kit's listener contracts, and the listeners registered to hear that a sign-in flow
 * ended (signed in, or left without signing in).
 */
public final class LoginListeners {

    /** Hears the end of a sign-in flow. */
    /** Hears the code a check ended with. */
    public interface ResultCallback {
        void onResult(int accountCode);
    }

    public interface LoginListener {
        void onSuccess(Activity activity, String token);

        void onCancel();
    }

    public interface UpdatePhoneListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    public interface UpdatePasswordListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    /** Hears a result of the signed-in account's calls, or why there is none. */
    public interface ResultListener<T> {
        void onSuccess(T result);

        void onFail(Exception e);
    }

    public interface VerifyPasswordListener {
        void onSuccess();

        void onFail(int errno, String error);
    }

    public interface CheckTicketListener {
        void onSuccess();

        void onFail(String error);
    }

    public interface WanderListener {
        void onSuccess();

        void onFail(Exception e);
    }

    /** Hears the server's errno for a post with the ticket (its data: none). */
    public interface PostListener {
        void onResult(int errno, Object data);

        void onFail(Exception e);
    }

    private static final List<LoginListener> LOGIN_LISTENERS = new CopyOnWriteArrayList<>();

    private LoginListeners() {
    }

    public static void addLoginListener(LoginListener listener) {
        if (listener != null && !LOGIN_LISTENERS.contains(listener)) {
            LOGIN_LISTENERS.add(listener);
        }
    }

    public static void removeLoginListener(LoginListener listener) {
        LOGIN_LISTENERS.remove(listener);
    }

    /** Tells every registered listener how the flow ended: a token means signed in. */
    public static void notifyLoginEnd(Activity activity, String token) {
        for (LoginListener listener : LOGIN_LISTENERS) {
            if (token != null && !token.isEmpty()) {
                listener.onSuccess(activity, token);
            } else {
                listener.onCancel();
            }
        }
    }
}
