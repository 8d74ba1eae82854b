package com.didi.security.wireless.adapter;

/** The host's account for the security reports: read at each report, told the start's result. */
public interface UserInfoProvider {
    String getPhone();

    String getUid();

    String getTicket();

    void onInit(int code);
}
