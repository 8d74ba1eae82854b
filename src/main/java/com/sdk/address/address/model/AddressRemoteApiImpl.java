/*
 * Implements the remote address API by sending each request to one of two backends and adapting
 * the reply to the caller's ResultCallback or RpcCallback. Suggestions, selections, deletions and
 * raw queries go to a PoiBaseApi built in the constructor. Common-address reads, updates and
 * defaults go to the HomeCompanyManager instance. Before the suggestion, selection and
 * common-address load calls, fillCurrentLocation overwrites param.currentAddress with the device's
 * last valid location, so the caller's param object is changed in place. Suggestion replies go to
 * handlers inherited from AddressRecModel. loadCommonAddress builds a home/company list, and
 * loadCommonAddressForPoi also shows toasts.
 */
package com.sdk.address.address.model;

import android.content.Context;

import com.didi.sdk.util.ToastHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationClient;
import com.sdk.address.R;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.PoiConverter;
import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.homecompany.BatchUpdateResult;
import com.sdk.poibase.homecompany.BatchUpdateCallback;
import com.sdk.poibase.homecompany.HomeCompanyManager;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

public class AddressRemoteApiImpl extends AddressRecModel implements AddressRemoteApi {
    private final String tag = "ADDRESS";
    /**
     * Created once in the constructor; the methods that guard on it return early, without calling
     * the listener, when it is null.
     */
    private PoiBaseApi poiBase;
    private HomeCompanyManager homeCompanyApi;

    /**
     * Builds the PoiBaseApi with the debug flag and keeps the context for location lookups; the
     * callbacks below read strings and show toasts through getContext().
     */
    public AddressRemoteApiImpl(Context context, boolean debug) {
        super(context);
        this.context = context;
        poiBase = PoiBaseFactory.create(context, debug);
        homeCompanyApi = HomeCompanyManager.getInstance(context);
    }

