/*
 * Gson-mapped filter option whose valueList holds child options of the same type, forming a tree.
 * clone and copy both make a shallow copy through Object.clone.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterItemInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = -7064787639019190877L;

    @SerializedName("name")
    public String name;

    @SerializedName("param_name")
    public String paramName;

    @SerializedName("show_able")
    public boolean showAble;

    /**
     * 是否选中
     */
    @SerializedName("selected")
    public boolean selected;

    @SerializedName("multi_choice")
    public int multiChoice;

    @SerializedName("extend")
    public String extend;
    /**
     * 下级可选项
     */
    @SerializedName("value_list")
    public ArrayList<FilterItemInfo> valueList;

    @SerializedName("max_level")
    public int maxLevel;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so the declared CloneNotSupportedException is never thrown from here.
        return copy();
    }

    /**
     * Only field values are copied, so the copy shares its valueList and child items with the
     * original. Because the class implements Cloneable, the catch branch does not run and null is
     * not returned in practice.
     */
    public FilterItemInfo copy() {
        FilterItemInfo cloneClass = null;
        try {
            cloneClass = (FilterItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneClass;
    }
}
