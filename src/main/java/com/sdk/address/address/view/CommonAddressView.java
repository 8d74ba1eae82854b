package com.sdk.address.address.view;

import android.os.Bundle;

import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.ArrayList;

/**
 * The common-address page as its presenter sees it: the home and company rows, the backup-server
 * switch, and the page's progress, content and empty states.
 */
public interface CommonAddressView {

    void loadContentView(Bundle savedInstanceState);

    void setCommonAddresses(ArrayList<RpcCommonPoi> commonAddresses);

    void setHomeCompanySwitch(boolean isChecked);

    boolean isBackupSwitchOn();

    void showContentView();

    void showEmptyView();

    void showProgressDialog(boolean cancelable);

    void dismissProgressDialog();

    void showToastError(String message);

    String getString(int resId);
}
