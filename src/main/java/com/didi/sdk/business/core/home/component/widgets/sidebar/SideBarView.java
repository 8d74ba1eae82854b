package com.didi.sdk.business.core.home.component.widgets.sidebar;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.home.model.HomeDInfoResponse;

import java.util.List;

/** The side bar page as its presenter and its drawer see it: the side bar fragment. */
public interface SideBarView {

    static Fragment newInstance() {
        return SideBarFragment.newInstance();
    }

    boolean isAdded();

    boolean isDetached();

    void setDriverInfo(String driverType, String driverPhoneNumText, String driverPhoneNumViewText);

    void setTools(List<HomeDInfoResponse.ToolInfo> tools);

    void setBanners(List<HomeDInfoResponse.BannerItem> banners);
}
