package com.sdk.address.address.confirm.search.page;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

/**
 * A map page's result list as its search presenter (DestinationAddressPresenter) drives it: the
 * progress, the places found, nothing found, or the error.
 */
public interface ISimpleAddressView {

    void showProgressView();

    void updateContentView(boolean isRec, RpcRecSug.TrackParameterForChild trackParameterForChild,
                           ArrayList<RpcPoi> addresses);

    void showNoSearchView(String searchId);

    void showErrorView(boolean visible, String errorMessage);

    void showErrorView(boolean visible, String errorMessage, boolean isDisplayCommonAddress);

    /** Whether to offer reporting a wrong place for the search. */
    void addWrongReportView(boolean needAdd, String searchId);

    void showBackupServerLayout(boolean showLayout, boolean switchOn);

    /** The page's state, as the presenter's reports name it. */
    int getCurrentState();
}
