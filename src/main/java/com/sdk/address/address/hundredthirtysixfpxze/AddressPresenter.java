/*
 * Connects the common-address page view to AddressModelImpl. Each action checks its
 * PoiSelectParam, shows a progress dialog and calls the model asynchronously. The ResultCallback
 * then dismisses the dialog and pushes the outcome to the view. Loading fetches both the address
 * list and the home/company switch state, deleting replaces the list with the model's reply, and
 * refreshing reads the model's cache with no dialog. Changing the switch sets the view to
 * !isSwitch whenever the model fails.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.presenter.CommonAddressPresenter;
import com.sdk.address.address.view.CommonAddressView;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import java.io.IOException;

public class AddressPresenter implements CommonAddressPresenter {

    /**
     * Address list page View
     */
    private CommonAddressView view;

    /**
     * Address information related interface
     */
    private AddressModelImpl model = null;

    /**
     * Construction Method
     *
     * @param context        Context
     * @param view           View object
     * @param isUseCacheData passed on to the model; tells whether cached address data may be used
     */
    public AddressPresenter(Context context, CommonAddressView view, boolean isUseCacheData) {
        this.model = new AddressModelImpl(context, isUseCacheData);
        this.view = view;
    }

    @Override
    public void loadCommonAddresses(final PoiSelectParam param) {
        // A null param shows the empty state without calling the model, while the delete and
        // switch actions simply return.
        if (param == null) {
            view.showEmptyView();
            return;
        }
        view.showProgressDialog(true);

        model.getHomeCompanyAddresses(param, new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                view.dismissProgressDialog();
                view.showContentView();
                // Set whether there is home company switch
                view.setHomeCompanySwitch(rpcCommon != null && rpcCommon.homeCompanySwitch == 1);
                view.setCommonAddresses(rpcCommon == null ? null : rpcCommon.commonAddresses);
            }

            @Override public void onFailure(IOException e) {
                view.dismissProgressDialog();
                view.showEmptyView();
                // Network failures and all other IOExceptions get different messages, and both
                // leave the empty view showing.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    view.showToastError(view.getString(R.string.poi_one_address_error_net));
                } else {
                    view.showToastError(view.getString(R.string.poi_one_address_error_message));
                }
            }
        });
    }

    @Override
    public void refreshCommonAddresses(PoiSelectParam param) {
        // Reads the model's cache synchronously by the user's id, with no progress dialog, and a
        // null result is passed on as a null list.
        RpcCommon rpcCommon = model.getCachedAddresses(param.getUserInfoCallback.getUserId());
        view.setCommonAddresses(rpcCommon == null ? null : rpcCommon.commonAddresses);
    }

    @Override
    public void deleteCommonAddress(PoiSelectParam param, String cityId) {

        if (param == null) {
            return;
        }
        view.showProgressDialog(true);

        // The delete is sent through updateCommonAddress with the cityId, and the returned
        // RpcCommon replaces the list shown.
        model.updateCommonAddress(param, cityId,
                new ResultCallback<RpcCommon>() {
                    @Override
                    public void onSuccess(RpcCommon rpcCommon) {
                        view.dismissProgressDialog();
                        view.showContentView();
                        view.setCommonAddresses(rpcCommon == null ? null
                                : rpcCommon.commonAddresses);
                    }

                    @Override public void onFailure(IOException e) {
                        view.dismissProgressDialog();
                        // Unlike a failed load, a failed delete keeps the current content rather
                        // than switching to the empty view.
                        if (NetworkExceptionChecker.isNetworkException(e)) {
                            view.showToastError(view.getString(R.string.poi_one_address_error_net));
                        } else {
                            view.showToastError(view.getString(R.string.poi_one_address_error_message));
                        }
                    }
                });
    }

    @Override
    public void updateBackupServer(PoiSelectParam param, final boolean isSwitch) {
        if (param == null) {
            return;
        }
        view.showProgressDialog(true);
        // Sends isSwitch to the model's home/company switch setting, and the reply decides which
        // value the view ends up showing.
        model.setHomeCompanySwitch(param, isSwitch,
                new ResultCallback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase result) {
                        view.dismissProgressDialog();
                        // A null result is treated as a failure and reverts the switch.
                        if (result == null) {
                            view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                            view.setHomeCompanySwitch(!isSwitch);
                            return;
                        }
                        // errno 0 confirms isSwitch. Any other errno, for example 1, shows the
                        // failure toast and sets !isSwitch, so a failed attempt to turn the switch
                        // on leaves it off.
                        if (result.errno == 0) {
                            view.setHomeCompanySwitch(isSwitch);
                        } else {
                            view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                            view.setHomeCompanySwitch(!isSwitch);
                        }
                    }

                    @Override public void onFailure(IOException e) {
                        view.dismissProgressDialog();
                        view.showToastError(view.getString(R.string.backup_server_home_company_fail));
                        // Restore the previous switch state
                        view.setHomeCompanySwitch(!isSwitch);
                    }
                });
    }
}
