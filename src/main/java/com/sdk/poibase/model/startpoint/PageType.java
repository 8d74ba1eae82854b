/*
 * Groups string page identifiers under one class, with a marker annotation declared beside them.
 */
package com.sdk.poibase.model.startpoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageType {

    /**
     * Source retention means this empty annotation is discarded at compile time and adds nothing
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageDef {

    }

    /**
     * sug 和推荐上车点页面
     */
    public static final String SUG_REC_PAGE = "sug_rec_page";

    /**
     * 上车点确认页
     */
    public static final String PICKUP_CONFIRM_PAGE = "pickup_confirm_page";

    /**
     * 首页
     */
    public static final String MAIN_PAGE = "main_page";

    /**
     * 价格确认页
     */
    public static final String PRICE_CONFIRM_PAGE = "price_confirm_page";
}
