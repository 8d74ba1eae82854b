/*
 * Adapts a PoiService built by PoiBaseFactory and the shared HomeCompanyRepository to the
 * callback-based AddressModel interface. The lookup methods forward a request to PoiService and
 * relay each ModelCallback result to the caller's ResultCallback, skipping the relay when the
 * caller passed no callback. Two of them reshape the returned RpcRecSug into an RpcCommon list
 * holding at most a home entry and a company entry. The update methods go through the repository
 * and, once a batch succeeds, read the refreshed common addresses back from it by user id. Most
 * methods return silently, with no callback at all, when their request parameter is null.
 */
package com.sdk.address.address.model;

import android.content.Context;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.PoiConverter;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiService;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.homecompany.BatchUpdateResult;
import com.sdk.poibase.homecompany.BatchUpdateCallback;
import com.sdk.poibase.homecompany.HomeCompanyRepository;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

/**
 * BaseModel supplies getContext(), which the callbacks below use for string resources and toasts.
 */
public class AddressModelImpl extends BaseModel implements AddressModel {

    /**
     * Created once in the constructor; the lookup methods check it for null before using it.
     */
    private PoiService poiModel;
    /**
     * Obtained from HomeCompanyRepository.getInstance; the update methods write through it and
     * then read the resulting addresses back from it instead of from the batch result.
     */
    private HomeCompanyRepository homeCompanyCache;
    private final String moduleName = "ADDRESS";

    /**
     * supportStore is passed unchanged to PoiBaseFactory.create and decides which PoiService is
     * built.
     */
    public AddressModelImpl(Context context, boolean supportStore) {
        super(context);
        poiModel = PoiBaseFactory.create(context, supportStore);
        homeCompanyCache = HomeCompanyRepository.getInstance(context);
    }

