package com.peltelin.driver.order_serving.serving;

import com.didi.sdk.business.view.base.IPresenter;

/**
 * What a view controller is bound to: the serving page's presenter group, which runs the page's
 * lifecycle for each presenter the controller adds.
 */
public interface ViewHost {

    void addPresenter(IPresenter presenter);
}
