/*
 * Drives the address list below the search box: it loads recommendations when the page opens,
 * suggestions as the user types, and POI details when one is tapped, and it pushes every result or
 * error into the AddressView it was built with. Each load or search goes to the SugSource that
 * AddressManager returns for cityId when there is one, and otherwise to the AddressRemoteApi built
 * in the constructor. Each response's search_id is copied onto its POIs, so a later detail lookup
 * keeps it. Home and company entries, the backup switch and the search-record switch are updated
 * from the same responses or through their own remote calls. Most contract methods at the end just
 * forward to these methods.
 */
package com.sdk.address.address.presenter;

import android.content.Context;

import com.peltelin.driver.other.lang.LanguageManager;
import com.didi.sdk.util.ToastHelper;
import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.bottom.AddressBottomContract;
import com.sdk.address.address.bottom.RemoveItemCallback;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressRemoteApi;
import com.sdk.address.address.model.AddressRemoteApiImpl;
import com.sdk.address.address.view.AddressView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressPrefs;
import com.sdk.address.util.CommonAddressConverter;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.SugRecordUtil;
import com.sdk.address.util.SugValidator;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.SugSource;
import com.sdk.poibase.data.SearchRecordApi;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.DataCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

public class AddressBottomPresenter implements AddressBottomContract {

    /**
     * Product id for which type 2 and type 5 lists never show common addresses (see
     * shouldShowCommonAddress).
     */
    private static final int SPECIAL_PRODUCT_ID = 30022;

    private AddressView view;
    private AddressRemoteApi addressRemoteApi;
    private Context context;
    /**
     * Key passed to AddressManager.getSugSource on every load and search. It stays -1 until init
     * or setCityId sets it, and whether a source exists for it decides which of the two fetch
     * paths each call takes.
     */
    private int cityId = -1;

