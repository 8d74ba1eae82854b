/*
 * Fits the shared order panel base to the BaseControllerContract panel role. The host config goes
 * to the base class, obtainCallback hands back the stored callback narrowed to
 * BaseControllerContract.Callback, and getBusinessConfig returns the base's config field.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixqveafzck;

import com.didi.nav.sdk.business.BusinessConfig;
import com.didi.nav.sdk.driver.order.base.OrderContract;

public class BaseController2 extends com.didi.nav.sdk.driver.order.base.BaseOrderPanel implements BaseControllerContract.Panel {

    public BaseController2(BusinessConfig host) {
        super(host);
    }

    @Override
    public void setCallback(OrderContract.Callback callback) {
        super.setCallback(callback);
    }

    @Override
    protected Object obtainCallback() {
        return getCallback();
    }

    /**
     * Unchecked cast: a null callback returns null, and a callback of any other type throws
     * ClassCastException here.
     */
    protected BaseControllerContract.Callback getCallback() {
        return (BaseControllerContract.Callback) callback;
    }

    @Override
    public BusinessConfig getBusinessConfig(){
        return businessConfig;
    }
}
