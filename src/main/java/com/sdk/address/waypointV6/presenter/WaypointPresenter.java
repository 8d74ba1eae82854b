/*
 * Presenter for a waypoint address picker's bottom list. It sits between an IAddressView and an
 * AddressRemoteApi: each contract call starts a request, and its callback writes the result back
 * into the view. Recommendations, suggestions and resolved POIs are stamped with the response's
 * search_id before the view sees them, so later selection and tracking can carry that id. Several
 * methods write into the PoiSelectParam they are given (query, mansearch, isNeedCommon), so those
 * values stay on that object for later requests. init must run first so the page key is registered
 * with AddressManager.
 */
package com.sdk.address.waypointV6.presenter;

import android.content.Context;

import com.didi.sdk.map.language.LocaleManager;
import com.didi.sdk.util.ToastHelper;
import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.bottom.AddressBottomContract;
import com.sdk.address.address.bottom.RemoveItemCallback;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressRemoteApi;
import com.sdk.address.address.model.AddressRemoteApiImpl;
import com.sdk.address.address.view.IAddressView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressConfig;
import com.sdk.address.util.MapGrayConfig;
import com.sdk.address.util.CommonAddressHelper;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.SugRecordUtil;
import com.sdk.address.util.SugValidator;
import com.sdk.address.waypointV6.track.WayPointTrackV6;
import com.sdk.poibase.ApiCallback;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.data.RecordDataSource;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Receives the bottom list's callbacks through AddressBottomContract and does the work in the
 * contract's own method names further down.
 */
public class WaypointPresenter implements AddressBottomContract {

    /**
     * Built once in the constructor from the context and stationCh flag; every server call here
     * goes through it except the search-record switch, which uses RecordDataSource.
     */
    private AddressRemoteApi remoteApi;
    /**
     * Target of all rendering; only changeAddressType checks isViewDetached before touching it in
     * a callback.
     */
    private IAddressView view;

    /**
     * Used only to show toasts from the search-record switch callback.
     */
    private Context context;

    public WaypointPresenter(boolean stationCh, Context context, IAddressView view) {
        this.remoteApi = new AddressRemoteApiImpl(context, stationCh);
        this.view = view;
        this.context = context;
    }

    // The bottom list's names for this presenter's calls, and the contract's.

    @Override
    public void onLoadData(PoiSelectParam<?, ?> param) {
        loadRecommendations(param);
    }

    @Override
    public void onSearch(PoiSelectParam<?, ?> param, String query, boolean isClickSearchBtn) {
        loadSuggestions(param, query, isClickSearchBtn);
    }

    @Override
    public void onCommonAddressTypeClick(PoiSelectParam<?, ?> param, int addressType) {
        // The click ends in changeAddressType, which updates the server with that type and then
        // clears the home or company slot in the view.
        changeAddressType(param, addressType);
    }

