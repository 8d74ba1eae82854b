/*
 * Holds the broadcast action and parameter key strings for the order-grabbing views and for a
 * successful grab.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

import com.didi.sdk.business.api.AccessKeyProvider;

/**
 * 抢单相关的广播与参数键.
 */
public class BroadOrderKeys
{
    /**
     * A plain literal; only ACTION_STRIVE_SUCCESS is prefixed with the package name, which is read
     * when this class loads.
     */
    public static final String ACTION_SERIAL_VIEW_SHOW = "action_serial_view_show";

    public static final String PARAM_SERIAL_BROAD_ORDER = "param_serial_broad_order";

    /**
     * 抢单成功广播的action
     */
    public static final String ACTION_STRIVE_SUCCESS = AccessKeyProvider.getInstance().getPackageName()
            + ".action_strive_success";

    public static final String PARAM_SERIAL_STRIVE_OID = "param_serial_strive_oid";

    public static final String ACTION_SERIAL_RECEIVED_VIEW_SHOW
        = "action_serial_received_view_show";
}
