/*
 * Holds mutable paging state, namely which page to load, the load-more footer state and a refresh
 * type, filled in through a Builder.
 */
package com.didi.sdk.business.core.msg.msgbox.view.msglist.pager.config;

public class PagerConfig {
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    /**
     * These are values for moreType, not page numbers.
     */
    public static final int MORE_NONE = 0;
    public static final int MORE_NO_MORE = 1;
    public static final int MORE_LOADING = 2;

    public int refreshType;
    public int moreType = MORE_NONE;
    public int pageNumber = FIRST_PAGE;

    public static class Builder {
        /**
         * build returns this same instance, so changes made through the builder after build also
         * reach the returned config.
         */
        private final PagerConfig config = new PagerConfig();

        public Builder setRefreshType(int refreshType) {
            config.refreshType = refreshType;
            return this;
        }

        public Builder setPageNumber(int pageNumber) {
            config.pageNumber = pageNumber;
            return this;
        }

        public Builder setMoreType(int moreType) {
            config.moreType = moreType;
            return this;
        }

        public PagerConfig build() {
            return config;
        }
    }
}
