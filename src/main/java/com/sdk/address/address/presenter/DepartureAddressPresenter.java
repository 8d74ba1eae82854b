/*
 * Drives the departure address picker's bottom list. When the page opens it asks the address model
 * for recommended places, and as the user types it asks for suggestions for the typed query. It
 * then pushes lists, tips, search ids, error views and the home and company slots into the view.
 * Before each request starts, its address type and query are written to a shared last-query key.
 * Every callback first returns if the view is destroyed or the key no longer matches, so only the
 * newest request draws. Removing a recommended place or a common address shows a loading state,
 * then either reports an error or applies the change.
 */
package com.sdk.address.address.presenter;

import android.content.Context;

import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.LocationHelper;
import com.sdk.address.util.CommonAddressConverter;
import com.sdk.address.R;
import com.sdk.address.address.bottom.AddressBottomContract;
import com.sdk.address.address.bottom.RemoveItemCallback;
import com.sdk.address.address.confirm.departure.DepartureAddressView;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressModel;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.util.AddressTracker;
import com.sdk.address.util.AddressUtils;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.SugValidator;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResponseCallback;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class DepartureAddressPresenter implements AddressBottomContract {

    private static final String TAG = "DepartureAddressPresenter";

    /**
     * 最后一次开启的查询key
     */
    private final LastQueryKey lastQueryKey;

    private final Context context;

    private AddressModel addressModel;

    private DepartureAddressView view;

    private int currentAddressType = -1;

    public DepartureAddressPresenter(Context context, DepartureAddressView view,
                                     boolean isCardFilter) {
        this.context = context;
        this.view = view;
        lastQueryKey = new LastQueryKey();
        // Every network call in this class goes through this model; isCardFilter is passed only to
        // it and is not read by the presenter itself.
        addressModel = new AddressModelImpl(context, isCardFilter);
    }

    public void setCurrentAddressType(int currentAddressType) {
        this.currentAddressType = currentAddressType;
    }

    /**
     * The param is not read and null is passed on, so this always shows the common-address area
     * with both the home and company slots empty.
     */
    public void loadCommonAddress(PoiSelectParam param) {
        RpcCommon common = null;

        showCommonAddress(common);
    }

    /**
     * The view is hidden, the loading state is turned off and the tips bar is emptied before the
     * request, so output from an earlier query does not stay on screen while this one runs.
     */
    public void loadRecommendPoiList(final PoiSelectParam param) {
        view.hide();
        view.setLoadingVisible(false);
        view.showTipsBar(null, "");

        long startTime = System.currentTimeMillis();

        // The key is set before the request so its callbacks can tell whether a newer request has
        // replaced it. It also means a later loadSuggestPoiList call with the same type and text
        // returns early, because that method skips a matching key.
        lastQueryKey.set(param.addressType, param.query);

        AddressUtils.log(TAG, "getRecommendPoiList--param.query=" + param.query + "--type==" + param.addressType);
        final String queryText = param.query;


        addressModel.getRecSuggestions(PoiParamConverter.toAddressParam(param), new ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (view.isDestroyed()) {
                    return;
                }

                // Drops a stale response. For example, a request for type 1 and query "a" is
                // started, then the user types "ab". The key now holds (1, "ab"), so this callback
                // returns without drawing.
                if (!lastQueryKey.matches(param.addressType, queryText)) {
                    return;
                }

                // A null body or a non-zero errno counts as a server error. showRecommendError
                // then chooses between the common-address fallback and the full error view.
                if (null == sug || sug.errno != 0) {
                    showRecommendError(param, view.getString(R.string
                            .poi_one_address_fastframe_server_error_rec));
                    return;
                }

                // LocationHelper is told about the load only after a usable response has passed
                // the checks above.
                LocationHelper.getInstance(context).onSugLoaded();
                if (param.showCommonAddress) { //是否要显示常用地址
                    updateCommonAddressView(param, sug);
                }

                // Each item gets the response's search_id so a later click can report which search
                // produced it. A null or empty list skips the loop.
                ArrayList<RpcPoi> resultTemp = sug.rec_poi_list;

                /**设置搜索id到每个搜索项（用于点击记录搜索id）*/
                if (!CollectionUtil.isEmpty(resultTemp)) {
                    Iterator<RpcPoi> iterator = resultTemp.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().searchId = sug.search_id;
                    }
                }
                //显示TipsBar
                if (null != sug.tipsBarInfo) {
                    view.showTipsBar(sug.tipsBarInfo, sug.search_id);
                }
                //显示列表
                view.showSugList(true, sug);
                view.showSearchId(true, sug.search_id);

                // An empty list still reaches showSugList and showSearchId first, so the tips bar
                // and search id stay set while showRecommendError adds its message.
                if (CollectionUtil.isEmpty(resultTemp)) {
                    showRecommendError(param, view.getString(R.string
                            .poi_one_address_error_search));
                } else {
                    view.showPoiList();
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isDestroyed()) {
                    return;
                }

                if (!lastQueryKey.matches(param.addressType, queryText)) {
                    return;
                }

                // Clears the search id before the error is shown, so no id from an earlier
                // response remains visible.
                view.showSearchId(false, (String) null);
                if (AddressUtils.isNetworkException(e)) {
                    showRecommendError(
                            param, view.getString(R.string.poi_one_address_error_net));
                } else {
                    showRecommendError(
                            param, view.getString(R.string.poi_one_address_error_message));
                }
            }
        });
    }

    /**
     * Shows the area by default for address type 2, or for type 1 when productid is 259. The
     * param's control type then overrides that default: SHOW forces the area on and HIDE forces it
     * off, and any other control type keeps the default. When the area is shown, the home and
     * company entries are built from the recommendation response itself.
     */
    private void updateCommonAddressView(PoiSelectParam param, RpcRecSug rpcRecSug) {
        boolean isShow = false;

        if (param.addressType == 2
                || (param.addressType == 1 && param.productid == 259)) {
            isShow = true;
        }

        if (param.commonAddressControlType == CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW) {
            isShow = true;
        } else if (param.commonAddressControlType == CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW) {
            isShow = false;
        }

        if (!isShow) {
            view.setCommonAddressVisible(false);
            return;
        } else {
            RpcCommon rpcCommonAddress = CommonAddressConverter.fromRecSug(context, rpcRecSug);

            showCommonAddress(rpcCommonAddress);
        }
    }

    /**
     * For type 2 with common addresses enabled, the model's cached addresses for the current user
     * id are drawn and the message appears as a hint above the list. Every other case replaces the
     * list with the full error view.
     */
    private void showRecommendError(PoiSelectParam param, String msg) {
        if (param.addressType == 2 && param.showCommonAddress) {
            RpcCommon rpcCommon = addressModel.getCachedAddresses(param.getUserInfoCallback.getUserId());
            view.showSugList(true, (RpcRecSug) null);
            showCommonAddress(rpcCommon);
            view.showErrorHint(msg);
            view.showPoiList();
        } else {
            view.showErrorView(false, msg, false);
        }
    }

    /**
     * Returns on null text, or on text equal to the running query for the same type, so repeated
     * change events for one query do not start duplicate requests.
     */
    public void loadSuggestPoiList(final PoiSelectParam param, final String text, boolean manSearch) {
        if (text == null) {
            return;
        }
        if (lastQueryKey.matches(param.addressType, text)) {
            return;
        }

        AddressUtils.log(TAG, "getSuggestPoiList=" + text + "--type==" + param.addressType + "-param.textSearchSessionID" + param.textSearchSessionID);
        // Writes into the caller's param object, so the query and the manual-search flag stay set
        // on it after this call.
        param.query = text;
        param.mansearch = manSearch ? "1" : "0";

        view.hide();

        view.setLoadingVisible(false);

        lastQueryKey.set(param.addressType, param.query);


        long startTime = System.currentTimeMillis();
        addressModel.getSuggestions(PoiParamConverter.toAddressParam(param), new ResponseCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (view.isDestroyed()) {
                    return;
                }

                if (!lastQueryKey.matches(param.addressType, text)) {
                    return;
                }

                LocationHelper.getInstance(context).onSugLoaded();
                // Suggestions take the place of the common-address area, so it is hidden on every
                // response that passes the checks.
                view.setCommonAddressVisible(false);

                // When the validator returns true, the empty-result view is shown, carrying the
                // search id if a body exists. Otherwise the suggestion is tracked, each result is
                // stamped with the search id, and the list, tips and id are drawn.
                boolean isSuccess = SugValidator.isInvalidSug(sug);
                if (isSuccess) {
                    //展示空结果
                    view.showEmptyResult(sug == null ? null : sug.search_id);
                } else {
                    AddressTracker.trackSuggest(param, text, sug.search_id);
                    /**设置搜索id到每个搜索项（用于点击记录搜索id）*/
                    if (!CollectionUtil.isEmpty(sug.result)) {
                        Iterator<RpcPoi> iterator = sug.result.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().searchId = sug.search_id;
                        }
                    }
                    view.showPoiList();
                    if (null != sug.tipsBarInfo) {
                        view.showTipsBar(sug.tipsBarInfo, sug.search_id);
                    }
                    view.showSugList(false, sug);
                    view.showSearchId(true, sug.search_id);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isDestroyed()) {
                    return;
                }

                if (!lastQueryKey.matches(param.addressType, text)) {
                    return;
                }

                // Resetting the key to (-1, null) lets the same text be sent again. Without it,
                // loadSuggestPoiList would see a retry as a match and return before requesting.
                lastQueryKey.set(-1, null);
                view.showSearchId(false, (String) null);
                if (AddressUtils.isNetworkException(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_error_message));
                }

            }

            // Unlike showRecommendError, a suggestion failure always replaces the list with the
            // full error view.
            private void showError(String msg) {
                view.showErrorView(false, msg, false);
            }
        });
    }

    @Override
    public void recordPoi(PoiSelectParam param, RpcPoi poi) {
        // The callback is null, so the outcome of sending the chosen place is not reported back to
        // the view.
        addressModel.sendPoi(PoiParamConverter.toAddressParam(param), poi, null);
    }

    /**
     * Always shows the list and the common-address area and clears both slots first. As a result,
     * old home or company entries disappear even when the new data is null, has a non-zero errno
     * or has no entries. Entries are matched by exact name against the home and company parameter
     * strings from resources; other names are ignored, and when several entries match, the last
     * one wins.
     */
    private void showCommonAddress(RpcCommon rpcCommon) {
        view.showPoiList();
        view.setCommonAddressVisible(true);
        view.setHomeAddress(null);
        view.setCompanyAddress(null);

        if (rpcCommon == null) {
            return;
        }

        if (rpcCommon.errno != 0 || CollectionUtil
                .isEmpty(rpcCommon.commonAddresses)) {
            return;
        }

        for (RpcCommonPoi address : rpcCommon.commonAddresses) {
            if (address != null && context.getString(R
                    .string.poi_one_address_home_param)
                    .equals(address.name)) {
                view.setHomeAddress(address);
            } else if (address != null && context.getString(R
                    .string.poi_one_address_company_param)
                    .equals(address.name)) {
                view.setCompanyAddress(address);
            }
        }
    }

    public void onRecPoiClick(PoiSelectParam<?, ?> param, final RpcPoi poi) {

    }

    public void onRecPoiUpdate(PoiSelectParam param, RpcPoi poi) {

    }

    public void removeRecPoi(PoiSelectParam param, final RpcPoi poi, final RemoveItemCallback callback) {
        // A null param or poi returns before any loading state is shown, so nothing is left to
        // hide.
        if (param == null || poi == null) {
            return;
        }
        view.showLoading(view.getString(R.string.rec_delete_loading_msg), true);

        addressModel.sendPoiRequest(PoiParamConverter.toAddressParam(param), poi, new ResponseCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (view.isDestroyed()) {
                    return;
                }

                view.hideLoading();
                // Only a non-null result with a non-zero errno is treated as an error. A null
                // result goes down the success path and removes the item through the callback.
                if (result != null && result.errno != 0) {
                    view.showMessage(view.getString(R.string.rec_delete_error_msg));
                } else {
                    if (callback != null) {
                        callback.removeItem(poi);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isDestroyed()) {
                    return;
                }

                view.hideLoading();
                // Network failures get a separate net-error display; all other failures reuse the
                // generic delete error message.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showNetError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showMessage(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });

    }

    public void onRecPoiLongClick(PoiSelectParam param, final RpcPoi poi) {

    }

    public void removeCommonAddress(PoiSelectParam<?, ?> param, final int type) {
        if (param == null) {
            return;
        }

        view.showLoading(view.getString(R.string.rec_delete_loading_msg), true);

        // Works on a copy so that setting addressType to the slot type does not change the
        // caller's param.
        PoiSelectParam pa = param.copyParam();
        pa.addressType = type;

        addressModel.updateCommonAddress(pa, null, (ResponseCallback) new ResponseCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon result) {
                if (view.isDestroyed()) {
                    return;
                }

                view.hideLoading();

                if (result != null && result.errno != 0) {
                    view.showMessage(view.getString(R.string.rec_delete_error_msg));
                    return;
                }

                // Type 3 clears the home slot, and any other value clears the company slot.
                if (type == 3) {
                    view.setHomeAddress(null);
                } else {
                    view.setCompanyAddress(null);
                }
                // The input hint, not a message, carries the success text after the slot is
                // cleared.
                view.setInputHint(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isDestroyed()) {
                    return;
                }
                view.hideLoading();

                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showNetError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showMessage(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isChecked) {

    }

    public void onRecordSwitchChanged(PoiSelectParam<?, ?> param, boolean isChecked, SearchRecordSwitchView view) {

    }

    /**
     * 上一次查询的关键字
     */
    // The bottom list's contract, under this presenter's names.

    /** The page's key: this presenter keeps nothing per page. */
    @Override
    public void init(int pageKey) {
    }

    /**
     * Opening the page maps to the recommendation request.
     */
    @Override
    public void onLoadData(PoiSelectParam<?, ?> param) {
        loadRecommendPoiList(param);
    }

    @Override
    public void onSearch(PoiSelectParam<?, ?> param, String query, boolean isClickSearchBtn) {
        // The search-button flag becomes mansearch: "1" when the button was pressed and "0" for
        // typed changes.
        loadSuggestPoiList(param, query, isClickSearchBtn);
    }

    @Override
    public void onCommonAddressTypeClick(PoiSelectParam<?, ?> param, int addressType) {
        // A click on a common-address type removes that address through removeCommonAddress,
        // including its loading and error handling.
        removeCommonAddress(param, addressType);
    }

    @Override
    public void onBackupSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen) {
        onSwitchChanged(param, isOpen);
    }

    @Override
    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen, SearchRecordSwitchView switchView) {
        onRecordSwitchChanged(param, isOpen, switchView);
    }

    // The waypoint presenter's names for the same calls (the contract's other version).

    public void clearCommonAddresses(PoiSelectParam param) {
        // Delegates to loadCommonAddress, which ignores the param and leaves both slots empty.
        loadCommonAddress(param);
    }

    public void onStatusChanged(int status) {
        // The status is stored as currentAddressType.
        setCurrentAddressType(status);
    }

    public void resolvePoi(PoiSelectParam param, RpcPoi target) {
        onRecPoiClick(param, target);
    }

    public void saveCommonAddressPoi(PoiSelectParam param, RpcPoi poi) {
        onRecPoiUpdate(param, poi);
    }

    public void removeItem(PoiSelectParam param, RpcPoi rpcPoi, RemoveItemCallback callback) {
        // The callback is invoked only after the model reports success, so the list keeps the item
        // when the request fails.
        removeRecPoi(param, rpcPoi, callback);
    }

    public void onPoiDismissed(PoiSelectParam<?, ?> param, RpcPoi rpcPoi) {
        onRecPoiLongClick(param, rpcPoi);
    }

    /**
     * Holds the type and query of the most recently started request. The pair (-1, null) means no
     * request is current; it is the starting state and is restored after a failed suggestion
     * request.
     */
    private static class LastQueryKey {

        private int addressType;

        private String queryText;

        public LastQueryKey() {
            addressType = -1;
        }

        /**
         * Matches only when the types are equal and both queries are null or equal strings. For
         * example, a stored (2, "abc") matches (2, "abc") but not (1, "abc") or (2, null).
         */
        private boolean matches(int addressType, String queryText) {
            if (this.addressType != addressType) {
                return false;
            }

            if (this.queryText != null) {
                return this.queryText.equals(queryText);
            } else {
                return queryText == null;
            }
        }

        private void set(int addressType, String queryText) {
            this.addressType = addressType;
            this.queryText = queryText;
        }

        @Override
        public String toString() {
            // The label printed here differs from the class name; it is used only for this text
            // form.
            return "LastQueryDataKey{" +
                    "addressType=" + addressType +
                    ", queryText='" + queryText + '\'' +
                    '}';
        }
    }

}
