/*
 * Declares the empty static-order Model, Presenter and View roles; View builds on the base-package
 * OrderContract.View, while Presenter builds on the business-package one.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixfpxze;

import com.didi.nav.sdk.driver.order.base.OrderContract;

/**
 * 静态订单相关接口
 */
public interface StaticOrderContract {


    interface Model {


    }

    interface Presenter extends com.didi.nav.sdk.driver.order.business.OrderContract.View {


    }


    interface View extends OrderContract.View {


    }


}