    @Override
    public void getSuggestions(AddressParam param, final ResultCallback<RpcRecSug> callback) {
        if (param == null) {
            return;
        }
        if (poiModel == null) {
            return;
        }
        poiModel.searchAddress(param, new ModelCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getRecSuggestions(AddressParam param, final ResultCallback<RpcRecSug> callback) {
        if (param == null) {
            return;
        }

        if (poiModel == null) {
            return;
        }
        poiModel.getAddressSuggestions(param, new ModelCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 刷新具体的poi联想数据
     */
    @Override
    public void getSuggestionsForPoi(AddressParam param, RpcPoi poi, final ResultCallback<RpcRecSug> callback) {
        // Both the request and the poi are required; if either is null, nothing is sent and no
        // callback fires.
        if (param == null || poi == null) {
            return;
        }
        if (poiModel == null) {
            return;
        }
        // geocodePoi answers with an RpcRecSug, which is handed on without conversion.
        poiModel.geocodePoi(param, poi, new ModelCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getCommonAddresses(final AddressParam param, final ResultCallback<RpcCommon> callback) {
        if (param == null) {
            return;
        }
        if (poiModel == null) {
            return;
        }

        poiModel.deleteAddressSuggestions(param, new ModelCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug data) {
                if (callback != null) {
                    // An empty response is reported as success with a null value, not as a
                    // failure, so callers must handle a null RpcCommon.
                    if (data == null) {
                        callback.onSuccess(null);
                        return;
                    }
                    // The list is filled home first, then company. Example: if home_poi converts
                    // and company_poi converts to null, the list holds one entry with type 3 and
                    // the localized home name.
                    RpcCommon rpcCommon = new RpcCommon();
                    rpcCommon.commonAddresses = new ArrayList<>();
                    RpcCommonPoi homePoi = PoiConverter.toCommonPoi(data.home_poi);
                    if (homePoi != null) {
                        homePoi.name = getContext().getString(R.string.poi_one_address_home);
                        // Home entries get type 3 and company entries type 4, and each name is
                        // overwritten with a string resource whatever the converted poi carried.
                        homePoi.type = 3;
                        rpcCommon.commonAddresses.add(homePoi);
                    }
                    RpcCommonPoi companyPoi = PoiConverter.toCommonPoi(data.company_poi);
                    if (companyPoi != null) {
                        companyPoi.name = getContext().getString(R.string.poi_one_address_company);
                        companyPoi.type = 4;
                        rpcCommon.commonAddresses.add(companyPoi);
                    }
                    // The switch is copied even when both conversions yield null and the list
                    // stays empty.
                    rpcCommon.homeCompanySwitch = data.homeCompanySwitch;
                    callback.onSuccess(rpcCommon);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Builds the same home/company RpcCommon as getCommonAddresses, but starts from a
     * PoiSelectParam sent to getPoiSelectSuggestions; it is not part of the AddressModel
     * interface.
     */
    public void getHomeCompanyAddresses(PoiSelectParam selectParam, final ResultCallback<RpcCommon> callback) {
        if (selectParam == null) {
            return;
        }
        if (poiModel == null) {
            return;
        }

        poiModel.getPoiSelectSuggestions(selectParam,
                new ModelCallback<RpcRecSug>() {
                    @Override
                    public void onSuccess(RpcRecSug data) {
                        if (callback != null) {
                            // As above, a null response becomes onSuccess(null) rather than a
                            // failure.
                            if (data == null) {
                                callback.onSuccess(null);
                                return;
                            }
                            RpcCommon rpcCommon = new RpcCommon();
                            rpcCommon.commonAddresses = new ArrayList<>();
                            RpcCommonPoi homePoi = PoiConverter.toCommonPoi(data.home_poi);
                            if (homePoi != null) {
                                homePoi.name = getContext().getString(R.string.poi_one_address_home);
                                homePoi.type = 3;
                                rpcCommon.commonAddresses.add(homePoi);
                            }
                            RpcCommonPoi companyPoi = PoiConverter.toCommonPoi(data.company_poi);
                            if (companyPoi != null) {
                                companyPoi.name = getContext().getString(R.string.poi_one_address_company);
                                companyPoi.type = 4;
                                rpcCommon.commonAddresses.add(companyPoi);
                            }
                            rpcCommon.homeCompanySwitch = data.homeCompanySwitch;
                            callback.onSuccess(rpcCommon);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                }
        );
    }


    @Override
    public void updateAddressForPoi(final AddressParam param, RpcPoi poi, final ResultCallback<RpcCommon> callback) {
        if (param == null) {
            return;
        }
        homeCompanyCache.updateAddress(PoiParamConverter.toPoiSelectParam(param), poi,
                new BatchUpdateCallback() {
                    @Override
                    public void onSuccess(BatchUpdateResult result) {
                        ToastHelper.showSuccess(getContext(), R.string.poi_one_address_update_address_succ);
                        // The result comes from the repository's cache keyed by the user id from
                        // getUserInfoCallback, not from the BatchUpdateResult, so it reflects
                        // whatever the repository holds after the batch.
                        RpcCommon addresses = homeCompanyCache.getCommonAddresses(param.getUserInfoCallback.getUserId());
                        if (callback != null) {
                            callback.onSuccess(addresses);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // Network failures get the network message and every other IOException
                        // gets the generic one; the exception is then forwarded unchanged.
                        if (NetworkExceptionChecker.isNetworkException(e)) {
                            ToastHelper.showError(getContext(), R.string.poi_one_address_error_net);
                        } else {
                            ToastHelper.showError(getContext(), R.string.poi_one_address_error_message);
                        }
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });

    }

    @Override
    public void updateAddress(final AddressParam param, String json,final ResultCallback<RpcCommon> callback) {
        if (param == null) {
            return;
        }
        homeCompanyCache.deleteHomeCompany(PoiParamConverter.toPoiSelectParam(param),
                new BatchUpdateCallback() {
                    @Override
                    public void onSuccess(BatchUpdateResult result) {
                        RpcCommon addresses = homeCompanyCache.getCommonAddresses(param.getUserInfoCallback.getUserId());
                        if (callback != null) {
                            callback.onSuccess(addresses);
                        }

                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
    }



    @Override
    public void updateCommonAddress(final PoiSelectParam param,String json,final ResultCallback<RpcCommon> callback) {
        if (param == null) {
            return;
        }
        homeCompanyCache.deleteHomeCompany(param, new BatchUpdateCallback() {
            @Override
            public void onSuccess(BatchUpdateResult result) {
                RpcCommon addresses = homeCompanyCache.getCommonAddresses(param.getUserInfoCallback.getUserId());
                if (callback != null) {
                    callback.onSuccess(addresses);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void setHomeCompanySwitch(PoiSelectParam param, boolean homeCompanySwitch, final ResultCallback<HttpResultBase> callback) {
        if (param == null) {
            return;
        }
        homeCompanyCache.syncHomeCompany(param, homeCompanySwitch, new BatchUpdateCallback() {
            @Override
            public void onSuccess(BatchUpdateResult data) {
                if (callback != null) {
                    // code and message become errno and errmsg, so whatever status the repository
                    // reports arrives through onSuccess; only IOExceptions take the failure path.
                    HttpResultBase result = new HttpResultBase();
                    result.errno = data.code;
                    result.errmsg = data.message;
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public RpcCommon getCachedAddresses(String appId) {
        return homeCompanyCache.getCommonAddresses(appId);
    }

    @Override
    public void sendPoiRequest(AddressParam param, RpcPoi poi, final ResultCallback<HttpResultBase> callback) {
        poiModel.deleteAddressPoi(param, poi, new ModelCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void updatePoi(AddressParam param, RpcPoi poi, ResultCallback<String> callback) {

    }

    @Override
    public void sendPoi(AddressParam param, RpcPoi poi, ModelCallback<HttpResultBase> callback) {
        poiModel.saveAddressPoi(param, poi, callback);
    }
}
