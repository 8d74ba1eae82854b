package com.sdk.address.address.view;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

import java.util.ArrayList;

/** The POI select page as its presenter drives it: its address list, common addresses, hints and the chosen place. */
public interface PoiSelectView {

    void clearSearchInput();

    void showAddressList();

    void showContentView();

    void showEmptyView();

    void updateRecSug(boolean show, RpcRecSug recSug);

    void setCommonAddressShow(boolean show);

    void setBackupAddressVisible(boolean visible);

    void showBackupAddress(boolean isShow, boolean isShowMeta);

    boolean hasMoreData();

    void showTipsBar(TipsBarInfo info, String text);

    void showTips(TipsInfo info);

    void setHomeAddress(RpcCommonPoi address);

    void setCompanyAddress(RpcCommonPoi address);

    void showRecentList(ArrayList<RpcPoi> recentList);

    void showRecHint(boolean hasMore, String hint);

    void showSearchResult(String query);

    void hideNetworkError();

    void finishWithResult(int type, RpcPoi address);

    void onCityUpdated(RpcCity city);

    void onPoiUpdated(RpcPoi poi);

    void setSugHintOnly(boolean show, String hint);

    void setCommonAddressVisible(boolean visible);

    void setTipsLayoutVisible(boolean visible);

    void setSearchRecordView(Boolean visible);

    boolean isFinishedOrDestroyed();

    void onStateChanged(int state);

    void onSugLoaded(boolean byWord, String word, boolean needClear);

    void onRecSugLoaded(boolean byWord, RpcRecSug.RecSugInfo info, ArrayList<RpcPoi> list);

    void onPageEmpty();
}
