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
 * View contract of the address search page (AddressActivity), as the page implements it and its
 * presenter (AddressRecommendPresenter) drives it: the lists of places, home and company, tips,
 * the city list, the search state and errors, the backup-server switch, and the chosen place.
 */
public interface AddressView extends BaseView {

    default void showRecSug(boolean isFirstPage, RpcRecSug recSug) {}

    void showRecPoiList(boolean isFirstPage, RpcRecSug.SearchInfo searchInfo, ArrayList<RpcPoi> recPoiList);

    void setCommonAddressVisible(boolean visible);

    void setTipsVisible(boolean visible);

    void showTips(TipsInfo tipsInfo);

    /** The search list's state: 0 results shown, 1 the request failed, 2 nothing found. */
    void setSearchStatus(int status);

    void showTipsBar(TipsBarInfo tipsBarInfo, String query);

    void setHomeAddress(RpcCommonPoi address);

    void setCompanyAddress(RpcCommonPoi address);

    /** A place in the list was updated on the server. */
    void refreshPoi(RpcPoi rpcPoi);

    void clearSearchInput();

    void hideCityList();

    default void setLoadingVisible(Boolean visible) {}

    void showNoResult(String query);

    void removeMapSelectEntrance(boolean isResetAdapter);

    /** The map-select entrance under the list. */
    void setMapEntranceVisible(boolean visible);

    /** The search id of the list shown. */
    void setSearchId(String searchId);

    void showHint(boolean isFirstPage, String query);

    void showSearchState(boolean visible, String text);

    /** A message in place of the list; isFilterAddress keeps home and company shown. */
    void showSearchError(boolean isFirstPage, String message, boolean isFilterAddress);

    void hideNetworkError();

    void showPoiList(ArrayList<RpcPoi> poiList);

    /** The list of places with its title (the search's name). */
    void showPoiList(boolean isFirstPage, String title, ArrayList<RpcPoi> poiList);

    /** A place was chosen (type 1: from the list); the page hands it back. */
    void finishWithAddress(int type, RpcPoi poi);

    void callManagerCallback();

    void applyCity(RpcCity city);

    /** The home/company suggestion switch: whether to show it, and whether it is on. */
    void setBackupServer(boolean isMobileFirstOpen, boolean isSwitchOn);

    void setEmptyVisible(boolean isBackupServerSwitchOn);

    /** Whether the backup-server switch is on. */
    boolean hasMoreData();

    boolean isFinishing();

    boolean isFinishingOrDestroyed();

    // What the confirm pages' presenter (AddressConfirmPresenter) asks of its view, beyond the
    // page's own set; each in terms of the page's own where the page has one.

    boolean isDestroyed();

    /** Loading: every content view hidden, the progress shown. */
    default void showLoading() {
        hideNetworkError();
    }

    /** The error of a request, shown as the search's error (the list's first page or not). */
    default void showErrorView(boolean isFirstPage, String message) {
        showSearchError(isFirstPage, message, false);
    }

    /** A search's state: its search id, when the request answered. */
    default void updateSearchState(boolean answered, String searchId) {
        if (answered) {
            setSearchId(searchId);
        }
    }

    /**
     * The list shows the recommendations (true) or a search's places (false); a page that tells
     * them apart by showRecSug's first-page flag (the address search page) needs nothing more.
     */
    default void setRecommendMode(boolean recommend) {
    }

    /** The common addresses' row shown. */
    default void showCommonAddressPanel() {
        setCommonAddressVisible(true);
    }

    /** The user's common addresses: home (type 3) and company (type 4) put in their places. */
    default void setCommonPoiList(ArrayList<RpcCommonPoi> commonPois) {
        for (RpcCommonPoi poi : commonPois) {
            if (poi != null && poi.type == 3) {
                setHomeAddress(poi);
            } else if (poi != null && poi.type == 4) {
                setCompanyAddress(poi);
            }
        }
    }
}
