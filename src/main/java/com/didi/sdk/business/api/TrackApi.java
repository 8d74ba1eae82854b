// The business kit's TrackApi: the analytics service that the app registers (the project's
// TrackService), with the page-name providers that parts hand it.
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

public interface TrackApi {

    void init(AppConfig config);

    AppConfig getAppConfig();

    void putGlobalAttr(String key, Object value);

    void removeGlobalAttr(String key);

    String getOmegaId();

    String getOaid();

    String getCachedOaid();

    void trackEvent(String eventId);

    void trackEvent(String eventId, String label);

    void trackEvent(String eventId, Map<String, Object> attributes);

    void trackEvent(String eventId, String label, Map<String, Object> attributes);

    void trackEventSampled(String eventId, Map<String, Object> attributes, Float sampling);

    void trackRealtimeEvent(String eventId);

    void trackRealtimeEvent(String eventId, String label);

    void trackRealtimeEvent(String eventId, Map<String, Object> attributes);

    void trackRealtimeEvent(String eventId, String label, Map<String, Object> attributes);

    void trackError(String error, String reason, String message);

    void trackError(String error, String reason, String message, Map<String, Object> extraInfo);

    void trackError(String eventId, String error, String reason, String message, Map<String, Object> extraInfo);

    void trackError(String eventId, Throwable throwable);

    void trackError(String eventId, String label, Throwable throwable);

    /** The app's tracker, or null when the app registers none. */
    static TrackApi getInstance() {
        return ServiceLocator.lookup(TrackApi.class);
    }

    /** The city and position that events carry: the driver's now. */
    default int getCityId() {
        return Locations.cityIdAsInt();
    }

    default double getLatitude() {
        return Locations.lat();
    }

    default double getLongitude() {
        return Locations.lng();
    }

    /** Names the pages of a part for page events; null leaves a page to the others. */
    interface Listener {
        String getFragmentPageName(Fragment fragment);

        String getActivityPageName(Activity activity);
    }

    /** A part's page names, given either as the listener's two names or as getPageName. */
    interface PageNameProvider extends Listener {
        default String getPageName(Activity activity) {
            return null;
        }

        default String getPageName(Fragment fragment) {
            return null;
        }

        @Override
        default String getFragmentPageName(Fragment fragment) {
            return getPageName(fragment);
        }

        @Override
        default String getActivityPageName(Activity activity) {
            return getPageName(activity);
        }
    }

    interface TrackListener extends Listener {
    }
}
