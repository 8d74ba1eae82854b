/*
 * Declares the calls a pager screen's view takes: showing the page list, loading state, current
 * page position, a header view, refresh completion and load failure.
 */
package com.didi.sdk.business.core.msg.msgbox.view.pager.base;

import android.view.View;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.List;

public interface PagerContract {

    interface IView {

        void showPagerList(List<PagerInfo.Page> pagerInfo);

        void showLoading();

        void hideLoading();

        void onPageChanged(int total, int current);

        void addHeaderView(View view);

        void onRefreshComplete();

        void onLoadFailed();
    }

}
