package com.sdk.address.address.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.address.bottom.IBottomAddressPresenter;
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.view.PoiSelectView;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiParamConverter;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.homecompany.AddressApi;
import com.sdk.poibase.homecompany.AddressApiImpl;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

/**
 * The POI select page's presenter: its list's recommendations and searches, the home and company
 * shortcuts, the backup and search-record switches, and the place the user chose (a home or company
 * kept as such), through the address model; answers that come after the page went away change nothing.
 */
public class AddressPresenter implements IBottomAddressPresenter {

    private final Context context;
    private final AddressModelImpl model;
    private final PoiSelectView view;
    private int pageKey;

    public AddressPresenter(boolean isGlobalRequest, Context context, PoiSelectView view) {
        this.context = context;
        this.model = new AddressModelImpl(context, isGlobalRequest);
        this.view = view;
    }

    /** The page these answers belong to (its key in AddressManager). */
    public void register(int pageKey) {
        this.pageKey = pageKey;
    }

    public void loadCommonAddress(PoiSelectParam param) {
        model.getHomeCompanyAddresses(param, new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon common) {
                if (view.isFinishedOrDestroyed()) {
                    return;
                }
                RpcCommonPoi home = null;
                RpcCommonPoi company = null;
                if (common != null && common.commonAddresses != null) {
                    for (RpcCommonPoi poi : common.commonAddresses) {
                        if (poi.type == 3) {
                            home = poi;
                        } else if (poi.type == 4) {
                            company = poi;
                        }
                    }
                }
                view.setHomeAddress(home);
                view.setCompanyAddress(company);
                view.setCommonAddressShow(true);
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    /**
     * The chosen place is saved as the user's choice; a home (type 3) or company (type 4) is also
     * resolved to its detail and kept as the user's home or company.
     */
    public void onPoiSelected(PoiSelectParam param, RpcPoi address) {
        if (param == null || address == null) {
            return;
        }
        model.sendPoi(PoiParamConverter.toAddressParam(param), address, null);
        if (param.addressType == 3 || param.addressType == 4) {
            saveCommonPoi(param, address);
        }
    }

    /**
     * As the bottom list's resolvePoi and saveCommonPoi: the first place of the POI service's
     * detail, with the chosen place's search id, is saved here and on the server; no detail, nothing saved.
     */
    private void saveCommonPoi(final PoiSelectParam param, final RpcPoi chosen) {
        model.getSuggestionsForPoi(PoiParamConverter.toAddressParam(param), chosen, new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug detail) {
                if (detail == null || isEmpty(detail.result)) {
                    return;
                }
                RpcPoi poi = detail.result.get(0);
                poi.searchId = chosen.searchId;
                AddressApi api = AddressApiImpl.getInstance(context);
                if (param.addressType == 3) {
                    api.updateHome(param, poi);
                } else {
                    api.updateCompany(param, poi);
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    @Override
    public void onLoadData(PoiSelectParam<?, ?> param) {
        AddressParam addressParam = PoiParamConverter.toAddressParam(param);
        if (addressParam == null) {
            return;
        }
        model.getRecSuggestions(addressParam, answer(null));
    }

    @Override
    public void onSearch(PoiSelectParam<?, ?> param, String query, boolean isClickSearchBtn) {
        AddressParam addressParam = PoiParamConverter.toAddressParam(param);
        if (addressParam == null) {
            return;
        }
        addressParam.query = query;
        model.getSuggestions(addressParam, answer(query));
    }

    /** A list's answer: the places shown (the search's when there is a query), else the empty view. */
    private ResultCallback<RpcRecSug> answer(final String query) {
        return new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug recSug) {
                if (view.isFinishedOrDestroyed()) {
                    return;
                }
                boolean search = !TextUtils.isEmpty(query);
                if (recSug == null || recSug.errno != 0
                        || (search ? isEmpty(recSug.result) : isEmpty(recSug.rec_poi_list))) {
                    view.showEmptyView();
                    return;
                }
                view.hideNetworkError();
                view.updateRecSug(true, recSug);
                if (recSug.tipsBarInfo != null) {
                    view.showTipsBar(recSug.tipsBarInfo, recSug.search_id);
                }
                if (search) {
                    view.showSearchResult(query);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (!view.isFinishedOrDestroyed()) {
                    view.showEmptyView();
                }
            }
        };
    }

    private static boolean isEmpty(java.util.List<?> list) {
        return list == null || list.isEmpty();
    }

    /** The shortcut menu chose delete: that address (3 home, 4 company) is deleted and the shortcuts loaded again. */
    @Override
    public void onCommonAddressTypeClick(final PoiSelectParam<?, ?> param, int addressType) {
        AddressParam addressParam = PoiParamConverter.toAddressParam(param);
        if (addressParam == null) {
            return;
        }
        addressParam.addressType = addressType;
        model.updateAddress(addressParam, null, new ResultCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon common) {
                if (!view.isFinishedOrDestroyed()) {
                    loadCommonAddress(param);
                }
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }

    /** The backup switch turned; if the server refuses, the switch shows its old state again. */
    @Override
    public void onBackupSwitchChanged(PoiSelectParam<?, ?> param, final boolean isOpen) {
        model.setHomeCompanySwitch(param, isOpen, new ResultCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (result == null || result.errno != 0) {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (!view.isFinishedOrDestroyed()) {
                    view.showBackupAddress(true, !isOpen);
                }
            }
        });
    }

    /** The search-record switch turned: searches are recorded from now on, or not. */
    @Override
    public void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen, SearchRecordSwitchView switchView) {
        PoiCommonUtil.setSupportSendHistoryEnabled(isOpen);
    }
}
