package com.sdk.address.address.confirm.destination;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sdk.address.address.view.AddressView;
import com.sdk.address.fastframe.BaseView;
import com.sdk.address.address.confirm.CommonAddressSlots;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/**
 * The destination confirm page's address list (DestinationConfirmFragment) as its presenter drives
 * it. The presenter (AddressConfirmPresenter) speaks the address page's names (AddressView); those
 * hand on here to the list's own. The fast-frame calls (toasts, progress) go to the page hosting
 * the list.
 */
public interface DestinationConfirmView extends AddressView, CommonAddressSlots {

    FragmentActivity getActivity();

    /** The fragment is detached, removed or its page is closing. */
    boolean isViewGone();

    /** The list's state: 0 results shown, 1 the request failed, 2 nothing found. */
    void onStateChanged(int state);

    void onEnableChanged(boolean enabled);

    void onDataLoaded();

    void onPoiListRefresh();

    void onPoiSelected(int pageState, RpcPoi selectedPoi);

    void onPoiClick(RpcPoi rpcPoi);

    void onCityClick(RpcCity city);

    void onRecSugLoaded(boolean requested, RpcRecSug.SugResult sugResult, ArrayList<RpcPoi> mockPoiList);

    void onTipsChanged(boolean isRec, String tips, boolean needRemoveAll);

    void showCityList();

    void showAddressList();

    /** The answer's places: the recommendations (isRec) or a search's. */
    void setRecSugData(boolean isRec, RpcRecSug sug);

    void setCommonAddressShow(boolean show);

    void setSugTips(TipsInfo tipsInfo);

    void setPoiList(ArrayList<RpcPoi> pois);

    /** The no-result state (or the progress while loading), with the tip text. */
    void setNoResultTip(boolean showLoading, String tip);

    void setAddressText(String address);

    void showEmptyAddress();

    /** The error state (or the progress while loading), with the message. */
    void setEmptyTip(boolean showLoading, String tip);

    void setTipsLayoutShow(boolean show);

    void setTipsBar(TipsBarInfo info, String viewId);

    void updateSearchRecord(Boolean visible);

    default void onVisibilityChanged(boolean shown) {
    }

    /** No search is held back by the list itself. */
    default boolean isSearchPending() {
        return false;
    }

    // The address page's names, as the presenter calls them.

    @Override
    default boolean isDestroyed() {
        return isViewGone();
    }

    @Override
    default boolean isFinishing() {
        return isViewGone();
    }

    @Override
    default boolean isFinishingOrDestroyed() {
        return isViewGone();
    }

    @Override
    default void showLoading() {
        setEmptyTip(true, null);
    }

    @Override
    default void showRecSug(boolean isFirstPage, RpcRecSug recSug) {
        setRecSugData(isFirstPage, recSug);
    }

    @Override
    default void showRecPoiList(boolean isFirstPage, RpcRecSug.SearchInfo searchInfo, ArrayList<RpcPoi> recPoiList) {
        setPoiList(recPoiList);
    }

    @Override
    default void showPoiList(ArrayList<RpcPoi> poiList) {
        setPoiList(poiList);
    }

    @Override
    default void showPoiList(boolean isFirstPage, String title, ArrayList<RpcPoi> poiList) {
        setPoiList(poiList);
    }

    @Override
    default void setCommonAddressVisible(boolean visible) {
        setCommonAddressShow(visible);
    }

    @Override
    default void setTipsVisible(boolean visible) {
        setTipsLayoutShow(visible);
    }

    @Override
    default void showTips(TipsInfo tipsInfo) {
        setSugTips(tipsInfo);
    }

    @Override
    default void setSearchStatus(int status) {
        onStateChanged(status);
    }

    @Override
    default void showTipsBar(TipsBarInfo tipsBarInfo, String query) {
        setTipsBar(tipsBarInfo, query);
    }

    @Override
    default void setHomeAddress(RpcCommonPoi address) {
        setCommonAddress(3, address);
    }

    @Override
    default void setCompanyAddress(RpcCommonPoi address) {
        setCommonAddress(4, address);
    }

