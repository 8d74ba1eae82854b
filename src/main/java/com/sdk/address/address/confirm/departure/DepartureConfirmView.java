package com.sdk.address.address.confirm.departure;

import com.sdk.address.address.confirm.CommonAddressSlots;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

/**
 * The departure confirm page's address list (DepartureConfirmFragment) as its presenter drives it.
 * The presenter (DepartureAddressPresenter) speaks the departure list's names (DepartureAddressView);
 * those hand on here to the page's own.
 */
public interface DepartureConfirmView extends DepartureAddressView, CommonAddressSlots {

    /** The answer's places: recommendations (showResult) or a search's. */
    void showRecSug(boolean showResult, RpcRecSug rpcRecSug);

    void refreshRecSug();

    void addCommonPoi(RpcCommonPoi rpcCommonPoi);

    void removeCommonPoi(RpcCommonPoi rpcCommonPoi);

    void setCommonAddressViewShow(boolean isShow);

    void setAddressSugTips(TipsInfo tipsLayout);

    void showTipsWith(boolean showSug, String query, boolean autoShowTip);

    void setTipText(String query);

    void hideTips();

    void setTipsLayoutViewShow(boolean visibility);

    void clearInput();

    void onPoiInfo(int addressType, RpcPoiBaseInfo poiBaseInfo);

    void showCityList();

    void reset();

    void onText(String text);

    void onPoi(RpcPoi rpcPoi);

    boolean isViewDestroyed();

    /** The fast-frame progress over the page, with the query it works on. */
    void showFastFrame(String query, boolean isQuickUseFence);

    void dismissFastFrame();

    void showToast(String text);

    void showToast(String text, boolean isLong);

    void showTip(boolean autoShowTip, String query);

    void onAddressSelectedFlag(boolean isSelected);

    @Override
    default boolean isDestroyed() {
        return isViewDestroyed();
    }

    @Override
    default void hide() {
        hideTips();
    }

    @Override
    default void setLoadingVisible(boolean visible) {
        if (visible) {
            showFastFrame(null, false);
        } else {
            dismissFastFrame();
        }
    }

    @Override
    default void showSugList(boolean isRec, RpcRecSug sug) {
        showRecSug(isRec, sug);
    }

    /** The list takes the search id from the answer it shows. */
    @Override
    default void showSearchId(boolean answered, String searchId) {
    }

    @Override
    default void showPoiList() {
        reset();
    }

    @Override
    default void setCommonAddressVisible(boolean visible) {
        setCommonAddressViewShow(visible);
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
    default void showErrorHint(String message) {
        showMessage(message);
    }

    @Override
    default void showErrorView(boolean isRec, String message, boolean showCommonAddress) {
        setCommonAddressViewShow(showCommonAddress);
        showMessage(message);
    }

    /** A search that found nothing: the no-result tip for the query typed. */
    @Override
    default void showEmptyResult(String searchId) {
        showTip(true, null);
    }

    @Override
    default void showLoading(String message, boolean cancelable) {
        showFastFrame(message, false);
    }

    @Override
    default void hideLoading() {
        dismissFastFrame();
    }

    @Override
    default void showNetError(String message) {
        showMessage(message);
    }
}
