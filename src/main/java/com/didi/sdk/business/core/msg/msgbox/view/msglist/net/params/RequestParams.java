package com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params;

/**
 * One list request of the message box: the tab (pageNumber), how its answer is taken (refreshType:
 * 1 the next page, 2 a refresh falling back to the saved first page) and the page (tabType).
 */
public class RequestParams {
    public final int pageNumber;
    public final int refreshType;
    public final int tabType;

    public RequestParams(int pageNumber, int refreshType, int tabType) {
        this.pageNumber = pageNumber;
        this.refreshType = refreshType;
        this.tabType = tabType;
    }
}
