package com.sdk.address.address.view;

import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/**
 * View contract for the address search screens; the default methods let implementations leave out
 * paging, search visibility and footers.
 */
public interface AddressView extends BaseView {
    void addPoi(RpcPoi rpcPoi);

    void clearSearchInput();

    /**
     * By default there is never more data to page in.
     */
    default boolean hasMoreData() {
        return false;
    }

    void hideNetworkError();

    void hideProgress();

    void hideSoftKeyboard();

    default boolean isSearchVisible() {
        return false;
    }

    void setEmptyVisible(boolean visible);

    default void setFooterVisible(Boolean visible) {}

    void setLoading(boolean isLoading);

    default void setRefreshing(boolean isRefreshing) {}

    void setSearchModes(boolean hidden, boolean cleanInput);

    void setSearchVisible(boolean z);

    void showCity(RpcCity rpcCity);

    void showCommonAddress(RpcCommonPoi rpcCommonPoi);

    @Override
    void showContentView();

    void showEmptyView();

    /**
     * immediately controls whether the hint is shown at once.
     */
    void showHint(boolean immediately, String hintText);

    void showHintWithFlag(boolean showHint, String hintText, boolean isChooseAddressActivity);

    void showMessage(boolean focus, String msg);

    void showPageError(int type);

    void showPois(ArrayList<RpcPoi> arrayList);

    /**
     * isFirstPage tells recommendation results from suggestion results, as in the click logging.
     */
    void showRecSug(boolean isFirstPage, RpcRecSug.RecSugType type, ArrayList<RpcPoi> arrayList);

    default void showRecSugData(boolean isMapPage, RpcRecSug rpcRecSug) {}

    void showTips(TipsInfo tipsInfo);

    void showTipsBar(TipsBarInfo tipsBarInfo, String type);

    void showTitle(String title);

    void updateCommonAddress(RpcCommonPoi rpcCommonPoi);

    void updatePoi(int i, RpcPoi rpcPoi);
}
