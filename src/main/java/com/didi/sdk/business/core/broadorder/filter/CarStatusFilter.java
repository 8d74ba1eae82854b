/*
 * Holds back an order while the driver is ending or has ended service, a mode settings page is up,
 * the destination is being modified, or the end-off intercept dialog is showing. A force-play
 * order skips the first four checks, but the dialog check still applies to it. Each block stores
 * its filter type in a field that getFilterType returns, so that call must come after onFilter on
 * the same instance.
 */
package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.carstatus.api.CarStatusManager;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.modesettings.api.ModeSettingsProvider;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * 包含endoff、modes设置中
 */
public class CarStatusFilter implements OrderFilter {

    public static final String TAG = "CarStatusFilter -> ";
    /**
     * This field is set only when an order is blocked, and is null after an OrderInfo passes.
     */
    private DriverOrderFilterType filterType;

    @Override
    public boolean onFilter(Object object) {
        // Input that is not an OrderInfo passes before the reset, so the type from the previous
        // call stays in place.
        if (!(object instanceof OrderInfo)) {
            return false;
        }
        OrderInfo order = ((OrderInfo) object);
        filterType = null;

        if (order.isForcePlay()) {
            Logger.getInstance().d(TAG, "onFilter: " + false + " (force play)");
        } else {
            // A finished end-off does more than block the order: it also switches the car state to
            // offline.
            if (CarStatusManager.getInstance().isEndOff()) {
                Logger.getInstance().d(TAG, "onFilter: " + true + " (endoff)");
                CarStatusManager.getInstance().setState(OnlineStateBusinessServiceProvider.Companion.getOfflineState());
                filterType = DriverOrderFilterType.DriverOrderFilterType_Offline;
                return true;
            } else if (CarStatusManager.getInstance().isPerformingEndOff()) {
                Logger.getInstance().d(TAG, "onFilter: " + true + " (performing endoff)");
                filterType = DriverOrderFilterType.DriverOrderFilterType_Offline;
                return true;
            } else if (ModeSettingsProvider.getInstance().isSupported()) {
                Logger.getInstance().d(TAG, "onFilter: " + true + " (mode settings page is showing)");
                filterType = DriverOrderFilterType.DriverOrderFilterType_OnSettingMode;
                return true;
            } else if (ServingManager.getInstance().isModifyingDestination()) {
                Logger.getInstance().d(TAG, "onFilter: " + true + " (modify destination)");
                filterType = DriverOrderFilterType.DriverOrderFilterType_ViewCanNotShowOrder;
                return true;
            }
        }

        // This check also runs for force-play orders, so an open end-off dialog blocks every order
        // and reuses the setting-mode type.
        if (CarStatusManager.getInstance().getEndOffInterceptDialog().isShowing()) {
            Logger.getInstance().d(TAG, "onFilter: " + true + " (endoff intercept dialog)");
            filterType = DriverOrderFilterType.DriverOrderFilterType_OnSettingMode;
            return true;
        }
        Logger.getInstance().d(TAG, "onFilter: " + false);
        return false;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        return filterType;
    }

    @Override
    public FilterAction getAction() {
        return null;
    }
}
