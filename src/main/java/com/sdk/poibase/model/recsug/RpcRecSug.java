package com.sdk.poibase.model.recsug;

import android.text.TextUtils;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer to a recommendation or search request: found POIs (result), recommended POIs, the
 * user's home, company and common addresses, the tips, and the request's id and city.
 */
public class RpcRecSug extends HttpResultBase {
    public String search_id;
    public String search_name;
    public int city_id;
    public int countryId;
    public String countryCode;
    public ArrayList<RpcPoi> result;
    public ArrayList<RpcPoi> rec_poi_list;
    public RpcPoi home_poi;
    public RpcPoi company_poi;
    public ArrayList<RpcCommonPoi> common_poi;
    public int homeCompanySwitch;
    public int isSupportHistory;
    public TipsInfo tips_info;
    public TipsBarInfo tipsBarInfo;
    public int updateTime;

    /** The heading of the list: the search's name, if any. */
    public String getTitle() {
        return TextUtils.isEmpty(search_name) ? "" : search_name;
    }

    /** What the list views were handed about the request the POIs came from. */
    /** Whether a list is the recommendation shown before a query or the suggestion for one. */
    public enum RecSugType {
        REC, SUG
    }

    /** The search a list came from: its id and name. */
    public static class SearchInfo implements Serializable {
        public String searchId;
        public String searchName;
        /** The list shown is the recommendations (not a search's answer); the list adapter sets it. */
        public boolean fromRecSug;
    }

    public static class RecSugInfo implements Serializable {
    }

    /** What a page was handed about the finished request. */
    public static class SugResult implements Serializable {
    }

    /** What a list row's taps are reported with, the same for each row of one answer. */
    public static class TrackParameterForChild implements Serializable {
    }
}
