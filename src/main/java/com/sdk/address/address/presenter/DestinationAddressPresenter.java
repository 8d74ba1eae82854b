package com.sdk.address.address.presenter;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.address.confirm.search.page.ISimpleAddressView;
import com.sdk.address.address.model.AddressRemoteApi;
import com.sdk.address.address.model.AddressRemoteApiImpl;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.SugValidator;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The search confirm page's list presenter: a search for the param's query (around its search
 * target) through the address API, its places handed to the list (each stamped with the search
 * id), nothing found, or the error's message.
 */
public class DestinationAddressPresenter {

    private final AddressRemoteApi remoteApi;
    private final Context context;
    private final ISimpleAddressView view;

    public DestinationAddressPresenter(boolean isGlobalRequest, Context context, ISimpleAddressView view) {
        this.remoteApi = new AddressRemoteApiImpl(context, isGlobalRequest);
        this.context = context;
        this.view = view;
    }

    /** The search for the query the param holds. */
    public void searchPoi(PoiSelectParam param) {
        searchPoi(param, param.query, false);
    }

    /** isManual: the user asked for it (the search button), not typing. */
    public void searchPoi(final PoiSelectParam param, final String query, boolean isManual) {
        param.query = query;
        param.mansearch = isManual ? "1" : "0";
        view.showProgressView();
        remoteApi.loadSuggestions(param, new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (SugValidator.isInvalidSug(rpcRecSug) || rpcRecSug.result == null || rpcRecSug.result.isEmpty()) {
                    view.showNoSearchView(rpcRecSug == null ? null : rpcRecSug.search_id);
                    return;
                }
                ArrayList<RpcPoi> places = rpcRecSug.result;
                for (RpcPoi poi : places) {
                    poi.searchId = rpcRecSug.search_id;
                    if (poi.isBaseInfoValid()) {
                        poi.base_info.searchId = rpcRecSug.search_id;
                    }
                }
                view.updateContentView(false, new RpcRecSug.TrackParameterForChild(), places);
                view.addWrongReportView(true, rpcRecSug.search_id);
            }

            @Override
            public void onFailure(IOException e) {
                view.showErrorView(true, context.getString(NetworkExceptionChecker.isNetworkException(e)
                        ? R.string.poi_one_address_error_net : R.string.poi_one_address_fastframe_server_error_sug));
            }
        });
    }
}