    /**
     * Returns silently, with no callback, when param or poiBase is null. Both outcomes go to the
     * inherited rec handlers along with the address type, city id and resolved user id; the
     * listener is handed to them rather than called here.
     */
    @Override
    public void querySuggestions(final PoiSelectParam param, final ResultCallback<RpcRecSug> listener) {
        if (param == null || poiBase == null) return;
        fillCurrentLocation(param);
        poiBase.removePoiSuggestions(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                handleSuccessRecDataStore(result, param.addressType, param.city_id, resolveUserId(param), listener);
            }

            @Override
            public void onFailure(IOException e) {
                handleFailRecDataStore(param.addressType, param.city_id,
                        resolveUserId(param), listener, e);
            }
        });
    }

    /**
     * Works like querySuggestions but routes to the sug handlers, which also receive param.query.
     * The query is read when the reply arrives, not when the request was sent.
     */
    @Override
    public void loadSuggestions(final PoiSelectParam param, final ResultCallback<RpcRecSug> listener) {
        if (param == null || poiBase == null) return;
        fillCurrentLocation(param);
        poiBase.updatePoiSuggestions(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                handleSuccessSugDataStore(result, param.addressType, param.city_id,
                        resolveUserId(param), param.query, listener);
            }

            @Override
            public void onFailure(IOException e) {
                handleFailSugDataStore(param.addressType, param.city_id,
                        resolveUserId(param), listener, e, param.query);
            }
        });
    }

    /**
     * Forwards the outcome unchanged; a null param, poi or poiBase ends the call with no callback
     * at all.
     */
    @Override
    public void selectPoi(PoiSelectParam param, RpcPoi poi, final ResultCallback<RpcRecSug> callback) {
        if (param == null || poi == null || poiBase == null) return;
        fillCurrentLocation(param);
        poiBase.removePoiSelection(param, poi, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (null != callback) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public RpcCommon getCommonAddress(String type) {
        return homeCompanyApi.getCommonAddress(type);
    }

    /**
     * Turns the suggestion reply into an RpcCommon holding at most two entries, home first and
     * then company, each renamed from string resources. A null reply gives onSuccess(null). A
     * reply with neither poi gives an RpcCommon whose list is empty rather than null.
     */
    @Override
    public void loadCommonAddress(final PoiSelectParam param, final ResultCallback<RpcCommon> listener) {
        if (param == null || poiBase == null) return;
        fillCurrentLocation(param);
        poiBase.getPoiSelectSuggestions(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (listener != null) {
                    if (rpcRecSug == null) {
                        listener.onSuccess(null);
                        return;
                    }
                    RpcCommon common = new RpcCommon();
                    common.commonAddresses = new ArrayList<>();

                    // An entry whose conversion returns null is left out, so the list may hold
                    // only the company entry.
                    RpcCommonPoi home_poi = PoiConverter.toCommonPoi(rpcRecSug.home_poi);
                    if (home_poi != null) {
                        home_poi.name = getContext().getString(R.string.poi_one_address_home);
                        home_poi.type = 3;
                        common.commonAddresses.add(home_poi);
                    }

                    RpcCommonPoi company_poi = PoiConverter.toCommonPoi(rpcRecSug.company_poi);
                    if (company_poi != null) {
                        company_poi.name = getContext().getString(R.string.poi_one_address_company);
                        company_poi.type = 4;
                        common.commonAddresses.add(company_poi);
                    }

                    listener.onSuccess(common);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (null != listener) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * The update goes through HomeCompanyManager rather than poiBase, so only a null param stops
     * it.
     */
    @Override
    public void loadCommonAddressForPoi(final PoiSelectParam param, RpcPoi info, final ResultCallback<RpcCommon> callback) {
        if (param == null) return;
        fillCurrentLocation(param);
        homeCompanyApi.updateCommonAddress(param, info, new BatchUpdateCallback() {
            @Override
            public void onSuccess(BatchUpdateResult batchUpdateResult) {
                // A non-zero param.toastTextRes replaces the default success text; 0 means no
                // override was set.
                ToastHelper.showSuccess(getContext(), param.toastTextRes != 0 ? param.toastTextRes : R.string.poi_one_address_update_address_succ);
                // As in updateCommonAddress, a missing user info callback gives the callback null.
                RpcCommon result = null;
                // The result is read back from HomeCompanyManager by user id after the update, not
                // taken from batchUpdateResult.
                if (param.getUserInfoCallback != null) {
                    result = homeCompanyApi.getCommonAddress(param.getUserInfoCallback.getUserId());
                }
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Network failures get a connectivity message and any other IOException a generic
                // one; the callback still receives the exception after the toast.
                if (NetworkExceptionChecker.isNetworkException(e)) {
                    ToastHelper.showError(getContext(), R.string.poi_one_address_error_net);
                } else {
                    ToastHelper.showError(getContext(), R.string.poi_one_address_error_message);
                }
                if (null != callback) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Does not fill the current location. onSuccess fires for any batch response, with its code
     * and message copied into errno and errmsg, so callers read the outcome from errno.
     */
    @Override
    public void setDefault(PoiSelectParam param, boolean needDelete, final ResultCallback<HttpResultBase> callback) {
        if (param == null) return;
        homeCompanyApi.setDefault(param, needDelete, new BatchUpdateCallback() {

            @Override
            public void onSuccess(BatchUpdateResult batchUpdateResult) {
                if (null != callback) {
                    HttpResultBase result = new HttpResultBase();
                    result.errno = batchUpdateResult.code;
                    result.errmsg = batchUpdateResult.message;
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (null != callback) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Passes the raw suggestion reply through to an RpcCallback. It skips the location fill and
     * the home/company conversion that loadCommonAddress applies to the same request.
     */
    @Override
    public void queryCallback(PoiSelectParam param, final RpcCallback<RpcRecSug> listener) {
        poiBase.getPoiSelectSuggestions(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug suggestions) {
                if (listener != null) {
                    listener.onSuccess(suggestions);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    @Override
    public void updateCommonAddressForPoi(PoiSelectParam param, RpcPoi rpcPoi, final ResultCallback<HttpResultBase> callback) {
        // The AddCollection reply is handed over as an HttpResultBase, which compiles only because
        // AddCollection is a subtype of it.
        poiBase.updatePoiSelection(param, rpcPoi, new RpcCallback<AddCollection>() {
            @Override
            public void onSuccess(AddCollection httpResultBase) {
                if (null != callback) {
                    callback.onSuccess(httpResultBase);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (null != callback) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * On success the listener gets the stored common address for the user id, or null when no user
     * info callback is set. Unlike loadCommonAddressForPoi, it shows no toast and does not fill
     * the location.
     */
    @Override
    public void updateCommonAddress(final PoiSelectParam<?, ?> param, final ResultCallback<HttpResultBase> listener) {
        homeCompanyApi.updateCommonAddress(param, new BatchUpdateCallback() {
            @Override
            public void onSuccess(BatchUpdateResult result) {
                RpcCommon common = null;
                if (param.getUserInfoCallback != null) {
                    common = homeCompanyApi.getCommonAddress(param.getUserInfoCallback.getUserId());
                }
                if (null != listener) {
                    listener.onSuccess(common);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (null != listener) {
                    listener.onFailure(e);
                }
            }
        });
    }

    /**
     * Assigned in the constructor; only fillCurrentLocation reads it, and a null value skips the
     * location fill entirely.
     */
    private final Context context;

    @Override
    public void savePoi(PoiSelectParam param, RpcPoi poi, ResultCallback<String> listener) {

    }

    // Replaces the param's current address with the device location, keeping the known city.
    private void fillCurrentLocation(final PoiSelectParam param) {
        if (context != null) {
            DIDILocation deviceLocation = LocationClient.getInstance(context).getLastLocation();

            // Only a non-null, valid fix replaces the address; otherwise param.currentAddress
            // stays as the caller set it.
            if (null != deviceLocation && deviceLocation.isValid()) {
                // A fresh object replaces the old address, so every field except city id and name
                // is dropped. For example, an old address in city 1 that had a display name
                // becomes the fix's lat/lng with city 1 and no name.
                RpcPoiBaseInfo baseInfo = new RpcPoiBaseInfo();
                baseInfo.lat = deviceLocation.getLatitude();
                baseInfo.lng = deviceLocation.getLongitude();
                // With no previous address, the new one carries only coordinates and no city.
                if (param.currentAddress != null) {
                    baseInfo.city_id = param.currentAddress.city_id;
                    baseInfo.city_name = param.currentAddress.city_name;
                 }
                param.currentAddress = baseInfo;
            }
        }
    }

    /**
     * Also requires poi.base_info. Any failed check returns without calling the listener;
     * otherwise poiBase reports to the listener directly.
     */
    @Override
    public void deleteRecordItem(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> listener) {
        if (param == null || poi == null || poi.base_info == null || poiBase == null) {
            return;
        }
        poiBase.deletePoiSelection(param, poi, listener);
    }
}
