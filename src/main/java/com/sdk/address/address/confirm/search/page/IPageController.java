package com.sdk.address.address.confirm.search.page;

/** The search confirm page's page controller, told of the page's lifecycle. */
public interface IPageController {

    void onPause();

    void onResume();

    void destroy();
}
