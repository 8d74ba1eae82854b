/*
 * Callbacks that report a user's home and company addresses being changed or cleared, singly or
 * together.
 */
package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.RpcPoi;

public interface HomeCompanyListener {
    void onHomeChanged(RpcPoi address);

    void onHomeCleared();

    void onCompanyChanged(RpcPoi address);

    void onCompanyCleared();

    void onHomeCompanyChanged(RpcPoi home, RpcPoi company);

    void onHomeCompanyCleared();
}
