/*
 * Holds one list entry for EmptyView: a type code and an optional payload. The constructors that
 * take an object fall back to TYPE_EMPTY when it is null.
 */
package com.sdk.address.widget;

import java.io.Serializable;

public class EmptyViewItem<T> implements Serializable {

    /**
     * 特殊选项
     */
    public static final int TYPE_SPECIAL = 1;
    /**
     * 空按钮
     */
    public static final int TYPE_EMPTY = 2;
    /**
     * 地址选项
     */
    public static final int TYPE_ADDRESS = 3;


    public int emptyViewType = TYPE_ADDRESS;
    public T address;


    public EmptyViewItem(int type) {
        this.emptyViewType = type;
    }

    /**
     * For example, new EmptyViewItem(TYPE_SPECIAL, null) gives TYPE_EMPTY with a null address, not
     * TYPE_SPECIAL.
     */
    public EmptyViewItem(int type, T object) {
        if (object != null) {
            this.emptyViewType = type;
            this.address = object;
        } else {
            this.emptyViewType = TYPE_EMPTY;
        }
    }

    public EmptyViewItem(T object) {
        if (object != null) {
            this.emptyViewType = TYPE_ADDRESS;
            this.address = object;
        } else {
            this.emptyViewType = TYPE_EMPTY;
        }
    }



}
