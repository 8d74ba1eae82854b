package com.sdk.address.address.view;

import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/**
 * View contract of the address search page (AddressActivity) as its presenter
 * (AddressRecommendPresenter) drives it: the list of places with its title, home and company,
 * the tips, the backup-server switch state, the list's load state, and the chosen place.
 */
public interface AddressView extends BaseView {

    boolean hasMoreData();

    void hideNetworkError();

    boolean isFinishing();

    /** A place was chosen (type 1: from the list), the page hands it back. */
    void onPoiSelected(int type, RpcPoi poi);

    /** A place was updated on the server. */
    void onPoiSelected(RpcPoi poi);

    void setCommonVisible(boolean visible);

    void setHomeAddress(RpcCommonPoi address);

    void setCompanyAddress(RpcCommonPoi address);

    void setEmptyVisible(boolean visible);

    /** The home/company suggestion switch: whether to show it, and whether it is on. */
    void setHomeCompanyState(boolean visible, boolean switchOn);

    /** The search list's state: 0 results shown, 1 the request failed, 2 nothing found. */
    void setLoadState(int state);

    void setMapEntranceVisible(boolean visible);

    void setSearchId(String searchId);

    void setTipsInfo(TipsInfo tipsInfo);

    void setTipsVisible(boolean visible);

    void showPoiList(boolean isRecommend, String title, ArrayList<RpcPoi> poiList);

    /** A message in the list's title place; showCommon keeps home and company shown. */
    void showTitle(boolean isRecommend, String message, boolean showCommon);
}
