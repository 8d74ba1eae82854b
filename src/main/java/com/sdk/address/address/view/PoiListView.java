package com.sdk.address.address.view;

import com.sdk.address.fastframe.BaseView;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.ArrayList;

/**
 * View showing a list of common POIs.
 */
public interface PoiListView extends BaseView {
    /**
     * Replaces the shown list with the given common POIs.
     */
    void showPois(ArrayList<RpcCommonPoi> pois);

    /**
     * Toggles the placeholder shown when there are no POIs.
     */
    void setEmptyVisible(boolean visible);

    boolean isEmptyVisible();
}
