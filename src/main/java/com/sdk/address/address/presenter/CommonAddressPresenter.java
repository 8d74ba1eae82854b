package com.sdk.address.address.presenter;

import com.sdk.poibase.PoiSelectParam;

/**
 * The common-address page's presenter: it loads the home and company addresses, reads them back
 * from the cache, deletes one and turns the backup-server switch.
 */
public interface CommonAddressPresenter {

    void loadCommonAddresses(PoiSelectParam param);

    void refreshCommonAddresses(PoiSelectParam param);

    void updateBackupServer(PoiSelectParam param, boolean isSwitch);

    void deleteCommonAddress(PoiSelectParam param, String name);
}