    public AddressBottomPresenter(boolean isOnFlyOrderFlow, Context context, AddressView view) {
        // The remote API is built once per presenter with the on-fly-order flag, so that flag is
        // fixed for the presenter's lifetime.
        this.addressRemoteApi = new AddressRemoteApiImpl(context, isOnFlyOrderFlow);
        this.view = view;
        this.context = context;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Loads recommendations for an empty query. On success both branches update common addresses
     * and the backup switch, stamp search_id and show the list. An empty list, an error response
     * or a failed request ends in showFallback, with a message chosen by the kind of failure.
     */
    public void loadRecommend(final PoiSelectParam param) {
        view.hideNetworkError();
        // Resets the tips bar with null info and an empty search id before the request starts.
        view.showTipsBar(null, "");
        long startTime = System.currentTimeMillis();

        SugSource sugSource = AddressManager.getInstance().getSugSource(cityId);
        final String defaultQuery = param.query;
        if (sugSource != null) {
            // The SugSource path asks for an empty query. Unlike the remote path, it does not save
            // a sug record, hide the map entrance or call showContentView for a non-empty list.
            sugSource.getSug("", new DataCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    if (rpcRecSug != null && rpcRecSug.errno == 0) {
                        // Common addresses are set before the list is drawn. handleCommonAddress
                        // may call showContentView through showCommonAddress.
                        handleCommonAddress(param,rpcRecSug);
                        // 先处理左上角的开关
                        updateSwitchVisibility(param, rpcRecSug, true);

                        ArrayList<RpcPoi> result = rpcRecSug.rec_poi_list;
                        if (!CollectionUtil.isEmpty(result)) {
                            // Copying search_id onto each POI and its base_info lets resolvePoi
                            // copy it onto the detail POI the user picks.
                            for (RpcPoi poi : result) {
                                poi.searchId = rpcRecSug.search_id;
                                if (poi.hasBaseInfo()) {
                                    poi.base_info.searchId = rpcRecSug.search_id;
                                }
                            }
                        }

                        view.showRecSug(true, rpcRecSug);

                        view.updateSearchState(true, rpcRecSug.search_id);

                        // An empty list still reaches showRecSug and updateSearchState first, so
                        // the search id is recorded before the no-result fallback appears.
                        if (CollectionUtil.isEmpty(result)) {
                            showFallback(param, view.getString(R.string.search_confirm_no_result));
                        }
                        // Loading is made visible again after a recommendation load, while search
                        // turns it off when it starts.
                        view.setLoadingVisible(true);
                    } else {
                        showFallback(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // Marks the search as failed with no id before the fallback is shown.
                    view.updateSearchState(false, null);
                    // A network exception picks the network message. Any other IOException picks
                    // the server-error message.
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        showFallback(param, view.getString(R.string.poi_one_address_error_net));
                    } else {
                        showFallback(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        } else {
            addressRemoteApi.querySuggestions(param, new HttpCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    if (rpcRecSug != null && rpcRecSug.errno == 0) {
                        handleCommonAddress(param,rpcRecSug);
                        // 先处理左上角的开关
                        updateSwitchVisibility(param, rpcRecSug, true);
                        ArrayList<RpcPoi> result = rpcRecSug.rec_poi_list;
                        if (!CollectionUtil.isEmpty(result)) {
                            for (RpcPoi poi : result) {
                                poi.searchId = rpcRecSug.search_id;
                                if (poi.hasBaseInfo()) {
                                    poi.base_info.searchId = rpcRecSug.search_id;
                                }
                            }
                        }
                        // Records the response under the recommend label. search records its
                        // responses under the suggest label.
                        SugRecordUtil.saveSugRecord(rpcRecSug, "recommend");

                        // 默认隐藏去地图选择入口
                        view.setMapEntranceVisible(false);
                        view.showRecSug(true, rpcRecSug);

                        view.updateSearchState(true, rpcRecSug.search_id);

                        if (CollectionUtil.isEmpty(result)) {
                            showFallback(param, view.getString(R.string.search_confirm_no_result));
                        } else {
                            // Only this branch calls showContentView for a non-empty
                            // recommendation list.
                            view.showContentView();
                        }
                        view.setLoadingVisible(true);
                    } else {
                        showFallback(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    view.updateSearchState(false, null);
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        showFallback(param, view.getString(R.string.poi_one_address_error_net));
                    } else {
                        showFallback(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        }
    }

    /**
     * Passing null to showCommonAddress clears home and company without making any request.
     */
    public void refreshCommonAddress(PoiSelectParam param) {
        showCommonAddress(null);
    }

    /**
     * 根据业务情况判断是否需要展示常用地址
     */
    private boolean shouldShowCommonAddress(PoiSelectParam param) {
        // 显式配置控制显示
        if (param.commonAddressControlType == CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW) {
            return true;
        }
        // The explicit control types are checked before every rule below, so SHOW returns true
        // even for a global request, and HIDE returns false even for a start point.
        if (param.commonAddressControlType == CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW) {
            return false;
        }
        // 根据具体业务进行判断
        if (param.addressType == 1 && !param.hideHomeCompany) {
            // 起点推荐
            return true;
        }
        // This second start-point rule keeps common addresses for product 259 even when
        // hideHomeCompany is set.
        if (param.addressType == 1 && param.productid == 259) {
            // 起点推荐
            return true;
        }
        // Type 2 or type 5 lists show them unless the product is SPECIAL_PRODUCT_ID or the request
        // is global. For example, type 2 with product 30022 gives false. Any addressType other
        // than 1, 2 or 5 falls through to false.
        if ((param.addressType == 2
                || param.addressType == 5)
                && param.productid != SPECIAL_PRODUCT_ID
                && !param.isGlobalRequest) {
            return true;
        }
        return false;
    }

    /**
     * Either hides the block or fills it from the same recommendation response, so no separate
     * common-address request is made here.
     */
    private void handleCommonAddress(PoiSelectParam param, RpcRecSug rpcRecSug) {
        if (!shouldShowCommonAddress(param)) {
            view.setCommonAddressVisible(false);
        } else {
            RpcCommon rpcCommon = CommonAddressConverter.fromRecSug(view, rpcRecSug);
            view.setCommonAddressVisible(true);
            showCommonAddress(rpcCommon);
        }
    }

    /**
     * Shows the error message. Then, unless hideHomeCompany is set, it loads common addresses for
     * the user id and shows them. showEmptyView comes last, after the showContentView call inside
     * showCommonAddress.
     */
    private void showFallback(PoiSelectParam param, String errorMsg) {
        view.showErrorView(false, errorMsg);
        if (!param.hideHomeCompany) {
            RpcCommon rpcCommon = addressRemoteApi.getCommonAddress(param.getUserInfoCallback.getUserId());
            view.setCommonAddressVisible(true);
            showCommonAddress(rpcCommon);

            view.showEmptyView();
        }
    }

    /**
     * Runs a suggestion search for query. It writes query and mansearch into the caller's param,
     * so later requests with that param carry them. isAutoComplete true gives mansearch "1" and
     * false gives "0".
     */
    public void search(final PoiSelectParam param, final String query, boolean isAutoComplete) {
        param.query = query;
        param.mansearch = isAutoComplete ? "1" : "0";
        view.hideNetworkError();
        // Common addresses and loading are hidden while suggestions replace the recommendation
        // list.
        view.setCommonAddressVisible(false);
        view.setLoadingVisible(false);
        final long startTime = System.currentTimeMillis();

        SugSource sugSource = AddressManager.getInstance().getSugSource(cityId);
        if (sugSource != null) {
            sugSource.getSug(query, new DataCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    // The SugSource path needs a non-null response with a non-empty rec_poi_list.
                    // Otherwise it only records the search id, with no status change and no error
                    // view.
                    if (rpcRecSug != null && !CollectionUtil.isEmpty(rpcRecSug.rec_poi_list)) {
                        /** start: 保存搜索记录 */
                        SugRecordUtil.recordQuery(param, query, rpcRecSug.search_id);
                        /** end: 保存搜索记录 */

                        ArrayList<RpcPoi> displayModels = rpcRecSug.rec_poi_list;
                        if (!CollectionUtil.isEmpty(displayModels)) {
                            for (RpcPoi poi : displayModels) {
                                poi.searchId = rpcRecSug.search_id;
                                if (poi.hasBaseInfo()) {
                                    poi.base_info.searchId = rpcRecSug.search_id;
                                }
                            }
                        }

                        view.showContentView();
                        // showTipsBar is called only when the response carries tipsBarInfo.
                        if (rpcRecSug.tipsBarInfo != null) {
                            view.showTipsBar(rpcRecSug.tipsBarInfo, rpcRecSug.search_id);
                        }
                        view.showRecSug(false, rpcRecSug);

                        view.updateSearchState(true, rpcRecSug.search_id);
                        // The switch is refreshed after the list with isRecommend false, so it
                        // keeps the view's current state.
                        updateSwitchVisibility(param, rpcRecSug, false);
                    } else {
                        // A null response records a null search id.
                        view.setSearchId(rpcRecSug == null ? null : rpcRecSug.search_id);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    view.updateSearchState(false, null);
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        showErrorMessage(view.getString(R.string.poi_one_address_error_net));
                    } else {
                        showErrorMessage(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                private void showErrorMessage(String errorMsg) {
                    view.showErrorView(false, errorMsg);
                }
            });
        } else {
            // The remote path reports list status through setSearchStatus: 2 for no results, 0 for
            // results and 1 for a failed request.
            addressRemoteApi.loadSuggestions(param, new HttpCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    // SugValidator decides whether the response is usable. This path reads result,
                    // not the rec_poi_list that the SugSource path reads.
                    if (SugValidator.isInvalidSug(rpcRecSug)) {
                        // 如果无结果, 显示无结果view
                        view.setSearchId(rpcRecSug == null ? null : rpcRecSug.search_id);
                        view.setSearchStatus(2);
                    } else {
                        /** start: 保存搜索记录 */
                        SugRecordUtil.recordQuery(param, query, rpcRecSug.search_id);
                        /** end: 保存搜索记录 */

                        ArrayList<RpcPoi> result = rpcRecSug.result;
                        if (!CollectionUtil.isEmpty(result)) {
                            for (RpcPoi poi : result) {
                                poi.searchId = rpcRecSug.search_id;
                                if (poi.hasBaseInfo()) {
                                    poi.base_info.searchId = rpcRecSug.search_id;
                                }
                            }
                        }
                        SugRecordUtil.saveSugRecord(rpcRecSug, "suggest");

                        view.showContentView();
                        if (rpcRecSug.tipsBarInfo != null) {
                            view.showTipsBar(rpcRecSug.tipsBarInfo, rpcRecSug.search_id);
                        }
                        // All five conditions must hold for the entrance to show. Any one that
                        // fails hides it; for example, a type 2 request with the flag and the pref
                        // on and not global is still hidden when the language is en-US.
                        boolean isDestinationMapEntranceV6 = param.isDispalyDestinationMapEntranceV6
                                && AddressPrefs.isDestinationMapEnabled()
                                && param.addressType == 2
                                && !param.isGlobalRequest // 国际化的不支持
                                && !"en-US".equals(LanguageManager.getInstance().getLanguage()); // 英文版的不支持
                        view.setMapEntranceVisible(isDestinationMapEntranceV6);

                        view.showRecSug(false, rpcRecSug);
                        view.updateSearchState(true, rpcRecSug.search_id);
                        view.setSearchStatus(0);
                        updateSwitchVisibility(param, rpcRecSug, false);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    view.updateSearchState(false, null);
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        showErrorMessage(view.getString(R.string.poi_one_address_error_net));
                    } else {
                        showErrorMessage(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                private void showErrorMessage(String errorMsg) {
                    view.showErrorView(false, errorMsg);
                    // Only the remote path's failure also sets status 1. The SugSource path's
                    // failure shows just the error view.
                    view.setSearchStatus(1);
                }
            });
        }
    }

    /**
     * Looks up details for a tapped POI and uses the first result. Types 3 and 4 save it as a
     * common address before finishing, and other types finish at once with code 1. A null or empty
     * response only records the search id and shows nothing.
     */
    public void resolvePoi(final PoiSelectParam param, final RpcPoi poi) {
        // 点击poi查询详情
        addressRemoteApi.selectPoi(param, poi, new HttpCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null && !CollectionUtil.isEmpty(rpcRecSug.result)) {

                    RpcPoi detailPoi = rpcRecSug.result.get(0);
                    // The tapped POI's search id replaces whatever the detail POI carried, keeping
                    // the id of the list the user chose from.
                    detailPoi.searchId = poi.searchId;
                    if (param.addressType == 3 || param.addressType == 4) {
                        // saveCommonPoi checks for types 3 and 4 again, and this branch always
                        // passes that check.
                        saveCommonPoi(param, detailPoi);
                    } else {
                        view.finishWithAddress(1, detailPoi);
                    }
                } else {
                    view.setSearchId(rpcRecSug == null ? null : rpcRecSug.search_id);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    showErrorMessage(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showErrorMessage(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            private void showErrorMessage(String errorMsg) {
                view.showErrorView(false, errorMsg);
            }
        });
    }

    /**
     * Rebuilds home and company from rpcCommon. Both are cleared first, so a null rpcCommon, a
     * non-zero errno or an empty list leaves them empty.
     */
    private void showCommonAddress(RpcCommon rpcCommon) {
        view.showContentView();
        // 先清空家和公司地址
        view.setHomeAddress((RpcCommonPoi) null);
        view.setCompanyAddress(null);
        if (rpcCommon != null && rpcCommon.errno == 0
                && !CollectionUtil.isEmpty(rpcCommon.commonAddresses)) {
            for (RpcCommonPoi rpcCommonPoi : rpcCommon.commonAddresses) {
                // Entries are matched by name against localized string resources. Null entries and
                // other names are skipped, and a later entry with a matching name replaces an
                // earlier one.
                if (rpcCommonPoi != null
                        && view.getString(R.string.poi_one_address_home_param).equals(rpcCommonPoi.name)) {
                    view.setHomeAddress(rpcCommonPoi);
                } else if (rpcCommonPoi != null
                        && view.getString(R.string.poi_one_address_company_param).equals(rpcCommonPoi.name)) {
                    view.setCompanyAddress(rpcCommonPoi);
                }
            }
        }
    }

    /**
     * Saves poi as a common address, for types 3 and 4 only; other types return with no view
     * change. Success finishes the page with this same poi, a server error shows a toast, and a
     * failed request only closes the dialog.
     */
    public void saveCommonPoi(final PoiSelectParam param, final RpcPoi poi) {
        if (param.addressType != 3 && param.addressType != 4) {
            return ;
        }

        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        addressRemoteApi.loadCommonAddressForPoi(param, poi, new HttpCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                view.dismissProgressDialog();
                // The POI is shown as selected only when the save succeeds. Otherwise an error
                // toast is shown.
                if (rpcCommon == null || rpcCommon.errno != 0) {
                    view.showToastError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    return;
                }
                // From resolvePoi, poi is the detail POI carrying the tapped POI's search id.
                view.finishWithAddress(1, poi);
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the backup switch state to the server with the inverse of isChecked as the flag.
     * setEmptyVisible follows isChecked on success and reverts to !isChecked on a server error or
     * failure. For example, isChecked true sends false and, on errno 0, calls
     * setEmptyVisible(true).
     */
    public void updateHomeCompany(PoiSelectParam param, final boolean isChecked) {
        if (param == null) {
            return;
        }

        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        addressRemoteApi.setDefault(param, !isChecked, new HttpCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase rpcCommon) {
                // The dialog is closed first, so a null result does not leave it open.
                view.dismissProgressDialog();
                // A null result leaves the empty view's visibility unchanged and shows no toast.
                if (rpcCommon == null) {
                    return;
                }
                if (rpcCommon.errno == 0) {
                    view.setEmptyVisible(isChecked);
                } else {
                    view.setEmptyVisible(!isChecked);
                    view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                view.setEmptyVisible(!isChecked);
                view.showToastError(view.getString(R.string.backup_server_home_company_fail));
            }
        });
    }


    /**
     * Sets isNeedCommon on the caller's param, and it stays set for that param's later requests.
     * common_poi reaches the view only when it has entries; failures and empty lists leave the
     * view unchanged.
     */
    public void loadCommonPoiList(PoiSelectParam param) {
        param.isNeedCommon = 1;
        addressRemoteApi.querySuggestions(param, new DataCallback<RpcRecSug>() {

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null && rpcRecSug.common_poi != null
                        && rpcRecSug.common_poi.size() > 0) {
                    view.setCommonPoiList(rpcRecSug.common_poi);
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    /**
     * Deletes poi from the common list. callback.removeItem runs only on success, so callback must
     * be non-null by then. A network failure uses showToastError, while a server error or other
     * failure uses showToastErrorV2.
     */
    public void removeCommonPoi(PoiSelectParam param, final RpcPoi poi, final RemoveItemCallback callback) {
        if (param == null || poi == null) {
            return;
        }
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), false);
        addressRemoteApi.updateCommonAddressForPoi(param, poi, new HttpCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                view.dismissProgressDialogV2();
                // A null result or a non-zero errno is reported and skips the callback.
                if (result == null || result.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                } else {
                    callback.removeItem(poi);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialogV2();
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    /**
     * Turns the search-record switch on or off through SearchRecordApi. On success it reloads
     * recommendations, and only turning the switch on shows a success toast. A server error or
     * failed request sets switchView back to !isOpen and shows the failure toast for that
     * direction.
     */
    public void updateSearchRecordSwitch(final PoiSelectParam param, final boolean isOpen, final SearchRecordSwitchView switchView) {
        view.showProgressDialog(false);
        SearchRecordApi.getInstance().setSearchRecordSwitch(param, isOpen, new DataCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase rpcHttpResultBase) {
                view.dismissProgressDialog();
                if (rpcHttpResultBase != null && rpcHttpResultBase.errno == 0) {
                    if (isOpen) {
                        ToastHelper.showToast(context, R.string.search_record_batch_success);
                    }
                    // 重新请求recom接口 刷新一次搜索记录
                    loadRecommend(param);
                } else {
                    if (isOpen) {
                        ToastHelper.showToast(context, R.string.search_record_batch_open_fail);
                    } else {
                        ToastHelper.showToast(context, R.string.search_record_batch_close_fail);
                    }
                    switchView.setSwitchBtn(!isOpen);
                }
            }

            @Override
            public void onFailure(IOException exp) {
                view.dismissProgressDialog();
                switchView.setSwitchBtn(!isOpen);
                if (isOpen) {
                    ToastHelper.showToast(context, R.string.search_record_batch_open_fail);
                } else {
                    ToastHelper.showToast(context, R.string.search_record_batch_close_fail);
                }
            }
        });
    }

    /**
     * Shows the backup switch only when showAddressSwitch is set and the type is 3 or 4.
     * Recommendations read homeCompanySwitch == 1 from the response, while searches keep
     * view.hasMoreData(), so rpcRecSug is read only when isRecommend is true.
     */
    private void updateSwitchVisibility(PoiSelectParam param, RpcRecSug rpcRecSug, boolean isRecommend) {

        if (!param.showAddressSwitch) {
            view.setBackupServer(false, false);
            return;
        }

        if (param.addressType == 3 || param.addressType == 4) {
            if (isRecommend) {
                // 求交互接口获取开关状态
                view.setBackupServer(true, rpcRecSug.homeCompanySwitch == 1);
            } else {
                // 搜索时不刷新开关状态，沿用视图的数据
                view.setBackupServer(true, view.hasMoreData());
            }
        } else {
            view.setBackupServer(false, false);
        }
    }


    /**
     * Sends updateCommonAddress with the given type and confirms success with a toast. A null or
     * failed result shows a V2 error toast, and a network failure uses the plain error toast
     * instead.
     */
    public void changeAddressType(PoiSelectParam<?, ?> param, final int addressType) {
        if (param == null) {
            return;
        }

        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), true);
        // Works on a copy, so setting addressType does not change the caller's param.
        param = param.copyParam();
        param.addressType = addressType;
        addressRemoteApi.updateCommonAddress(param, new HttpCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                // When the page is finishing, the callback returns before it touches the dialog,
                // toasts or addresses.
                if (view.isFinishing()) return;

                view.dismissProgressDialogV2();
                // Type 3 clears home, and every other type clears company. This happens only when
                // the server reports success.
                if (httpResultBase == null || httpResultBase.errno != 0) {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                    return;
                }
                if (addressType == 3) {
                    view.setHomeAddress((RpcCommonPoi) null);
                } else {
                    view.setCompanyAddress(null);
                }
                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFinishing()) return;

                view.dismissProgressDialogV2();
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }
        });
    }

    public void onPoiChanged(PoiSelectParam<?, ?> param, RpcPoi poi) {

    }

    public void onPoiSelected(PoiSelectParam param, RpcPoi selected) {

    }
    // The bottom list's contract, under this presenter's names.

    /** The page's key, which its SugSource is registered under in AddressManager. */
    @Override
    public void init(int pageKey) {
        setCityId(pageKey);
    }

    @Override
    public void recordPoi(PoiSelectParam<?, ?> param, RpcPoi poi) {
        onPoiSelected(param, poi);
    }

    @Override
    public void onLoadData(PoiSelectParam<?, ?> param) {
        loadRecommend(param);
    }

    @Override
    public void onSearch(PoiSelectParam<?, ?> param, String query, boolean isClickSearchBtn) {
        // isClickSearchBtn becomes search's isAutoComplete, so a button click sends mansearch "1".
        search(param, query, isClickSearchBtn);
    }

    @Override
    public void onCommonAddressTypeClick(PoiSelectParam<?, ?> param, int addressType) {
        changeAddressType(param, addressType);
    }

    @Override
    public void onBackupSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen) {
        // Both onBackupSwitchChanged and the two-argument onSwitchChanged reach updateHomeCompany.
        updateHomeCompany(param, isOpen);
    }

    @Override
    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen, SearchRecordSwitchView switchView) {
        // The three-argument form drives the search-record switch, unlike the two-argument form
        // below, which drives the backup switch.
        updateSearchRecordSwitch(param, isOpen, switchView);
    }

    // The waypoint presenter's names for the same calls (the contract's other version).

    public void clearCommonAddresses(PoiSelectParam param) {
        // Clears home and company through refreshCommonAddress without making any request.
        refreshCommonAddress(param);
    }

    /** A list state: nothing is kept per state here. */
    public void onStatusChanged(int status) {
    }

    public void saveCommonAddressPoi(PoiSelectParam param, RpcPoi poi) {
        // Has an effect only for types 3 and 4, because of the check in saveCommonPoi.
        saveCommonPoi(param, poi);
    }

    public void removeItem(PoiSelectParam param, RpcPoi rpcPoi, RemoveItemCallback callback) {
        removeCommonPoi(param, rpcPoi, callback);
    }

    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean checked) {
        updateHomeCompany(param, checked);
    }

    public void onPoiDismissed(PoiSelectParam<?, ?> param, RpcPoi rpcPoi) {
        onPoiChanged(param, rpcPoi);
    }
}
