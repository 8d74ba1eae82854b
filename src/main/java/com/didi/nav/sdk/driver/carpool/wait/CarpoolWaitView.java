/*
 * Inherits all of its behaviour from BaseOrderView and adds the CarpoolView contract type; the
 * presenter's getBusiness creates one instance and reuses it.
 */
package com.didi.nav.sdk.driver.carpool.wait;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.driver.order.base.BaseOrderView;

public class CarpoolWaitView extends BaseOrderView implements CarpoolWaitContract.CarpoolView {
    public CarpoolWaitView(NavigationAdapter adapter) {
        super(adapter);
    }
}
