package com.didi.nav.sdk.common;

import com.didi.unifylogin.store.LoginStore;
import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.api.serving.model.Order;
import com.peltelin.driver.app.AppConfig;

/** The app as the navigation kit's requests name it: the signed-in driver and the app's version. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return LoginStore.getInstance().getUid();
    }

    public String getAppVersion() {
        return AppConfig.getAppVersion();
    }

    /** The driver's id, the signed-in uid. */
    public String getDriverId() {
        return getUid();
    }

    public int getBizType() {
        return NavBizConfig.getInstance().getBizType();
    }

    /** The app's version as the driver status report names it. */
    public String getDidiVersion() {
        return getAppVersion();
    }

    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    /** The travel of the order being served, empty without one. */
    public String getTravelId() {
        Order o = ServingApi.getInstance().getOrderService().getCurrentOrder();
        return o == null ? "" : o.getTravelId();
    }
}
