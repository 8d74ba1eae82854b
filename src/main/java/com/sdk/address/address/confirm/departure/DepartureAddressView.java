package com.sdk.address.address.confirm.departure;

import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;

/**
 * The departure page's address list, as its presenter (DepartureAddressPresenter) drives it: the
 * recommended or searched places, home and company, the tips bar, the search id, the loading and
 * error states and the messages.
 */
public interface DepartureAddressView {

    String getString(int resId);

    boolean isDestroyed();

    /** Hides the list's states (error, empty) before a request. */
    void hide();

    void setLoadingVisible(boolean visible);

    void showTipsBar(TipsBarInfo tipsBarInfo, String searchId);

    /** The answer's places: the recommendations (isRec) or a search's; null clears the list. */
    void showSugList(boolean isRec, RpcRecSug sug);

    /** The search id of the answer shown, when the request answered. */
    void showSearchId(boolean answered, String searchId);

    void showPoiList();

    void setCommonAddressVisible(boolean visible);

    void setHomeAddress(RpcCommonPoi address);

    void setCompanyAddress(RpcCommonPoi address);

    /** An error shown over a list that still offers home and company. */
    void showErrorHint(String message);

    void showErrorView(boolean isRec, String message, boolean showCommonAddress);

    /** A search that found nothing. */
    void showEmptyResult(String searchId);

    void showLoading(String message, boolean cancelable);

    void hideLoading();

    void showMessage(String message);

    void showNetError(String message);

    void setInputHint(String hint);
}
