package com.didi.unifylogin.service;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * The sign-in kit's calls for the signed-in account, each made with its ticket: the notice, its
 * business statuses, a new ticket, a password check, a ticket check, a wander check and a post.
 */
public interface LoginService {

    void showNotice(Context context);

    void requestBizStatus(Context context);

    void getTicket(Context context, LoginListeners.ResultListener<String> listener);

    void verifyPassword(Context context, String password, LoginListeners.VerifyPasswordListener listener);

    void checkTicket(Context context, LoginListeners.CheckTicketListener listener);

    void checkWander(Context context, LoginListeners.WanderListener listener);

    void postWithTicket(Context context, Map<String, Object> map, LoginListeners.PostListener listener);
}
