/*
 * Holds process-wide upgrade settings as mutable static fields that other code reads directly,
 * with defaults only for maxRetries, which is 2, and for sessionId and userAgent, which are empty.
 * The nested single-method interfaces let the host app supply values on demand, such as business
 * id, token, phone, location, language, city id, passenger uid and extra text. AuthProvider groups
 * four auth values. Any provider left unassigned stays null.
 */
package com.didichuxing.upgrade.core;

import com.didichuxing.upgrade.config.UpgradeConfig;

import java.util.Map;

public class UpgradeSettings {
    public static UpgradeConfig config;

    public static boolean enabled;
    public static String sessionId = "";
    public static String userAgent = "";

    public static int     maxRetries     = 2;
    /**
     * Defaults to 0.0 until assigned, and extraParams stays null until set.
     */
    public static double  timeoutSeconds;
    public static Map<String, String> extraParams;

    public static BusinessIdProvider   businessIdProvider;
    public static TokenProvider        tokenProvider;
    public static PhoneProvider        phoneProvider;
    public static LongitudeProvider    longitudeProvider;
    public static LatitudeProvider     latitudeProvider;
    public static LanguageProvider     languageProvider;
    public static CityIdProvider       cityIdProvider;
    public static AuthProvider         authProvider;
    public static ExtraProvider        extraProvider;
    public static PassengerUidProvider passengerUidProvider;

    public interface BusinessIdProvider {
        int getBusinessId();
    }

    public interface PhoneProvider {
        String getPhone();
    }

    public interface LatitudeProvider {
        String getLatitude();
    }

    public interface LongitudeProvider {
        String getLongitude();
    }

    public interface TokenProvider {
        String getDidiToken();
    }

    public interface LanguageProvider {
        String getAppLanguage();
    }

    public interface CityIdProvider {
        String getCityId();
    }
    public interface PassengerUidProvider {
        String getDidiPassengerUid();
    }
    public interface AuthProvider {
        String getAuthToken();

        String getAuthKey();

        /**
         * Unlike the other auth values, the type is returned as an int.
         */
        int getAuthType();

        String getAuthSource();
    }

    public interface ExtraProvider {
        String getExtra();
    }
}
