package com.didi.sdk.foundation.passport;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ActivityStackManager;
import com.didi.sdk.business.api.ApiExtra;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.LocationApi;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.util.SystemUtil2;

/**
 * The business kit's facade filled from the app: the signed-in driver as the sign-in store keeps
 * them, the location service's place and city, the application and its top page.
 */
@ServiceProvider(value = BusinessApi.class)
public class DriverInfoServiceProviderImpl implements BusinessApi {
    private final ApiExtra extra = new ApiExtra();

    @Override
    public double getLongitude() {
        return LocationApi.getInstance().getLongitude();
    }

    @Override
    public double getLatitude() {
        return LocationApi.getInstance().getLatitude();
    }

    @Override
    public int getCityId() {
        return LocationApi.getInstance().getCityIdAsInt();
    }

    @Override
    public String getCityName() {
        return LocationApi.getInstance().getCityName();
    }

    @Override
    public String getUserId() {
        return LoginStore.getInstance().getUid();
    }

    @Override
    public String getPhone() {
        return LoginStore.getInstance().getPhone();
    }

    @Override
    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    @Override
    public String getVersionName() {
        return AccessKeyProvider.getInstance().getAppVersion();
    }

    /** The active network's type (ConnectivityManager.TYPE_*), -1 with none. */
    @Override
    public int getNetworkType() {
        Context context = getContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    @Override
    public String getAppName() {
        return AccessKeyProvider.getInstance().getAppName();
    }

    @Override
    public String getAppId() {
        return AccessKeyProvider.getInstance().getPackageName();
    }

    @Override
    public boolean isDebug() {
        return AppEnvironment.getInstance().isDebug();
    }

    @Override
    public String getSecret() {
        return null;
    }

    @Override
    public String getChannel() {
        return SystemUtil2.getChannel();
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    @Override
    public Activity getTopActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }

    @Override
    public Activity getLastActivity() {
        return ActivityStackManager.getInstance().getCurrentActivity();
    }

    @Override
    public ApiExtra getExtra() {
        return extra;
    }
}
