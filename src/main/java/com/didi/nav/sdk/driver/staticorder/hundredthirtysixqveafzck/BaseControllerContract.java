/*
 * Groups the callback, marker and panel roles that BaseController2 uses; each is an empty
 * extension and adds no members.
 */
package com.didi.nav.sdk.driver.staticorder.hundredthirtysixqveafzck;

import com.didi.nav.sdk.driver.order.base.OrderContract;

public interface BaseControllerContract {

    public interface Callback extends OrderContract.Callback {

    }

    public interface Marker {

    }

    public interface Panel extends com.didi.nav.sdk.driver.staticorder.presenter.PlayOrderMapHost {

    }

}
