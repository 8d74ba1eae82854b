package com.didi.sdk.business.core.msg.api;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message box's tabs as the server last sent them, shown again when a page load brings none.
 */
public final class MsgTabStore {

    private static final MsgTabStore INSTANCE = new MsgTabStore();

    private volatile List<PagerInfo.Tab> tabs = Collections.emptyList();

    private MsgTabStore() {
    }

    public static MsgTabStore getInstance() {
        return INSTANCE;
    }

    public void saveTabs(List<PagerInfo.Tab> tabs) {
        this.tabs = Collections.unmodifiableList(new ArrayList<>(tabs));
    }

    public List<PagerInfo.Tab> getPagerList() {
        return tabs;
    }
}
