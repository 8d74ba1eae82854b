package com.sdk.address.address.view;

import com.sdk.address.util.PoiConverter;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/**
 * The waypoint page as its presenter (WaypointPresenter) drives it: the page's own calls, which
 * work its bottom address list, header and city list, and, below them, the presenter's names for
 * the same calls.
 */
public interface IAddressView {

    void showProgressView();

    void addWrongReportView(boolean needAdd, String searchId);

    void addMapSelectEntrance(boolean needAdd);

    void updateContentView(boolean isRec, RpcRecSug rpcRecSug);

    void updateContentView(boolean isRec, RpcRecSug.TrackParameterForChild trackParameterForChild, ArrayList<RpcPoi> addresses);

    void showContentView();

    void updateHomeAddress(RpcCommonPoi homeAddress);

    void updateCompanyAddress(RpcCommonPoi companyAddress);

    void updateCommonAddress(ArrayList<RpcPoi> commonAddressList);

    void setCommonAddressViewShow(boolean isShow);

    void setSugTips(TipsInfo sugTip);

    void setSugTipsBar(TipsBarInfo tipsBarInfo, String searchId);

    void showErrorView(boolean visible, String errorMessage);

    void showErrorView(boolean visible, String errorMessage, boolean isDisplayCommonAddress);

    void showNoSearchView(String searchId);

    void showHasCommonAddressButError();

    void setTipsLayoutViewShow(boolean visible);

    void toLogin();

    void showCityContent();

    void hideCityContent();

    void setSearchRecordView(boolean isShow);

    boolean isFragmentDetached();

    void setSearchOperationStatus(int status);

    void setResultBack(int type, RpcPoi address);

    void poiDelete(RpcPoi address);

    void setCurrentCity(RpcCity city);

    void showBackupServerLayout(boolean showLayout, boolean switchOn);

    // What the page's base (the fast-frame page) answers.

    String getString(int resId);

    void showEmptyView();

    void showToastError(String message);

    void showToastComplete(String message);

    void showProgressDialogV2(String message, boolean cancelable);

    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();

    void dismissProgressDialogV2();

    // The presenter's names.

    /** A request starts: no error, the list loading. */
    default void hideNetworkError() {
        showProgressView();
    }

    default void showSearchMessage(TipsInfo tips, String message) {
        setSugTips(tips);
    }

    default void setDestinationEntranceVisible(boolean visible) {
        addMapSelectEntrance(visible);
    }

    default void setRecommendResult(boolean isRec, RpcRecSug rpcRecSug) {
        updateContentView(isRec, rpcRecSug);
    }

    /** The answer's search id, which the wrong-place report button carries; none when the request failed. */
    default void setSearchId(boolean hasResult, String searchId) {
        addWrongReportView(hasResult, searchId);
    }

    /** Recommendations (not search results) listed: the search-record row goes with them. */
    default void setRecommendMode(Boolean isRecommend) {
        setSearchRecordView(Boolean.TRUE.equals(isRecommend));
    }

    default void setCommonAddressVisible(boolean visible) {
        setCommonAddressViewShow(visible);
    }

    default void setSearchError(boolean visible, String message) {
        showErrorView(visible, message);
    }

    default void showEmptyResult(String searchId) {
        showNoSearchView(searchId);
    }

    default void setSearchState(int state) {
        setSearchOperationStatus(state);
    }

    default void showTipsBar(TipsBarInfo tipsBarInfo, String searchId) {
        setSugTipsBar(tipsBarInfo, searchId);
    }

    default void showSelectedPoi(int type, RpcPoi poi) {
        setResultBack(type, poi);
    }

    default void setHomeAddress(RpcCommonPoi address) {
        updateHomeAddress(address);
    }

    default void setCompanyAddress(RpcCommonPoi address) {
        updateCompanyAddress(address);
    }

    default void setCommonAddresses(ArrayList<RpcCommonPoi> commonAddresses) {
        ArrayList<RpcPoi> pois = new ArrayList<>();
        for (RpcCommonPoi address : commonAddresses) {
            RpcPoi poi = PoiConverter.toRpcPoi(address);
            if (poi != null) {
                pois.add(poi);
            }
        }
        updateCommonAddress(pois);
    }

    // The fast-frame page answers these two as well (BaseView).
    void showProgressDialog(String message, boolean cancelable);

    void showToastErrorV2(String message);

    default boolean isViewDetached() {
        return isFragmentDetached();
    }
}
