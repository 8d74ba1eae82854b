package com.didi.map.sdk.assistant.orange;

import com.maprepo.settinguserinfo.SettingUserShare;
import com.maprepo.settinguserinfo.UserInfo;
import com.didi.map.sdk.assistant.event.model.AssistantAccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the user the assistant works for up to date: an account event hands the map kits' user
 * share the signed-in driver (id, phone, token, city).
 */
public class AssistantAccountHandler {

    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAssistantAccountEvent(AssistantAccountEvent event) {
        if (event == null) {
            return;
        }
        UserInfo user = new UserInfo();
        user.setUserId(event.userId);
        user.setPhone(event.phone);
        user.setToken(event.token);
        user.setUrbo(event.cityId);
        SettingUserShare.getInstance().setUserInfo(user);
    }
}