    @Override
    default void refreshPoi(RpcPoi rpcPoi) {
        onPoiListRefresh();
    }

    @Override
    default void clearSearchInput() {
        setAddressText("");
    }

    @Override
    default void hideCityList() {
        showAddressList();
    }

    /** A search that found nothing: the no-result tip for the query typed. */
    @Override
    default void showNoResult(String searchId) {
        setNoResultTip(false, null);
    }

    /** The confirm page is itself the map page: its list offers no map-select entrance. */
    @Override
    default void removeMapSelectEntrance(boolean isResetAdapter) {
    }

    @Override
    default void setMapEntranceVisible(boolean visible) {
    }

    /** The list takes the search id from the answer it shows. */
    @Override
    default void setSearchId(String searchId) {
    }

    @Override
    default void showHint(boolean isFirstPage, String query) {
        onTipsChanged(isFirstPage, query, false);
    }

    @Override
    default void showSearchState(boolean visible, String text) {
        setNoResultTip(visible, text);
    }

    @Override
    default void showSearchError(boolean isFirstPage, String message, boolean isFilterAddress) {
        setCommonAddressShow(isFilterAddress);
        setEmptyTip(false, message);
    }

    @Override
    default void hideNetworkError() {
        showEmptyAddress();
    }

    @Override
    default void finishWithAddress(int type, RpcPoi poi) {
        onPoiSelected(type, poi);
    }

    /** The kit's callback is told by the hosting page, not its list. */
    @Override
    default void callManagerCallback() {
    }

    /** The confirm list has no backup-server switch. */
    @Override
    default void setBackupServer(boolean isMobileFirstOpen, boolean isSwitchOn) {
    }

    @Override
    default void setEmptyVisible(boolean isBackupServerSwitchOn) {
        showEmptyAddress();
    }

    /** The confirm list has no backup-server switch: never on. */
    @Override
    default boolean hasMoreData() {
        return false;
    }

    // The fast-frame calls, handed to the hosting page.

    default BaseView hostPage() {
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    /** The list's view is made by the fragment itself. */
    @Override
    default void loadContentView(Bundle savedInstanceState) {
    }

    @Override
    default void showToastInfo(String content, boolean isInCenter) {
        showToast(content);
    }

    @Override
    default void showToastInfo(String content) {
        showToast(content);
    }

    @Override
    default void showToastError(String content, boolean isInCenter) {
        showToastError(content);
    }

    @Override
    default void showToastError(String content) {
        if (hostPage() != null) {
            hostPage().showToastError(content);
        }
    }

    @Override
    default void showToastErrorV2(String content) {
        showToastError(content);
    }

    @Override
    default void showToastComplete(String content, boolean isInCenter) {
        showToast(content);
    }

    @Override
    default void showToastComplete(String content) {
        showToast(content);
    }

    @Override
    default void showToast(String content) {
        if (hostPage() != null) {
            hostPage().showToast(content);
        }
    }

    @Override
    default void showProgressDialog(String message, boolean cancelable) {
        if (hostPage() != null) {
            hostPage().showProgressDialog(message, cancelable);
        }
    }

    @Override
    default void showProgressDialogV2(String message, boolean isInCenter) {
        showProgressDialog(message, isInCenter);
    }

    @Override
    default void showProgressDialog(boolean cancelable) {
        if (hostPage() != null) {
            hostPage().showProgressDialog(cancelable);
        }
    }

    @Override
    default void dismissProgressDialog() {
        if (hostPage() != null) {
            hostPage().dismissProgressDialog();
        }
    }

    @Override
    default void dismissProgressDialogV2() {
        dismissProgressDialog();
    }

    @Override
    default void showEmptyView() {
        showEmptyAddress();
    }

    @Override
    default boolean inContentView() {
        return !isViewGone();
    }

    @Override
    default void showDialog(String title, String message, String button1Text, String button2Text) {
        if (hostPage() != null) {
            hostPage().showDialog(title, message, button1Text, button2Text);
        }
    }
}
