/*
 * Presenter behind an address-picking screen: it fetches recommendations and query suggestions,
 * stamps each returned POI with the response's search id, and pushes lists, tips, hint messages
 * and home/company entries to the AddressView. On every request the sceneType set through
 * setSceneType decides whether AddressManager supplies a PoiService; if it does not, the
 * AddressModel path runs instead, which also applies extend params, the map-entrance switch and
 * the home/company backup state. Failures are split into network exceptions and all others to
 * choose both the tracked error type and the message. Saving, switching and updating home/company
 * addresses go through the model, with a progress dialog shown before the call and dismissed in
 * its callbacks.
 */
package com.sdk.address.address.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.AddressTrack;
import com.sdk.address.address.model.AddressModel;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.view.AddressView;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.CommonAddressHelper;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.SwitchUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.ApiCallback;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiService;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.io.IOException;
import java.util.ArrayList;

public class AddressRecommendPresenter implements AddressApi {
    private static final int REQUEST_CODE = 30022;
    private AddressModel addressModel;
    private AddressView view;
    /**
     * Stays -1 until setSceneType is called; it is read on every request by getPoiService and
     * getExtendParams, so a change only affects requests started afterwards.
     */
    private int sceneType = -1;

    /**
     * The model is built from the context and the isUseOtherClient flag; the view is kept for the
     * presenter's whole life and is used by every callback below.
     */
    public AddressRecommendPresenter(boolean isUseOtherClient, Context context, AddressView view) {
        addressModel = new AddressModelImpl(context, isUseOtherClient);
        this.view = view;
    }

    @Override
    public void setSceneType(int type) {
        this.sceneType = type;
    }

    @Override
    public void loadCommonAddresses(AddressParam
                                            param) {
        // The param is not used; passing null makes showCommonAddresses show the content view,
        // clear both home and company slots, and return early.
        showCommonAddresses(null);
    }

