/*
 * Serializable holder for the outcome of a search: the chosen address with its parent, an optional
 * way point, flags, a request code and the originating search parameters. The class also declares
 * string constants and a default type value.
 */
package com.sdk.poibase.model.search;

import com.sdk.poibase.AddressParam;

import java.io.Serializable;

public class SearchResult implements Serializable {

    public final static String SEARCH_RESULT = "search_result";
    public static final String LINE = "line";
    public final static String EXTRA_SEARCH_RESULT = "ExtraSearchResult";

    private static final long serialVersionUID = -1740750775605478279L;

    /**
     * 默认SearchResult类型
     */
    public static final int TYPE_DEFAULT = 1;
    public static final String NAV = "nav";
    public static final String VOICE_ASSISTANT = "voice_assistant";
    public static final String DETAIL = "detail";
    public static final String TOP_LIST = "top_list";

    /**
     * Starts at TYPE_DEFAULT (1) unless a caller assigns another type.
     */
    public int type = TYPE_DEFAULT;
    public RpcPoiWithParent address;
    public WayPointInfo wayPointInfo;
    public boolean isRec;
    public boolean isCollection;
    public String jumpType;
    public int requestCode;
    public String openAddressKey;
    public String openType;
    public TopListInfo topListInfo;

    public AddressParam searchParam;

    /**
     * Only the fields up to openAddressKey are printed; openType, topListInfo and searchParam are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "SearchResult{" +
                "type=" + type +
                ", address=" + address +
                ", wayPointInfo=" + wayPointInfo +
                ", isRec=" + isRec +
                ", isCollection=" + isCollection +
                ", jumpType='" + jumpType + '\'' +
                ", requestCode=" + requestCode +
                ", openAddressKey=" + openAddressKey +
                '}';
    }
}