    @Override
    public void onBackupSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen) {
        onSwitchChanged(param, isOpen);
    }

    @Override
    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen, SearchRecordSwitchView switchView) {
        // The three-argument switch change carries the switch widget so setRecordSwitch can flip
        // it back if the server call fails.
        setRecordSwitch(param, isOpen, switchView);
    }

    @Override
    public void init(int pageKey) {
        // Registers the page key with the AddressManager singleton.
        AddressManager.getInstance().register(pageKey);
    }

    @Override
    public void recordPoi(PoiSelectParam<?, ?> param, RpcPoi poi) {
        onPoiSelected(param, poi);
    }

    @Override
    public void clearCommonAddresses(PoiSelectParam param) {
        //删除
        renderCommonAddresses(null);
    }

    @Override
    public void loadRecommendations(final PoiSelectParam param) {
        // Clears any earlier network error and search message before the request, so an old error
        // is not left on screen while the new one loads.
        view.hideNetworkError();
        view.showSearchMessage(null, "");
        remoteApi.querySuggestions(param, new ApiCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // A null response or any nonzero errno is handled like a server error: the message
                // is shown, plus the common addresses when that mode is on.
                if (rpcRecSug == null || rpcRecSug.errno != 0) {
                    showCommonWithMessage(param,
                            view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    return;
                }

                // Common addresses are shown from this response before the POI list is checked, so
                // they appear even when the recommendation list is empty.
                showCommonFromRecSug(param, rpcRecSug);

                ArrayList<RpcPoi> poiList = rpcRecSug.rec_poi_list;
                if (!CollectionUtil.isEmpty(poiList)) {
                    // Each POI and its base_info get the response's search_id; resolvePoi later
                    // copies the clicked POI's searchId onto the resolved POI.
                    for (RpcPoi rpcPoi : poiList) {
                        rpcPoi.searchId = rpcRecSug.search_id;
                        if (rpcPoi.hasBaseInfo()) {
                            rpcPoi.base_info.searchId = rpcRecSug.search_id;
                        }
                    }
                }

                // The response is recorded under the tag "recommend"; loadSuggestions records its
                // responses under "suggest".
                SugRecordUtil.saveSugRecord(rpcRecSug, "recommend");

                view.setDestinationEntranceVisible(false);
                view.setRecommendResult(true, rpcRecSug);

                view.setSearchId(true, rpcRecSug.search_id);

                // An empty recommendation list shows the error-search message through
                // showCommonWithMessage, which ends on the empty view; a non-empty one switches to
                // the content view.
                if (CollectionUtil.isEmpty(poiList)) {
                    showCommonWithMessage(param, view.getString(R.string.poi_one_address_error_search));
                } else {// 有返回数据才会去掉骨架屏!!!
                    view.showContentView();
                }

                view.setRecommendMode(Boolean.valueOf(true));
            }

            @Override
            public void onFailure(IOException e) {
                // A failed request clears the search id, so the view keeps no id from an earlier
                // response.
                view.setSearchId(false, null);

                // NetworkExceptionChecker chooses between the network message and the
                // recommendation server-error message.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    showCommonWithMessage(
                            param,
                            view.getString(R.string.poi_one_address_error_net)
                    );
                } else {
                    showCommonWithMessage(
                            param,
                            view.getString(R.string.poi_one_address_fastframe_server_error_rec)
                    );
                }
            }
        });
    }

    /**
     * Common addresses are drawn only when the param's control type is SHOW_COMMON_ADDRESS_VIEW;
     * every other type hides them or skips them.
     */
    private boolean isCommonAddressMode(PoiSelectParam param) {
        return param.commonAddressControlType == CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW;
    }

    private void showCommonFromRecSug(PoiSelectParam param, RpcRecSug rpcRecSug) {
        if (!isCommonAddressMode(param)) {
            view.setCommonAddressVisible(false);
            return;
        }

        // The common-address data comes from the recommendation response itself, through
        // CommonAddressHelper, with no second request.
        RpcCommon common = CommonAddressHelper.buildCommonAddress(view, rpcRecSug);

        view.setCommonAddressVisible(true);
        renderCommonAddresses(common);
    }

    /**
     * The error message is always set; the common-address area is filled only in common-address
     * mode.
     */
    private void showCommonWithMessage(PoiSelectParam param, String message) {
        view.setSearchError(false, message);

        if (!isCommonAddressMode(param)) {
            return;
        }

        // Reads common addresses by user id and uses the return value directly, so
        // param.getUserInfoCallback must be non-null whenever common-address mode is on.
        RpcCommon rpcCommon = remoteApi.getCommonAddress(param.getUserInfoCallback.getUserId());

        view.setCommonAddressVisible(true);
        renderCommonAddresses(rpcCommon);

        // Runs after renderCommonAddresses, which shows the content view, so the empty view is the
        // last state set.
        view.showEmptyView();
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void loadSuggestions(
            final PoiSelectParam param, final String query, boolean isManSearch) {
        // Writes the query and the manual-search flag ("1" when the search button was clicked,
        // else "0") onto the caller's param before the request is built.
        param.query = query;
        param.mansearch = isManSearch ? "1" : "0";

        view.hideNetworkError();
        // Suggestion mode hides the common-address area and leaves recommend mode before the
        // results arrive.
        view.setCommonAddressVisible(false);
        view.setRecommendMode(Boolean.valueOf(false));

        remoteApi.loadSuggestions(param, new ApiCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // A response SugValidator rejects shows the empty result with its search id, or
                // with null when the response itself is null.
                if (SugValidator.isInvalidSug(rpcRecSug)) {
                    view.showEmptyResult(rpcRecSug == null ? null : rpcRecSug.search_id);

                    // Search state is 2 for an invalid or empty response, 1 after a request
                    // failure and 0 after a good response.
                    view.setSearchState(2);
                    return;
                }

                // Only responses that pass validation are tracked as query clicks.
                WayPointTrackV6.trackSugAddressQueryClick(param, query, rpcRecSug.search_id);

                if (!CollectionUtil.isEmpty(rpcRecSug.result)) {
                    for (RpcPoi rpcPoi : rpcRecSug.result) {
                        rpcPoi.searchId = rpcRecSug.search_id;
                        if (rpcPoi.hasBaseInfo()) {
                            rpcPoi.base_info.searchId = rpcRecSug.search_id;
                        }
                    }
                }

                SugRecordUtil.saveSugRecord(rpcRecSug, "suggest");

                view.showContentView();
                if (rpcRecSug.tipsBarInfo != null) {
                    view.showTipsBar(rpcRecSug.tipsBarInfo, rpcRecSug.search_id);
                }

                // The destination map entrance needs all three conditions: the param flag, the
                // config switch, and a locale other than "en-US". For example, with both flags
                // true and locale "en-US", the entrance stays hidden.
                boolean isDispalyDestinationMapEntrance = param.isDispalyDestinationMapEntranceV6
                        && AddressConfig.isDestinationEntranceEnabled()
                        && !"en-US".equals(LocaleManager.getInstance().getLocaleCode());
                view.setDestinationEntranceVisible(isDispalyDestinationMapEntrance);

                // false marks this as a suggestion result, not a recommendation.
                view.setRecommendResult(false, rpcRecSug);

                view.setSearchId(true, rpcRecSug.search_id);
                view.setSearchState(0);
            }

            @Override
            public void onFailure(IOException e) {
                view.setSearchId(false, null);

                if (NetworkExceptionChecker.isNetworkException(e)) {
                    showSuggestError(view.getString(R.string.poi_one_address_error_net));
                    return;
                }

                showSuggestError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
            }

            // Shared by both failure branches: it sets the error text and moves the search state
            // to 1.
            private void showSuggestError(String message) {
                view.setSearchError(false, message);
                view.setSearchState(1);
            }
        });
    }

    @Override
    public void resolvePoi(final PoiSelectParam param, final RpcPoi target) {
        // Resolves a clicked POI into full detail through the remote API before it is handed back
        // to the view.
        remoteApi.selectPoi(param, target, new ApiCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // A null response or an empty result list shows the empty result, and nothing is
                // selected.
                if (rpcRecSug == null || CollectionUtil.isEmpty(rpcRecSug.result)) {
                    view.showEmptyResult(rpcRecSug == null ? null : rpcRecSug.search_id);

                    return;
                }

                // Only the first result is used, and it takes the clicked POI's searchId, not the
                // one in the response.
                RpcPoi rpcPoi = rpcRecSug.result.get(0);
                rpcPoi.searchId = target.searchId;

                // Address types 3 and 4 are saved as common addresses instead of being returned at
                // once; saveCommonAddressPoi checks the same two values again.
                if (param.addressType == 3 || param.addressType == 4) {
                    saveCommonAddressPoi(param, rpcPoi);
                    return;
                }

                view.showSelectedPoi(1, rpcPoi);
            }

            @Override
            public void onFailure(IOException e) {
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    showResolveError(view.getString(R.string.poi_one_address_error_net));
                    return;
                }

                showResolveError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
            }

            private void showResolveError(String message) {
                view.setSearchError(false, message);
            }
        });
    }

    @Override
    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean searchRecommendChecked) {

    }

    /**
     * Both slots are reset first, so a failed or empty response leaves no stale home or company
     * address from an earlier render.
     */
    private void renderCommonAddresses(RpcCommon rpcCommon) {
        view.showContentView();

        view.setHomeAddress(null);
        view.setCompanyAddress(null);

        if (rpcCommon == null || rpcCommon.errno != 0 || CollectionUtil.isEmpty(rpcCommon.commonAddresses)) {
            return;
        }

        // Entries are matched by name against the localized home and company strings. Null entries
        // and entries with other names are skipped, and a later entry with the same name replaces
        // an earlier one.
        for (RpcCommonPoi rpcCommonPoi : rpcCommon.commonAddresses) {
            if (rpcCommonPoi != null
                    && view.getString(R.string.poi_one_address_home_param).equals(rpcCommonPoi.name)) {
                view.setHomeAddress(rpcCommonPoi);
            } else if (rpcCommonPoi != null
                    && view.getString(R.string.poi_one_address_company_param).equals(rpcCommonPoi.name)) {
                view.setCompanyAddress(rpcCommonPoi);
            }
        }
    }

    @Override
    public void onPoiSelected(PoiSelectParam param, RpcPoi rpcPoi) {

    }

    @Override
    public void saveCommonAddressPoi(final PoiSelectParam param, final RpcPoi poi) {
        // Any type other than 3 or 4 returns at once, with no progress dialog and no request.
        if (param.addressType != 3 && param.addressType != 4) {
            return;
        }

        // The waiting dialog is dismissed in both callbacks. On success the view gets the POI that
        // was passed in, not data from the response.
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);

        remoteApi.loadCommonAddressForPoi(param, poi, new ApiCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                view.dismissProgressDialog();
                view.showSelectedPoi(1, poi);
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
            }
        });
    }


    /**
     * Sets isNeedCommon to 1 on the caller's param before querying, and that value stays on the
     * param. The view updates only when common_poi is non-empty, and failures are ignored.
     */
    public void loadCommonAddresses(PoiSelectParam param) {
        param.isNeedCommon = 1;
        remoteApi.querySuggestions(param, new ModelCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                if (result != null && result.common_poi != null && result.common_poi.size() > 0) {
                    view.setCommonAddresses(result.common_poi);
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    public void removeItem(PoiSelectParam param, RpcPoi rpcPoi,
                           final RemoveItemCallback callback) {
        // A null param or POI returns before any dialog is shown, so the callback never runs.
        if (param == null || rpcPoi == null) {
            return;
        }

        view.showProgressDialogV2(
            view.getString(R.string.rec_delete_loading_msg), false);
        remoteApi.updateCommonAddressForPoi(param, rpcPoi, new ApiCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                view.dismissProgressDialogV2();
                // A null httpResultBase is treated as an error. Otherwise the callback runs
                // only when errno is 0, and a null callback is skipped.
                if (httpResultBase == null || httpResultBase.errno != 0) {
                    view.showToastErrorV2(
                            view.getString(R.string.rec_delete_error_msg));
                } else if (callback != null) {
                    callback.removeItem(rpcPoi);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialogV2();
                // Network failures use showToastError, and every other failure uses
                // showToastErrorV2 with the generic delete message.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(
                                    view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(
                                    view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    @Override
    public void setRecordSwitch(final PoiSelectParam param,
                                final boolean enabled,
                                final SearchRecordSwitchView switchView) {

        // The dialog shown here is dismissed in both callbacks before anything else runs.
        view.showProgressDialog(false);
        RecordDataSource.getInstance().setRecordEnabled(param, enabled, new ModelCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                view.dismissProgressDialog();
                // On success, a toast is shown only when the switch was turned on, and
                // recommendations reload in both directions so the list matches the new setting.
                if (result != null && result.errno == 0) {
                    if (enabled) {
                        ToastHelper.show(context, R.string.search_record_batch_success);
                    }
                    loadRecommendations(param);
                } else {
                    if (enabled) {
                        ToastHelper.show(context, R.string.search_record_batch_open_fail);
                    } else {
                        ToastHelper.show(context, R.string.search_record_batch_close_fail);
                    }
                    // On a server error the switch is set back to its previous state, !enabled, so
                    // the widget matches the server; switchView must be non-null.
                    switchView.setSwitchBtn(!enabled);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                // A request failure also sets the switch back and shows the open or close failure
                // toast for the direction that was attempted.
                switchView.setSwitchBtn(!enabled);
                if (enabled) {
                    ToastHelper.show(context, R.string.search_record_batch_open_fail);
                } else {
                    ToastHelper.show(context, R.string.search_record_batch_close_fail);
                }
            }
        });
    }

    @Override
    public void changeAddressType(PoiSelectParam<?, ?> param, final int addressType) {
        // A null param is ignored before any dialog is shown.
        if (param == null) {
            return;
        }

        view.showProgressDialogV2(
            view.getString(R.string.rec_delete_loading_msg), true);

        // The address type is set on the object returned by copyParam and not on param, which
        // keeps its own addressType.
        PoiSelectParam paramToDelete = param.copyParam();
        paramToDelete.addressType = addressType;

        remoteApi.updateCommonAddress(paramToDelete, new ApiCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase object) {
                // Once the view is detached the callback returns before doing anything, including
                // dismissing the dialog.
                if (view.isViewDetached()) {
                    return;
                }

                view.dismissProgressDialogV2();

                // Type 3 clears the home slot, and any other type clears the company slot.
                if (addressType == 3) {
                    view.setHomeAddress(null);
                } else {
                    view.setCompanyAddress(null);
                }

                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isViewDetached()) {
                    return;
                }

                view.dismissProgressDialogV2();

                // Network failures use showToastError, and every other failure uses
                // showToastErrorV2 with the generic delete message.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(
                        view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(
                        view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    @Override
    public void onPoiDismissed(PoiSelectParam<?, ?> param, RpcPoi rpcPoi) {

    }
}
