package com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params;

/**
 * Keeps the page of the message box list that was loaded last.
 */
public class RequestParamsManager {
    private int currentPage = 1;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /** The page after the one loaded last. */
    public int getNextPage() {
        return currentPage + 1;
    }
}
