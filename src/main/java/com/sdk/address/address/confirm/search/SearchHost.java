package com.sdk.address.address.confirm.search;

/** The search confirm page as its map pages see it: whether the map's zoom is kept within a page's limits. */
public interface SearchHost {
    boolean isZoomLimitEnabled();
}