    @Override
    public void loadRecommend(final AddressParam param) {
        // Clears any network error and tips left by an earlier request before the new one starts.
        view.hideNetworkError();
        view.showTips((TipsInfo) null);
        // The elapsed time since this point is sent to AddressTrack as a millisecond string once a
        // successful response arrives.
        final long start = System.currentTimeMillis();

        // A non-null scene service replaces the model path completely, so extendParams,
        // updateHomeCompanyState and the map entrance are never touched on this branch.
        PoiService service = AddressManager.getInstance().getPoiService(sceneType);
        if (service != null) {
            // Passes an empty query here, while searchSuggestion passes the user's text to the
            // same search method.
            service.search("", new ModelCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug recSug) {
                    // Only a non-null response with errno 0 counts as success; anything else is
                    // tracked as service_abnormal and shows the recommendation server-error hint.
                    if (recSug != null && recSug.errno == 0) {
                        AddressTrack.trackRecommendInput(param, recSug, String.valueOf(System.currentTimeMillis() - start));

                        bindCommonAddress(param, recSug);
                        // 绑定searchId
                        ArrayList<RpcPoi> recPoiList = recSug.rec_poi_list;
                        // Copies the response's search_id onto each POI and onto its base_info
                        // when present; selectPoi later carries poi.searchId over to the detailed
                        // result.
                        if (!CollectionUtil.isEmpty(recPoiList)) {
                            for (RpcPoi poi : recPoiList) {
                                poi.searchId = recSug.search_id;
                                if (poi.hasBaseInfo()) {
                                    poi.base_info.searchId = recSug.search_id;
                                }
                            }
                        }

                        // The list is shown even when empty, and the empty case is then tracked as
                        // no_result with a hint added on top.
                        view.showPoiList(true, recSug.getTitle(), recPoiList);
                        if (CollectionUtil.isEmpty(recPoiList)) {
                            AddressTrack.trackError(param, false, AddressTrack.ErrorType.no_result);
                            showHintMessage(param, view.getString(R.string.poi_one_address_error_search));
                        }
                    } else {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                        showHintMessage(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.network_abnormal);
                        showHintMessage(param, view.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                        showHintMessage(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        } else {
            // Writes into the caller's param, and only when the value is non-empty, so an empty
            // value leaves whatever extendParams the param already held.
            final String extendParams = AddressManager.getInstance().getExtendParams(sceneType);
            if (!TextUtils.isEmpty(extendParams)) {
                param.extendParams = extendParams;
            }
            addressModel.getRecSuggestions(param, new ApiCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    // Returns early on a null response or a non-zero errno, so neither the
                    // home/company state nor the list is updated for that response.
                    if (rpcRecSug == null || rpcRecSug.errno != 0) {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                        showHintMessage(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                        return;
                    }
                    AddressTrack.trackRecommendInput(param, rpcRecSug, String.valueOf(System.currentTimeMillis() - start));

                    bindCommonAddress(param, rpcRecSug);
                    // 设置收藏信息
                    updateHomeCompanyState(param, rpcRecSug, true);
                    // 绑定searchId
                    ArrayList<RpcPoi> recPoiList = rpcRecSug.rec_poi_list;
                    if (!CollectionUtil.isEmpty(recPoiList)) {
                        for (RpcPoi poi : recPoiList) {
                            poi.searchId = rpcRecSug.search_id;
                            if (poi.hasBaseInfo()) {
                                poi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    }
                    view.showPoiList(true, rpcRecSug.getTitle(), recPoiList);
                    boolean mapEntranceVisible;
                    // The map entrance is only set when the list has items; an empty list leaves
                    // its visibility as it was.
                    if (CollectionUtil.isEmpty(recPoiList)) {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.no_result);
                        showHintMessage(param, view.getString(R.string.poi_one_address_error_search));
                    } else {
                        view.showContentView();
                        // 目的地，outside，且开关支持
                        mapEntranceVisible = SwitchUtil.isOn("rec_switch", param.isDispalyDestinationMapEntrance) &&
                                param.addressType == 2 && !param.isGlobalRequest;
                        view.setMapEntranceVisible(mapEntranceVisible);
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // On failure the entrance is hidden under the same switch and non-global
                    // condition, whatever the addressType is.
                    if (SwitchUtil.isOn("rec_switch", param.isDispalyDestinationMapEntrance) && !param.isGlobalRequest) {
                        view.setMapEntranceVisible(false);
                    }
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.network_abnormal);
                        showHintMessage(param, view.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, false, AddressTrack.ErrorType.service_abnormal);
                        showHintMessage(param, view.getString(R.string.poi_one_address_fastframe_server_error_rec));
                    }
                }
            });
        }
    }

    /**
     * 更新home、company模块的状态
     * @param isRec 是否来自推荐接口（true：推荐接口，false：模糊搜索接口）
     */
    private void updateHomeCompanyState(AddressParam param, RpcRecSug rpcRecSug, boolean isRec) {
        // With showAddressSwitch off, both backup flags are false whatever the response says.
        if (!param.showAddressSwitch) {
            view.setBackupServer(false, false);
            return;
        }

        // Only address types 3 and 4 turn the first flag on. The second flag comes from
        // homeCompanySwitch == 1 for recommendations, or from view.hasMoreData() for suggestions;
        // for example type 3 with homeCompanySwitch 0 gives setBackupServer(true, false).
        if (3 == param.addressType || 4 == param.addressType) {
            if (isRec) {
                view.setBackupServer(true, (rpcRecSug.homeCompanySwitch == 1));
            } else {
                view.setBackupServer(true, view.hasMoreData());
            }
        } else {
            view.setBackupServer(false, false);
        }
    }


    /**
     * 展示常用地址
     */
    private void bindCommonAddress(AddressParam param, RpcRecSug rpcRecSug) {
        // When hideHomeCompany is set, the block is hidden and no common-address data is built.
        if (param.hideHomeCompany) {
            view.setCommonAddressVisible(false);
            return;
        }

        // Builds the home/company data from the recommendation response; showCommonAddresses then
        // checks its errno and list before using it.
        RpcCommon rpcCommon = CommonAddressHelper.buildCommonAddress(view, rpcRecSug);
        view.setCommonAddressVisible(true);

        showCommonAddresses(rpcCommon);
    }

    /**
     * 展示提示文字
     */
    private void showHintMessage(AddressParam param, String hintMessage) {
        // On errors, home and company are filled from the model's cache for the current user, so
        // param.getUserInfoCallback must be set whenever hideHomeCompany is false.
        if (!param.hideHomeCompany) {
            RpcCommon commonAddresses = addressModel.getCachedAddresses(param.getUserInfoCallback.getUserId());
            showCommonAddresses(commonAddresses);
        }

        // The last argument matches whether common addresses were just shown above.
        view.showSearchError(true, hintMessage, !param.hideHomeCompany);
    }

    /**
     * 模糊搜索
     */
    @Override
    public void searchSuggestion(final AddressParam param, final String query, boolean isManSearch) {
        // Query and mansearch ("1" for a manual search, otherwise "0") are written into the shared
        // param before either request path reads it.
        param.query = query;
        param.mansearch = isManSearch ? "1" : "0";
        view.hideNetworkError();
        // The common-address block is hidden during fuzzy search; loadRecommend brings it back
        // through bindCommonAddress.
        view.setCommonAddressVisible(false);
        final long start = System.currentTimeMillis();

        PoiService service = AddressManager.getInstance().getPoiService(sceneType);
        if (service != null) {
            service.search(query, new ModelCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    // This branch checks rec_poi_list, while the model branch below checks result;
                    // a null response is tracked as service_abnormal and an empty list as
                    // no_result.
                    if (rpcRecSug == null || CollectionUtil.isEmpty(rpcRecSug.rec_poi_list)) {
                        if (rpcRecSug == null) {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        } else {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.no_result);
                        }
                        // The search id is still handed to the view for an empty response, or null
                        // when there is no response.
                        view.setSearchId(rpcRecSug == null ? null : rpcRecSug.search_id);
                        return;
                    }
                    AddressTrack.trackQueryInput(param, rpcRecSug, query, String.valueOf(System.currentTimeMillis() - start));

                    // 绑定searchId
                    if (!CollectionUtil.isEmpty(rpcRecSug.rec_poi_list))
                        for (RpcPoi poi : rpcRecSug.rec_poi_list) {
                            poi.searchId = rpcRecSug.search_id;
                            if (poi.hasBaseInfo()) {
                                poi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    view.showContentView();
                    // Tips are only shown when present; nothing here hides tips from an earlier
                    // response.
                    if (rpcRecSug.tips_info != null) {
                        view.setTipsVisible(true);
                        view.showTips(rpcRecSug.tips_info);
                    }
                    view.showPoiList(false, rpcRecSug.getTitle(), rpcRecSug.rec_poi_list);
                }

                @Override
                public void onFailure(IOException e) {
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.network_abnormal);
                        showError(view.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                // Unlike the model branch's showError, this one does not set a search status.
                private void showError(String error) {
                    view.showSearchError(false, error, false);
                }
            });
        } else {
            final String extendParams = AddressManager.getInstance().getExtendParams(sceneType);
            if (!TextUtils.isEmpty(extendParams)) {
                param.extendParams = extendParams;
            }
            addressModel.getSuggestions(param, new ApiCallback<RpcRecSug>() {
                @Override
                public void onSuccess(RpcRecSug rpcRecSug) {
                    if (rpcRecSug == null || CollectionUtil.isEmpty(rpcRecSug.result)) {
                        if (rpcRecSug == null) {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        } else {
                            AddressTrack.trackError(param, true, AddressTrack.ErrorType.no_result);
                        }
                        view.setSearchId(rpcRecSug == null ? null : rpcRecSug.search_id);
                        // Search status is set to 2 for a null or empty response, 0 after a list
                        // is shown and 1 on failure.
                        view.setSearchStatus(2);
                        return;
                    }
                    AddressTrack.trackQueryInput(param, rpcRecSug, query, String.valueOf(System.currentTimeMillis() - start));

                    // 绑定searchId
                    if (!CollectionUtil.isEmpty(rpcRecSug.result))
                        for (RpcPoi poi : rpcRecSug.result) {
                            poi.searchId = rpcRecSug.search_id;
                            if (poi.hasBaseInfo()) {
                                poi.base_info.searchId = rpcRecSug.search_id;
                            }
                        }
                    // For suggestions the second backup flag comes from view.hasMoreData() rather
                    // than from the response.
                    view.showContentView();
                    // 设置收藏信息
                    updateHomeCompanyState(param, rpcRecSug, false);
                    if (rpcRecSug.tips_info != null) {
                        view.setTipsVisible(true);
                        view.showTips(rpcRecSug.tips_info);
                    }

                    // Uses the sug_switch key, where loadRecommend uses rec_switch, and is set on
                    // every non-empty suggestion response.
                    boolean mapEntranceVisible = SwitchUtil.isOn("sug_switch", param.isDispalyDestinationMapEntrance) &&
                            param.addressType == 2 && !param.isGlobalRequest;
                    view.setMapEntranceVisible(mapEntranceVisible);
                    view.showPoiList(false, rpcRecSug.getTitle(), rpcRecSug.result);
                    view.setSearchStatus(0);
                }

                @Override
                public void onFailure(IOException e) {
                    if (SwitchUtil.isOn("sug_switch", param.isDispalyDestinationMapEntrance) && !param.isGlobalRequest) {
                        view.setMapEntranceVisible(false);
                    }
                    if (NetworkExceptionChecker.isNetworkException(e)) {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.network_abnormal);
                        showError(view.getString(R.string.poi_one_address_error_net));
                    } else {
                        AddressTrack.trackError(param, true, AddressTrack.ErrorType.service_abnormal);
                        showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                    }
                }

                private void showError(String error) {
                    view.showSearchError(false, error, false);
                    view.setSearchStatus(1);
                }
            });
        }
    }

    /**
     * 选择地址。
     */
    @Override
    public void selectPoi(final AddressParam param, final RpcPoi poi) {
        // Asks the model for details of the chosen POI and uses only the first entry of result; a
        // null or empty result just records the search id and does not finish.
        addressModel.getSuggestionsForPoi(param, poi, new ApiCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug == null || CollectionUtil.isEmpty(rpcRecSug.result)) {
                    view.setSearchId(rpcRecSug == null ? null : rpcRecSug.search_id);
                    return;
                }
                RpcPoi poi1 = rpcRecSug.result.get(0);
                // Keeps the search id stamped on the selected list item, since the detailed POI
                // comes from a separate response.
                poi1.searchId = poi.searchId;
                // Types 3 and 4 are saved as common addresses first, and finishing then happens in
                // saveCommonAddress's success callback; every other type finishes at once with
                // code 1.
                if (param.addressType == 3 ||
                        param.addressType == 4) {
                    saveCommonAddress(param, poi1);
                } else {
                    view.finishWithAddress(1, poi1);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    showError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    showError(view.getString(R.string.poi_one_address_fastframe_server_error_sug));
                }
            }

            private void showError(String error) {
                view.showSearchError(false, error, false);
            }
        });
    }

    /**
     * 展示常用地址
     */
    private void showCommonAddresses(RpcCommon rpcCommon) {
        // Shows the content view and clears both slots first, so old entries disappear even when
        // the new data is null, has a non-zero errno or has no addresses.
        view.showContentView();
        view.setHomeAddress(null);
        view.setCompanyAddress(null);
        if (rpcCommon == null || rpcCommon.errno != 0 || CollectionUtil.isEmpty(rpcCommon.commonAddresses)) {
            return;
        }
        for (RpcCommonPoi rpcCommonPoi : rpcCommon.commonAddresses) {
            // Entries are matched by name against string resources; null entries and other names
            // are skipped, and if two entries match the same name the later one wins.
            if (rpcCommonPoi != null && view.getString(R.string.poi_one_address_home_param).equals(rpcCommonPoi.name)) {
                view.setHomeAddress(rpcCommonPoi);
            } else if (rpcCommonPoi != null && view.getString(R.string.poi_one_address_company_param).equals(rpcCommonPoi.name)) {
                view.setCompanyAddress(rpcCommonPoi);
            }
        }
    }

    /**
     * 保存常用地址
     */
    @Override
    public void saveCommonAddress(final AddressParam param, final RpcPoi poi) {
        // Any type other than 3 or 4 returns before the dialog, so nothing is shown or sent.
        if (param.addressType != 3 &&
                param.addressType != 4) {
            return;
        }
        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        addressModel.updateAddressForPoi(param, poi, new ApiCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                view.dismissProgressDialog();
                // The returned RpcCommon is not read; the view finishes with the POI that was
                // passed in.
                view.finishWithAddress(1, poi);
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialog();
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                }
            }
        });
    }

    @Override
    public void updateAddress(AddressParam param, final RpcPoi poi) {
        // Returns before the dialog when either argument is null.
        if (param == null || poi == null)
            return;

        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), false);
        addressModel.sendPoiRequest(param, poi, new ApiCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                view.dismissProgressDialogV2();
                // A null result is handled like errno 0 and refreshes the POI; only a non-null
                // result with a non-zero errno shows the error toast.
                if (httpResultBase == null || httpResultBase.errno == 0) {
                    view.refreshPoi(poi);
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.dismissProgressDialogV2();
                // A network failure shows its message through showToastError, and any other
                // failure through showToastErrorV2.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                } else {
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
                }

            }
        });
    }

    /**
     * 请求poi
     */
    @Override
    public void requestPoi(AddressParam param, RpcPoi poi, ModelCallback<HttpResultBase> modelCallback) {
        // Passes straight through to the model; the caller's callback receives the result and no
        // view state changes here.
        addressModel.sendPoi(param, poi, modelCallback);
    }

    @Override
    public void removePoi(AddressParam param, final RpcPoi oldPoi) {
    }

    @Override
    public void switchAddressType(AddressParam param, final int addressType) {
        view.showProgressDialogV2(view.getString(R.string.rec_delete_loading_msg), false);
        // The new addressType is set on a copy rather than on param, and the copy is sent with a
        // null POI.
        AddressParam switchParam = param.copy();
        switchParam.addressType = addressType;
        addressModel.updateAddress(switchParam, null, new ApiCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                // When the view is finishing, the callback returns without dismissing the dialog
                // or showing a toast.
                if (view.isFinishing()) return;

                view.dismissProgressDialogV2();
                // Type 3 clears the home slot; any other value, such as 4, clears the company
                // slot.
                if (addressType == 3) {
                    view.setHomeAddress(null);
                } else {
                    view.setCompanyAddress(null);
                }
                view.showToastComplete(view.getString(R.string.infor_delete_success));
            }

            @Override
            public void onFailure(IOException e) {
                if (view.isFinishing()) return;

                view.dismissProgressDialogV2();

                if (NetworkExceptionChecker.isNetworkException(e))
                    view.showToastError(view.getString(R.string.rec_delete_net_error_msg));
                else
                    view.showToastErrorV2(view.getString(R.string.rec_delete_error_msg));
            }
        });
    }

    @Override
    public void updateHomeCompany(final AddressParam param, final boolean isShow) {
        if (param == null) {
            return;
        }

        view.showProgressDialog(view.getString(R.string.poi_one_address_waiting), true);
        // The address param is converted to a POI select param before the switch request is sent.
        addressModel.setHomeCompanySwitch(PoiParamConverter.toPoiSelectParam(param), isShow,
                new ApiCallback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase httpResultBase) {
                        // A null result returns after the progress dialog is dismissed.
                        view.dismissProgressDialog();
                        if (httpResultBase == null) {
                            return;
                        }
                        // Example: isShow true with errno 0 sets empty visibility to true; with a
                        // non-zero errno it sets false and shows the failure toast.
                        if (httpResultBase.errno == 0) {
                            view.setEmptyVisible(isShow);
                        } else {
                            view.setEmptyVisible(!isShow);
                            view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.dismissProgressDialog();
                        // A request failure is treated like a non-zero errno: visibility goes to
                        // the opposite of isShow and the same failure toast is shown.
                        view.setEmptyVisible(!isShow);
                        view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                    }
                });
    }


}
