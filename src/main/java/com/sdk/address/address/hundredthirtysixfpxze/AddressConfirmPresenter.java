/*
 * Drives an address-picking screen: recommendation, search, POI-detail, record-deletion and
 * common-address requests go through an AddressRemoteApi built in the constructor, and each
 * callback turns the reply into calls on the AddressView. Most callbacks first check
 * view.isDestroyed() and return early, so a reply that arrives after the screen is gone changes
 * nothing. The search id of a response is stamped onto every returned POI, so later detail lookups
 * and finishes carry it. The home and company slots are filled only by showCommonAddresses, which
 * clears both first; the recommendation path and the error path share it. The public methods at
 * the end map the contract calls onto the methods above.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import android.content.Context;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.address.bottom.AddressBottomContract;
import com.sdk.address.address.bottom.RemoveItemCallback;
import com.sdk.address.address.confirm.destination.DestinationConfirmTracker;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressRemoteApi;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.CommonAddressConverter;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.SugValidator;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.data.SearchRecordApi;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RequestCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

public class AddressConfirmPresenter implements AddressBottomContract {
    /**
     * In isCommonAddressParam, address types 2 and 5 with this product id do not count as
     * common-address requests.
     */
    private static final int EXCLUDED_PRODUCT_ID = 30022;
    private com.sdk.address.address.view.AddressView view;
    private AddressRemoteApi remoteApi;
    private Context context;

    public AddressConfirmPresenter(boolean flag, Context context,
            com.sdk.address.address.view.AddressView view) {
        // The boolean flag goes only to AddressRemoteApiImpl; nothing else in this class reads it.
        this.remoteApi = new com.sdk.address.address.model.AddressRemoteApiImpl(context,
                flag);
        this.view = view;
        this.context = context;
    }

    public void onSelectPoi(PoiSelectParam<?, ?> pPoiSelectParam, RpcPoi rpcPoi) {
    }

    public void updateState(int pInt) {
    }

    public void onPoiClick(PoiSelectParam<?, ?> pPoiSelectParam, RpcPoi rpcPoi) {
    }

    public void onSwitchChanged(PoiSelectParam<?, ?> pPoiSelectParam, boolean checked) {
    }

    public void resetCommonAddress(PoiSelectParam pPoiSelectParam) {
        // Passing null leaves both the home and the company slot empty, because
        // showCommonAddresses clears them first and fills them only from a non-null reply with
        // errno 0.
        showCommonAddresses((RpcCommon) null);
    }

    public void loadRecommend(final PoiSelectParam param) {
        view.showLoading();
        // Called with no tips info here; searchSuggestion calls it with data only when a response
        // carries tipsBarInfo.
        view.showTipsBar(null, "");
        System.currentTimeMillis();
        remoteApi.querySuggestions(param,
                new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (view.isDestroyed()) {
                    return;
                }
                // Only a non-null reply with errno 0 is shown; a null reply or a nonzero errno
                // takes the server-error path below.
                if (sug != null && sug.errno == 0) {
                    // Common addresses come from the same recommendation reply, so the slots are
                    // set before the list is shown.
                    showCommonFromSug(param, sug);
                    ArrayList<RpcPoi> pois = sug.rec_poi_list;
                    if (!CollectionUtil.isEmpty(pois)) {
                        // Each POI and its base_info get the response's search_id, so
                        // queryPoiDetail and finishWithAddress later carry the id of the search
                        // that produced them.
                        for (RpcPoi poi : pois) {
                            poi.searchId = sug.search_id;
                            if (poi.isBaseInfoValid()) {
                                poi.base_info.searchId = sug.search_id;
                            }
                        }
                    }
                    view.showRecSug(true, sug);
                    view.updateSearchState(true, sug.search_id);
                    // An empty list with errno 0 still reports a successful search through
                    // updateSearchState, but the error view with the empty-search text replaces
                    // the content.
                    if (CollectionUtil.isEmpty(pois)) {
                        showCommonError(param,
                                view.getString(R.string.poi_one_address_error_search));
                    } else {
                        view.showContentView();
                    }
                    view.setRecommendMode(true);
                } else {
                    showCommonError(param,
                            view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }

            }

            @Override
            public void onFailure(IOException ioexception) {
                if (view.isDestroyed()) {
                    return;
                }
                view.updateSearchState(false, null);
                // Network failures get the network message; every other IOException gets the
                // server error text for recommendations.
                if (NetworkExceptionChecker.isNetworkException(ioexception)) {
                    showCommonError(param, view.getString(R.string.poi_one_address_error_net));
                } else {
                    showCommonError(param,
                            view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                }
            }
        });

    }

    /**
     * Worked cases: type 1 with hideHomeCompany false gives true; type 1 with hideHomeCompany true
     * and productid 259 gives true; type 2 with productid 30022 gives false; type 5 with any other
     * product and isGlobalRequest false gives true; every other type gives false.
     */
    private boolean isCommonAddressParam(PoiSelectParam param) {
        if (param.addressType == 1 && !param.hideHomeCompany) {
            return true;
        } else if (param.addressType == 1 && param.productid == 259) {
            return true;
        } else if ((param.addressType == 2 || param.addressType == 5)
                && param.productid != EXCLUDED_PRODUCT_ID
                && !param.isGlobalRequest) {
            return true;
        } else {
            return false;
        }
    }

    private void showCommonError(PoiSelectParam param, String hint) {
        view.showErrorView(false, hint);
        // Only type 2 with hideHomeCompany false shows the common-address panel under the error;
        // the addresses are taken as the return value of getCommonAddress for the user id, not
        // through a callback.
        if (param.addressType == 2 && !param.hideHomeCompany) {
            RpcCommon rpcCommon = remoteApi.getCommonAddress(
                    param.getUserInfoCallback.getUserId());
            view.setCommonAddressVisible(true);
            showCommonAddresses(rpcCommon);
            view.showCommonAddressPanel();
        }
    }

    private void showCommonFromSug(PoiSelectParam param, RpcRecSug rpcRecSug) {
        // Hiding the panel here means a non-common request shows no home or company entries, even
        // when the reply holds some.
        if (!isCommonAddressParam(param)) {
            view.setCommonAddressVisible((false));
            return;
        }
        // The converter builds the RpcCommon from the recommendation reply, so no second request
        // is made for common addresses.
        RpcCommon rpcCommon = CommonAddressConverter.fromRecSug(view, rpcRecSug);
        view.setCommonAddressVisible((true));
        showCommonAddresses(rpcCommon);
    }

    public void searchSuggestion(final PoiSelectParam param, final String pString,
            boolean isManual) {
        // The query and the manual flag ("1" when the search button was used, else "0") are
        // written into the caller's param, so they stay on it for later requests that reuse that
        // object.
        param.query = pString;
        param.mansearch = isManual ? "1" : "0";
        view.showLoading();
        view.setCommonAddressVisible(false);
        view.setRecommendMode((false));
        remoteApi.loadSuggestions(param,
                new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (view.isDestroyed()) {
                    return;
                }
                // The query is tracked before the reply is validated; a null reply is tracked with
                // an empty search id.
                DestinationConfirmTracker
                        .trackQueryInput(param, pString, rpcRecSug == null ? "" : rpcRecSug.search_id);
                // Search status values used here: 2 for no result, 0 for content shown, 1 for a
                // failed request.
                if (SugValidator.isInvalidSug(rpcRecSug)) {
                    view.showNoResult(rpcRecSug == null ? null : rpcRecSug.search_id);
                    view.setSearchStatus(2);
                } else {
                    // The same search-id stamping as in loadRecommend, applied to the result list
                    // instead of rec_poi_list.
                    if (!CollectionUtil.isEmpty(rpcRecSug.result)) {
                        for (RpcPoi poi : rpcRecSug.result) {
                            poi.searchId = rpcRecSug.search_id;
                            if (poi.isBaseInfoValid()) {
                                poi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    }
                    view.showContentView();
                    if (rpcRecSug.tipsBarInfo != null) {
                        view.showTipsBar(rpcRecSug.tipsBarInfo,
                                rpcRecSug.search_id);
                    }
                    view.showRecSug(false, rpcRecSug);
                    view.updateSearchState(true, rpcRecSug.search_id);
                    view.setSearchStatus(0);
                }
            }

            @Override
            public void onFailure(IOException ioexception) {
                if (view.isDestroyed()) {
                    return;
                }
                view.updateSearchState(false, null);
                if (NetworkExceptionChecker.isNetworkException(ioexception)) {
                    showErrorMessage(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showErrorMessage(
                            view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            // This helper belongs to the search callback only; it also sets search status 1, which
            // the queryPoiDetail helper of the same name does not.
            private void showErrorMessage(String message) {
                view.showErrorView(false, message);
                view.setSearchStatus(1);
            }
        });
    }

    public void queryPoiDetail(final PoiSelectParam param, final RpcPoi poi) {
        remoteApi.selectPoi(param, poi,
                new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (view.isDestroyed()) {
                    return;
                }
                // A null reply or an empty result list shows the no-result view; otherwise only
                // the first result is used and any others are ignored.
                if (rpcRecSug == null || CollectionUtil
                        .isEmpty(rpcRecSug.result)) {
                    view.showNoResult(
                            rpcRecSug == null ? null : rpcRecSug.search_id);
                } else {
                    RpcPoi rpcPoi = rpcRecSug.result.get(0);
                    // The detail reply's POI takes the clicked POI's search id, so the id from the
                    // list survives into the finished address.
                    rpcPoi.searchId = poi.searchId;
                    // Types 3 and 4 are saved through setCommonAddress, which finishes only after
                    // the save succeeds; other types finish at once with result code 1.
                    if (param.addressType == 3
                            || param.addressType == 4) {
                        setCommonAddress(param, rpcPoi);
                    } else {
                        view.finishWithAddress(1, rpcPoi);
                    }
                }
            }

            @Override
            public void onFailure(IOException ioexception) {
                if (view.isDestroyed()) {
                    return;
                }
                if (NetworkExceptionChecker.isNetworkException(ioexception)) {
                    showErrorMessage(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showErrorMessage(
                            view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            private void showErrorMessage(String message) {
                view.showErrorView(false, message);
            }
        });
    }

    /**
     * Both slots are cleared before the loop, so an entry missing from the new data does not keep
     * its old value.
     */
    private void showCommonAddresses(RpcCommon rpcCommon) {
        view.showContentView();
        view.setHomeAddress((RpcCommonPoi) null);
        view.setCompanyAddress(null);
        if (rpcCommon != null && rpcCommon.errno == 0 && !CollectionUtil
                .isEmpty(rpcCommon.commonAddresses)) {
            for (RpcCommonPoi poi : rpcCommon.commonAddresses) {
                // Entries are matched by name against the home and company strings; any other name
                // is skipped, and if two entries share a name the later one wins.
                if (poi != null && view.getString(R.string.poi_one_address_home_param)
                        .equals(poi.name)) {
                    view.setHomeAddress(poi);
                } else if (poi != null && view.getString(R.string.poi_one_address_company_param)
                        .equals(poi.name)) {
                    view.setCompanyAddress(poi);
                }
            }
        }
    }

    public void setCommonAddress(final PoiSelectParam param, final RpcPoi rpcPoi) {
        // This check repeats the caller's test, so a direct call through saveCommonAddressPoi with
        // any type other than 3 or 4 does nothing, not even showing the dialog.
        if (!(param.addressType == 3 || param.addressType == 4)) {
            return;
        }
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        remoteApi.loadCommonAddressForPoi(param, rpcPoi,
                new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                view.dismissProgressDialog();
                // The screen finishes only on errno 0; a null reply, a nonzero errno or a failure
                // just closes the dialog and leaves the screen open.
                if (rpcCommon != null && rpcCommon.errno == 0) {
                    view.finishWithAddress(1, rpcPoi);
                }
            }

            @Override
            public void onFailure(IOException ioexception) {
                view.dismissProgressDialog();
            }
        });
    }

    public void loadCommonPoi(PoiSelectParam param) {
        // isNeedCommon is set on the caller's param and stays set for any later request made with
        // the same object.
        param.isNeedCommon = 1;
        remoteApi.querySuggestions(param,
                new RequestCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // The list is updated only when common_poi has at least one entry; an empty or
                // missing list, or a failed request, leaves the current list as it is.
                if (rpcRecSug != null && rpcRecSug.common_poi != null
                        && rpcRecSug.common_poi.size() > 0) {
                    view.setCommonPoiList(rpcRecSug.common_poi);
                }
            }

            @Override
            public void onFailure(IOException ioexception) {
            }
        });
    }

    public void deleteRecord(final PoiSelectParam param, final RpcPoi poi,
            final RemoveItemCallback callback) {
        // Returning before the progress dialog is shown means a null argument never leaves a
        // dialog open.
        if (param == null || poi == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        remoteApi.deleteRecordItem(param, poi,
                new ResultCallback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase httpResultBase) {
                        if (view.isDestroyed()) {
                            return;
                        }
                        view.dismissProgressDialogV2();
                        // A null reply is handled like errno 0, so the item is removed from the
                        // list; only a reply with a nonzero errno shows the delete error.
                        if (httpResultBase == null
                                || httpResultBase.errno == 0) {
                            if (callback != null) {
                                callback.removeItem(poi);
                            }
                        } else {
                            view.showToastErrorV2(
                                    view.getString(R.string.rec_delete_error_msg));
                        }
                    }

                    @Override
                    public void onFailure(IOException ioexception) {
                        if (view.isDestroyed()) {
                            return;
                        }
                        view.dismissProgressDialogV2();
                        // Network failures get the network toast through showToastError; any other
                        // failure gets the generic delete error through showToastErrorV2.
                        if (NetworkExceptionChecker.isNetworkException(ioexception)) {
                            view.showToastError(
                                    view.getString(R.string.rec_delete_net_error_msg));
                        } else {
                            view.showToastErrorV2(
                                    view.getString(R.string.rec_delete_error_msg));
                        }

                    }
                });
    }

    public void switchSearchRecord(final PoiSelectParam param, final boolean openSwitch,
            final SearchRecordSwitchView switchView) {
        // Unlike the other callbacks, this one does not check view.isDestroyed() before touching
        // the view.
        view.showProgressDialog(false);
        SearchRecordApi.getInstance()
                .setSearchRecordSwitch(param, openSwitch,
                new RequestCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                view.dismissProgressDialog();
                if (httpResultBase != null
                        && httpResultBase.errno == 0) {
                    // A toast is shown on success only when the switch was opened; either way the
                    // recommendations are reloaded so the list reflects the new setting.
                    if (openSwitch) {
                        ToastHelper.showToast(context,
                                R.string.search_record_batch_success);
                    }
                    loadRecommend(param);
                } else {
                    if (openSwitch) {
                        ToastHelper.showToast(context,
                                R.string.search_record_batch_open_fail);
                    } else {
                        ToastHelper.showToast(context,
                                R.string.search_record_batch_close_fail);
                    }
                    // On a failed reply the switch is set back to the opposite of the requested
                    // state, undoing the user's toggle; onFailure does the same.
                    switchView.setSwitchBtn(!openSwitch);
                }
            }

            @Override
            public void onFailure(IOException ioexception) {
                view.dismissProgressDialog();
                switchView.setSwitchBtn(!openSwitch);
                if (openSwitch) {
                    ToastHelper.showToast(context,
                            R.string.search_record_batch_open_fail);
                } else {
                    ToastHelper.showToast(context,
                            R.string.search_record_batch_close_fail);
                }
            }
        });
    }

    public void deleteCommonAddress(final PoiSelectParam<?, ?> param, final int type) {
        if (param == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        // The address type to delete is set on the object returned by copyParam, not on param
        // itself.
        PoiSelectParam newParamcopy = param.copyParam();
        newParamcopy.addressType = type;
        remoteApi.updateCommonAddress(newParamcopy,
                new ResultCallback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase httpResultBase) {
                        if (view.isDestroyed()) {
                            return;
                        }
                        view.dismissProgressDialogV2();
                        // Type 3 clears the home slot; every other type clears the company slot.
                        if (type == 3) {
                            view.setHomeAddress((RpcCommonPoi) null);
                        } else {
                            view.setCompanyAddress(null);
                        }
                        view.showToastComplete(
                                view.getString(R.string.infor_delete_success));
                    }

                    @Override
                    public void onFailure(IOException ioexception) {
                        if (view.isDestroyed()) {
                            return;
                        }
                        view.dismissProgressDialogV2();
                        if (NetworkExceptionChecker.isNetworkException(ioexception)) {
                            view.showToastError(
                                    view.getString(R.string.rec_delete_net_error_msg));
                        } else {
                            view.showToastErrorV2(
                                    view.getString(R.string.rec_delete_error_msg));
                        }
                    }
                });
    }
    // The bottom list's contract, under this presenter's names.

    @Override
    public void init(int pageKey) {
        // init, recordPoi, onBackupSwitchChanged and onPoiDismissed reach methods of this class
        // whose bodies are empty.
        updateState(pageKey);
    }

    @Override
    public void recordPoi(PoiSelectParam<?, ?> param, RpcPoi poi) {
        onSelectPoi(param, poi);
    }

    @Override
    public void onLoadData(PoiSelectParam<?, ?> param) {
        loadRecommend(param);
    }

    @Override
    public void onSearch(PoiSelectParam<?, ?> param, String query, boolean isClickSearchBtn) {
        searchSuggestion(param, query, isClickSearchBtn);
    }

    @Override
    public void onCommonAddressTypeClick(PoiSelectParam<?, ?> param, int addressType) {
        // A click on a common-address type starts a deletion of that type, with the progress
        // dialog and toasts of deleteCommonAddress.
        deleteCommonAddress(param, addressType);
    }

    @Override
    public void onBackupSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen) {
        onSwitchChanged(param, isOpen);
    }

    @Override
    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen, SearchRecordSwitchView switchView) {
        // The three-argument form goes to switchSearchRecord, which has the view needed to undo
        // the toggle; the two-argument onBackupSwitchChanged goes to the two-argument
        // onSwitchChanged instead.
        switchSearchRecord(param, isOpen, switchView);
    }
    // The waypoint presenter's names for the same calls (the contract's other version).

    public void clearCommonAddresses(PoiSelectParam param) {
        // The same as resetCommonAddress: it empties both slots without making a request.
        resetCommonAddress(param);
    }

    public void onStatusChanged(int status) {
        updateState(status);
    }

    public void resolvePoi(PoiSelectParam param, RpcPoi target) {
        // The result is taken from the detail reply, so the finished POI is the server's version
        // of target, with target's search id.
        queryPoiDetail(param, target);
    }

    public void saveCommonAddressPoi(PoiSelectParam param, RpcPoi poi) {
        // Saving goes through the type 3 or 4 check in setCommonAddress, so other types do
        // nothing.
        setCommonAddress(param, poi);
    }

    public void removeItem(PoiSelectParam param, RpcPoi rpcPoi, RemoveItemCallback callback) {
        // The callback is called only after the server confirms the delete, so the item stays in
        // the list when the request fails.
        deleteRecord(param, rpcPoi, callback);
    }

    public void onPoiDismissed(PoiSelectParam<?, ?> param, RpcPoi rpcPoi) {
        onPoiClick(param, rpcPoi);
    }
}
