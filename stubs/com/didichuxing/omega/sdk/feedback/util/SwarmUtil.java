/*
 * Feedback kit: small working replacement of its host helper. The host's identity, city and
 * application are read from the plug-in framework's services (ServiceLocator); with no framework
 * running they are empty, and the application is the one the feedback kit was started with.
 */
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;
import android.os.Bundle;

import com.didichuxing.afanty.common.GlobalConfig;
import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.AppContextStore;
import com.didichuxing.swarm.launcher.util.ServiceLocator;
import com.didichuxing.swarm.toolkit.IdentityService;
import com.didichuxing.swarm.toolkit.LocationService;

import java.util.Locale;

public final class SwarmUtil {
    private SwarmUtil() {
    }

    public static Application getApplication() {
        Application application = ServiceLocator.getService(Application.class);
        return application != null ? application : AppContextStore.getApplication();
    }

    public static String getUserUid() {
        return identity("uid");
    }

    public static String getUserPhoneCountryCode() {
        return identity("phonecountrycode");
    }

    public static String getHuiduId() {
        return identity("huiduid");
    }

    public static String getBusinessId() {
        return identity("business_id");
    }

    public static String getCityId() {
        LocationService service = ServiceLocator.getService(LocationService.class);
        String cityId = service == null ? null : service.getCityId();
        return cityId == null ? "" : cityId;
    }

    /** The device locale's country. */
    public static String getCanonicalCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** The language the host gives (GlobalConfig), else the device's. */
    public static String getLang() {
        GlobalConfig.LanguageProvider provider = GlobalConfig.languageProvider;
        String lang = provider == null ? null : provider.getLanguage();
        return lang != null ? lang : Locale.getDefault().toLanguageTag();
    }

    private static String identity(String key) {
        IdentityService service = ServiceLocator.getService(IdentityService.class);
        Bundle identity = service == null ? null : service.getIdentity();
        String value = identity == null ? null : identity.getString(key);
        return value == null ? "" : value;
    }
}
