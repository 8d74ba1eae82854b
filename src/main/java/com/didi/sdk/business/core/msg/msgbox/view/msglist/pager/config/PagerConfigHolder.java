/*
 * Keeps one base paging config tied to a refresh type and derives configs from it for refresh,
 * load-more and next page. The derive methods build new objects and leave the held config
 * untouched; only setPageNumber changes it.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.pager.config;

public class PagerConfigHolder {
    private final PagerConfig config;

    public PagerConfigHolder(int refreshType) {
        config = new PagerConfig.Builder()
            .setPageNumber(PagerConfig.FIRST_PAGE)
            .setMoreType(PagerConfig.MORE_NONE)
            .setRefreshType(refreshType)
            .build();
    }

    public PagerConfig refreshConfig() {
        PagerConfig newConfig = new PagerConfig.Builder()
            .setPageNumber(PagerConfig.FIRST_PAGE)
            .setMoreType(PagerConfig.MORE_NONE)
            .setRefreshType(config.refreshType)
            .build();
        return newConfig;
    }

    public PagerConfig loadMoreConfig() {
        PagerConfig newConfig = new PagerConfig.Builder()
            .setPageNumber(PagerConfig.FIRST_PAGE)
            .setMoreType(PagerConfig.MORE_LOADING)
            .setRefreshType(config.refreshType)
            .build();
        return newConfig;
    }

    /**
     * Reads the held page number, so with it at 3 this returns page 4 marked MORE_NO_MORE, and the
     * held value stays 3 until setPageNumber is called.
     */
    public PagerConfig nextPageConfig() {
        PagerConfig newConfig = new PagerConfig.Builder()
            .setPageNumber(config.pageNumber + 1)
            .setMoreType(PagerConfig.MORE_NO_MORE)
            .setRefreshType(config.refreshType)
            .build();
        return newConfig;
    }

    /**
     * Values below FIRST_PAGE, such as 0, are ignored.
     */
    public void setPageNumber(int pageNumber) {
        if (pageNumber >= PagerConfig.FIRST_PAGE) {
            config.pageNumber = pageNumber;
        }
    }

    public int getRefreshType() {
        return config.refreshType;
    }
}
