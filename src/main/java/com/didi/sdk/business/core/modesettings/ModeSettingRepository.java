package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/**
 * Holds the listen-mode settings that the server last gave, and the mode settings page's state
 * (1 shown, 2 gone), for the page and for the mode settings service.
 */
public final class ModeSettingRepository {
    public static final int PAGE_SHOWN = 1;
    public static final int PAGE_GONE = 2;

    private static final ModeSettingRepository INSTANCE = new ModeSettingRepository();

    private volatile ListenModeResponse listenModeResponse;
    private volatile int pageState = PAGE_GONE;

    private ModeSettingRepository() {
    }

    public static ModeSettingRepository getInstance() {
        return INSTANCE;
    }

    public ListenModeResponse getListenModeResponse() {
        return listenModeResponse;
    }

    public void setListenModeResponse(ListenModeResponse response) {
        listenModeResponse = response;
    }

    public int getPageState() {
        return pageState;
    }

    public void setPageState(int state) {
        pageState = state;
    }
}
