/*
 * Loads the side bar data from the network each time the side bar is shown and pushes driver
 * details, tools and banners into the view. A loading indicator is shown for each fetch and hidden
 * on both the response path and the error path. When a fetch fails or returns invalid data, the
 * last valid data from the side bar cache is shown instead. Banners are refreshed only from a
 * successful response. The pending request is kept so it can be cancelled when the side bar is
 * hidden or the presenter is destroyed.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.PageInfo;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.core.home.api.SideBarApi;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.didi.sdk.business.core.home.util.HomeReporter;
import com.didi.sdk.business.core.home.util.ImpTracker;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetManager;

import java.util.List;

public class SideBarPresenter extends PresenterGroup<SideBarView> {

    /**
     * Handle from the last request, passed to the net manager to cancel it; each load replaces it.
     */
    private Object request;

    public SideBarPresenter(Context context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    public void loadData() {
        // The context is cast to Activity, so this presenter must be created with an activity
        // context.
        ApiNavigator.getInstance().showLoading((Activity) mContext, false);
        request = SideBarApi.INSTANCE.requestSideBar(new NetCallback() {

            @Override
            public void onReceiveResponse(String s, Object response) {
                handleResponse(s, (HomeDInfoResponse) response);
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse e) {
                ApiNavigator.getInstance().hideLoading((Activity) SideBarPresenter.this.mContext);
                // Passing null makes the view fall back to cached data, so an error still shows
                // the last known driver info.
                updateDriverInfo(null);
                if (e != null) {
                    ToastManager.getInstance().show(e.errmsg);
                }
            }

            public void handleResponse(String s, HomeDInfoResponse response) {
                ApiNavigator.getInstance().hideLoading((Activity) SideBarPresenter.this.mContext);
                // Any nonzero errno, for example 1, takes the else branch: cached data is shown
                // and the banners are left as they were.
                if (response != null && response.errno == 0) {
                    updateDriverInfo(response.data);
                    if (response.data != null && response.data.bannerInfo != null) {
                        updateBanners(response.data.bannerInfo.items);
                    }
                } else {
                    updateDriverInfo(null);
                }
            }
        });
    }

    private void updateDriverInfo(HomeDInfoResponse.Data data) {

        // Example: a response whose data fails isValid is not saved, and the cached copy is used
        // instead. With nothing cached, data stays null and the view is not touched.
        if (data != null && data.isValid()) {
            SideBarCache.getInstance().saveResponse(data);
        } else {
            data = SideBarCache.getInstance().getResponse();
        }
        // The view must still be added to its host, since the fragment may have gone while the
        // request was under way.
        if (mView != null && mView.isAdded() && !mView.isDetached() && data != null) {
            mView.setDriverInfo(data.mDriverInfo.mName,
                    data.mDriverInfo.mModifyDriverInfoUrl,
                    data.mDriverInfo.mDriverPhone);
            ((SideBarView)mView).setTools(data.mTools);
        }
    }

    private void updateBanners(final List<HomeDInfoResponse.BannerItem> banners) {
        if (mView != null && mView.isAdded() && !mView.isDetached() && banners != null) {
            // Each banner is reported and its impression trackers are sent before the list is
            // handed to the view, so impressions are counted on every successful load.
            for (HomeDInfoResponse.BannerItem item : banners) {
                HomeReporter.reportBannerShow(item.logData, "",
                        PageInfo.getInstance().getPageType(),
                        AppInfo.getInstance().getCityId());
                ImpTracker.sendImpTracks(item.impTracks);
            }
            ((SideBarView)mView).setBanners(banners);
        }
    }

    /** The side bar is shown: its data is fetched again. */
    public void onShown() {
        loadData();
    }

    /** The side bar is hidden: a fetch under way is dropped. */
    public void onHidden() {
        cancelRequest();
    }

    public void cancelRequest() {
        NetManager.getInstance().cancel(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }
}
