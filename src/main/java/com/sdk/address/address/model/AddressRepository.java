/*
 * Implements IAddressModel by sending POI recommendation, suggestion, selection and submit
 * requests to a remote PoiBaseApi, and home/company address updates and refreshes to the shared
 * HomeCompanyManager. Common-address results can also be cached as JSON in KeyValueStore under
 * prefixed keys. Before most network calls, the device's last valid location is written into the
 * request's currentAddress. Results reach callers through ResultCallback. When the inherited
 * recStoreEnabled flag is set, recommendation and suggestion outcomes are routed through inherited
 * store handlers instead. Most request methods return silently on a null param or a missing remote
 * source, so their callback is never invoked.
 */
package com.sdk.address.address.model;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.security.safecollector.SafeCollector;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.address.R;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.PoiConverter;
import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.store.KeyValueStore;
import com.sdk.poibase.homecompany.BatchUpdateResult;
import com.sdk.poibase.homecompany.BatchUpdateCallback;
import com.sdk.poibase.homecompany.HomeCompanyManager;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResponseListener;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Extends AddressRecModel, which supplies recStoreEnabled, resolveUserId and the rec/sug store
 * handlers that this class delegates to.
 */
public class AddressRepository extends AddressRecModel implements IAddressModel {

    private static final String TAG = "PoiSelectAddressModelr";

    /**
     * Created once in the constructor; request methods that use it check it for null first.
     */
    private PoiBaseApi remoteDataSource;

    /**
     * Per-context instance that backs saveHomeCompany and requestCommonAddresses; after a
     * successful call it is read again by user id to build the result.
     */
    private HomeCompanyManager homeCompanyStore;

    /**
     * Prepended to the caller's key by both readCachedCommon and saveCachedCommon, so key "123" is
     * stored as "ADDRESS123"; both methods must share it or reads miss writes.
     */
    private final String addressCachePrefix = "ADDRESS";
    /**
     * Built from the package name and version code, so for package p and version code 42 the key
     * is "cityListKey_of_p_42".
     */
    private final String cityListKey;

    /**
     * Held for location lookups; fillCurrentLocation does nothing while it is null.
     */
    private final Context context;

    public AddressRepository(Context context, boolean isOpenServer) {
        super(context);
        this.context = context;
        // The isOpenServer flag is passed unchanged to the factory, which picks the remote data
        // source.
        remoteDataSource = PoiBaseFactory.create(context, isOpenServer);
        homeCompanyStore = HomeCompanyManager
                .getInstance(context);

        cityListKey = "cityListKey_of_"
                + SafeCollector.getPackageName(context.getApplicationContext())
                + "_" + SystemUtil.getVersionCode();
    }

