package com.didi.sdk.business.core.msg.msgbox.view.list.base;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.List;

/** A page of the message box: one tab's list, its loading, empty state and the box's tabs. */
public interface MsgListContract {

    interface View {
        /** Loads the tab's first page. */
        void refreshData();

        /** Loads the tab's first page again, when the page shows again. */
        void reloadData();

        void initViews(android.view.View view);

        void showEmpty();

        void hideEmpty();

        void showLoading();

        void hideLoading();

        /** The box's tabs, as the server gave them. */
        void onPagerInfo(List<PagerInfo.Tab> pagers);

        /** Which tab the page shows: its position in the box and the tab's index for requests. */
        void setTab(int tab, int index);
    }
}
