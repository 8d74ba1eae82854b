/*
 * Gson-mapped pair of strings read from the keys regular and selected.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

public class SelectableImage {
    @SerializedName("regular")
    public String regular;

    @SerializedName("selected")
    public String selected;

}
