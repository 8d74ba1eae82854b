/*
 * Gson-mapped entry with display name, cid and sub entry, plus string constants defined next to
 * them.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

public class TopListInfo {

    public static final String RECOMMEND_BUTTON = "recommend_button";
    public static final String RECOMMEND_HISTORY = "recommend_history";
    public static final String RECOMMEND_SHADING = "recommend_shading";
    public static final String SUG_QUERY_SEARCH = "sug_query_search";
    public static final String SUG_QUERY_SUGGESTION = "sug_query_suggestion";
    /**
     * The JSON key is short_name, so renaming this field keeps the mapping while changing the key
     * breaks it.
     */
    @SerializedName("short_name")
    public String displayName;
    @SerializedName("cid")
    public String cid;
    @SerializedName("sub_entry")
    public String subEntry;
}
