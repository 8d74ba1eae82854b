/*
 * Listener for a page being shown, hidden or refreshed.
 */
package com.sdk.address.address.confirm.search.page;

public interface PageCallback {
    void onPageShow();
    void onPageHide();
    void onPageRefresh();
}
