package com.garmetro.finance.hebe;

public final class HebeConstants {
    /** Time between two queries of a pay result that is still being processed, in ms. */
    public static final long POLLING_INTERVAL = 2000;
    /** Queries of one pay result before the page shows the timeout. */
    public static final int MAX_POLLING_TIMES = 5;
    public static final int MSG_POLLING = 1001;

    public static final String EXTRA_PAGE = "hebe_page";
    public static final String PAGE_CONTRACT = "contract";
    public static final String PAGE_IDENTIFY = "identify";
    public static final String PAGE_PAY = "pay";

    private HebeConstants() {
    }
}