    @Override
    public void requestRecommendations(final PoiSelectParam poiSelectParam,
            final ResultCallback<RpcRecSug> rpcRecSugCallback) {
        // Returning here means rpcRecSugCallback is never called, neither success nor failure.
        if (poiSelectParam == null || remoteDataSource == null) {
            return;
        }
        // Runs before the request is built, so the request carries the newest valid location fix.
        fillCurrentLocation(poiSelectParam);
        remoteDataSource.removePoiSuggestions(poiSelectParam, new
                ResponseListener<RpcRecSug>() {

                    @Override
                    public void onSuccess(RpcRecSug body) {
                        if (recStoreEnabled) {
                            // With the store enabled, the body goes to the inherited handler along
                            // with the address type, city id and resolved user id, and that
                            // handler receives the callback instead of it being called here.
                            AddressRepository.this.handleSuccessRecDataStore(body,
                                    poiSelectParam.addressType,
                                    poiSelectParam.city_id,
                                    resolveUserId(poiSelectParam),
                                    rpcRecSugCallback);
                        } else {
                            if (rpcRecSugCallback != null) {
                                rpcRecSugCallback.onSuccess(body);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        // The failure path mirrors success: with the store enabled the inherited
                        // handler gets the exception and the callback; otherwise the exception is
                        // forwarded directly.
                        if (recStoreEnabled) {
                            AddressRepository.this.handleFailRecDataStore(
                                    poiSelectParam.addressType,
                                    poiSelectParam.city_id,
                                    resolveUserId(poiSelectParam),
                                    rpcRecSugCallback, exception);
                        } else {
                            if (rpcRecSugCallback != null) {
                                rpcRecSugCallback.onFailure(exception);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestSuggestions(final PoiSelectParam poiSelectParam,
            final ResultCallback<RpcRecSug> rpcRecSugCallback) {
        if (poiSelectParam == null || remoteDataSource == null) {
            return;
        }
        fillCurrentLocation(poiSelectParam);
        remoteDataSource.updatePoiSuggestions(poiSelectParam, new
                ResponseListener<RpcRecSug>() {

                    @Override
                    public void onSuccess(RpcRecSug body) {
                        if (recStoreEnabled) {
                            // Same routing as requestRecommendations, except that the query text
                            // is also passed to the suggestion handler.
                            AddressRepository.this.handleSuccessSugDataStore(body,
                                    poiSelectParam.addressType,
                                    poiSelectParam.city_id,
                                    resolveUserId(poiSelectParam),
                                    poiSelectParam.query,
                                    rpcRecSugCallback);
                        } else {
                            if (rpcRecSugCallback != null) {
                                rpcRecSugCallback.onSuccess(body);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        if (recStoreEnabled) {
                            AddressRepository.this.handleFailSugDataStore(
                                    poiSelectParam.addressType,
                                    poiSelectParam.city_id,
                                    resolveUserId(poiSelectParam),
                                    rpcRecSugCallback,
                                    exception, poiSelectParam.query);
                        } else {
                            if (rpcRecSugCallback != null) {
                                rpcRecSugCallback.onFailure(exception);
                            }
                        }
                    }
                });
    }


    @Override
    public void requestPoiRecommendations(PoiSelectParam poiSelectParam, RpcPoi rpcPoi,
            final ResultCallback<RpcRecSug> rpcRecSugCallback) {
        // Also requires rpcPoi. The response bypasses the rec/sug store and is always passed
        // straight to the callback.
        if (poiSelectParam == null || rpcPoi == null || remoteDataSource == null) {
            return;
        }
        fillCurrentLocation(poiSelectParam);
        remoteDataSource.removePoiSelection(poiSelectParam, rpcPoi, new
                ResponseListener<RpcRecSug>() {

                    @Override
                    public void onSuccess(RpcRecSug body) {
                        if (rpcRecSugCallback != null) {
                            rpcRecSugCallback.onSuccess(body);
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        if (rpcRecSugCallback != null) {
                            rpcRecSugCallback.onFailure(exception);
                        }
                    }
                });
    }


    @Override
    public void updateCommonAddress(PoiSelectParam poiSelectParam,
            final ResultCallback<RpcCommon> addressLabelCallback) {
        if (poiSelectParam == null || remoteDataSource == null) {
            return;
        }
        fillCurrentLocation(poiSelectParam);
        // Builds a common-address list from the home_poi and company_poi fields of a suggestion
        // response, instead of calling a dedicated common-address endpoint.
        remoteDataSource.getPoiSelectSuggestions(poiSelectParam, new
                ResponseListener<RpcRecSug>() {

                    @Override
                    public void onSuccess(RpcRecSug body) {
                        if (addressLabelCallback != null) {
                            RpcCommon commonResponse = null;
                            // A null body is reported as success with a null RpcCommon, not as a
                            // failure.
                            if (body == null) {
                                addressLabelCallback.onSuccess(commonResponse);
                                return;
                            }
                            commonResponse = new RpcCommon();
                            commonResponse.commonAddresses = new ArrayList<>();

                            // Home is added before company, so the list holds zero, one or two
                            // entries in that order; a null conversion skips the entry.
                            RpcCommonPoi homePoi = PoiConverter.toCommonPoi(body.home_poi);
                            if (homePoi != null) {
                                // The server name is replaced with a localized label, and type 3
                                // marks home while type 4 marks company.
                                homePoi.name = getContext().getString(R.string.poi_one_address_home);
                                homePoi.type = 3;
                                commonResponse.commonAddresses.add(homePoi);
                            }

                            RpcCommonPoi companyPoi = PoiConverter.toCommonPoi(body.company_poi);
                            if (companyPoi != null) {
                                companyPoi.name = getContext().getString(R.string.poi_one_address_company);
                                companyPoi.type = 4;
                                commonResponse.commonAddresses.add(companyPoi);
                            }
                            addressLabelCallback.onSuccess(commonResponse);
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        if (addressLabelCallback != null) {
                            addressLabelCallback.onFailure(exception);
                        }
                    }
                });
    }


    @Override
    public void saveHomeCompany(PoiSelectParam poiSelectParam, final RpcPoi rpcPoi,
            final ResultCallback<RpcCommon> addressLabelCallback) {
        // Only the param is checked; homeCompanyStore is always assigned in the constructor.
        if (poiSelectParam == null) {
            return;
        }
        fillCurrentLocation(poiSelectParam);
        homeCompanyStore.updateCommonAddress(poiSelectParam, rpcPoi, new
                BatchUpdateCallback() {
                    @Override
                    public void onSuccess(
                            BatchUpdateResult body) {
                        // The success toast is shown before the callback runs, so it appears even
                        // when addressLabelCallback is null.
                        ToastHelper.showSuccessToast(getContext(),
                                R.string.poi_one_address_update_address_succ);
                        // Without getUserInfoCallback, no user id is available, so the callback
                        // receives an empty RpcCommon instead of a store lookup.
                        RpcCommon rpcCommon = new RpcCommon();
                        if (poiSelectParam.getUserInfoCallback != null) {
                            rpcCommon = homeCompanyStore.getCommonAddress(
                                    poiSelectParam.getUserInfoCallback.getUserId());
                        }
                        if (addressLabelCallback != null) {
                            addressLabelCallback.onSuccess(rpcCommon);
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        // Network exceptions get a network-specific toast and all other exceptions
                        // get a generic one; the exception is forwarded afterwards either way.
                        if (NetworkExceptionChecker.isNetworkException(exception)) {
                            ToastHelper.showErrorToast(getContext(),
                                    R.string.poi_one_address_error_net);
                        } else {
                            ToastHelper.showErrorToast(getContext(),
                                    R.string.poi_one_address_error_message);
                        }
                        if (addressLabelCallback != null) {
                            addressLabelCallback.onFailure(exception);
                        }
                    }
                });
    }


    @Override
    public void requestCommonAddresses(PoiSelectParam poiSelectParam, String typeList,
            final ResultCallback<RpcCommon> addressLabelCallback) {
        if (poiSelectParam == null) {
            return;
        }
        fillCurrentLocation(poiSelectParam);
        // The result is not taken from batchUpdateResult; after the refresh, the stored common
        // address for the user is read back.
        homeCompanyStore.refresh(poiSelectParam, new BatchUpdateCallback() {
            @Override
            public void onSuccess(
                    BatchUpdateResult batchUpdateResult) {

                RpcCommon rpcCommon = new RpcCommon();
                // 读取缓存
                if (poiSelectParam.getUserInfoCallback != null) {
                    rpcCommon = homeCompanyStore.getCommonAddress(
                            poiSelectParam.getUserInfoCallback.getUserId());
                }

                if (addressLabelCallback != null) {
                    addressLabelCallback.onSuccess(rpcCommon);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (addressLabelCallback != null) {
                    addressLabelCallback.onFailure(e);
                }
            }
        });

    }


    @Override
    public RpcCommon readCachedCommon(String params) {
        // An empty default means that a missing key and an empty stored value both return null.
        String city = KeyValueStore.getInstance(getContext())
                .getString(addressCachePrefix + params, "");
        if (TextUtils.isEmpty(city)) {
            return null;
        }

        RpcCommon rpcCommon = null;
        Gson gson = new Gson();
        // Malformed JSON is caught and logged, and null is returned, the same as a cache miss.
        try {
            rpcCommon = gson.fromJson(city, RpcCommon.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return rpcCommon;
    }


    @Override
    public void saveCachedCommon(String params, RpcCommon rpcCommon) {
        params = addressCachePrefix + params;
        KeyValueStore poiSelectParamStore = KeyValueStore.getInstance(getContext());
        // Passing null deletes the entry, so the next readCachedCommon for that key returns null.
        if (rpcCommon == null) {
            poiSelectParamStore.remove(params);
        } else {
            Gson gson = new Gson();
            String storedData = gson.toJson(rpcCommon);
            poiSelectParamStore.putString(params, storedData);
        }
    }


    @Override
    public void reportPoiSelected(PoiSelectParam poiSelectParam, RpcPoi rpcPoi) {
        if (poiSelectParam == null || rpcPoi == null || remoteDataSource == null) {
            return;
        }
        // Fire-and-forget: both listener methods are empty, so neither success nor failure reaches
        // the caller.
        remoteDataSource
                .recordPoiSelection(poiSelectParam, rpcPoi, new ResponseListener<HttpResultBase>() {

                    @Override
                    public void onSuccess(HttpResultBase body) {

                    }

                    @Override
                    public void onFailure(IOException exception) {

                    }
                });
    }

    /**
     * Replaces currentAddress with a new object holding the fix's lat/lng and the previous
     * city_id/city_name. For example, an old address of city 1 at (0,0) and a fix at (39.9,116.4)
     * give city 1 at (39.9,116.4). With no valid fix, currentAddress is left untouched.
     */
    private void fillCurrentLocation(PoiSelectParam params) {
        if (context != null) {
            DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
            if (location != null && location.isValid()) {
                RpcPoiBaseInfo address = new RpcPoiBaseInfo();
                address.lat = location.getLatitude();
                address.lng = location.getLongitude();

                if (params.currentAddress != null) {
                    address.city_id = params.currentAddress.city_id;
                    address.city_name = params.currentAddress.city_name;
                }
                params.currentAddress = address;
            }
        }
    }

    @Override
    public void submitPoi(PoiSelectParam poiSelectParam, RpcPoi rpcPoi,
            final ResultCallback<HttpResultBase> callback) {
        // Unlike the other request methods, this one does not fill the current location first, and
        // it forwards the result and exception unchanged.
        remoteDataSource
                .savePoiSelection(poiSelectParam, rpcPoi, new ResponseListener<HttpResultBase>() {

                    @Override
                    public void onSuccess(HttpResultBase body) {
                        if (callback != null) {
                            callback.onSuccess(body);
                        }
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        if (callback != null) {
                            callback.onFailure(exception);
                        }
                    }
                });
    }

    @Override
    public void requestCityList(PoiSelectParam request, final ResultCallback<String> callback) {
    }

}
