/*
 * Implements the tracking API on top of the Omega event SDK and the MAS quality SDK. init stores
 * the app config, registers MAS suppliers for user, city, channel, device, hotpatch version and
 * time offset, then configures and starts Omega. MAS itself is launched later, at most once, from
 * Apollo callbacks when the mas_quality toggle allows it. Each track overload funnels into one
 * public method that queues a do* method on a background scheduler, where the config's optional
 * interceptor can drop the call before it reaches OmegaSDK. The event and realtime paths also
 * strip or reject the reserved s_app_name attribute first.
 */
package com.didi.sdk.foundation.omega;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.DeviceInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TimeConfig;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.TrackApiHolder;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.apollo.sdk.ApolloRegistry;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.apollo.sdk.observer.ApolloInitObserver;
import com.didichuxing.apollo.sdk.observer.ApolloReadyObserver;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.mas.sdk.quality.report.QualityConfig;
import com.didichuxing.mas.sdk.quality.report.ReportHooks;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.common.utils.CommonUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.swarm.launcher.hundredthirtysixpvnpdkl;
import com.didichuxing.swarm.launcher.hotpatch.HotpatchService;

import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Abstract, but every TrackApi method shown is implemented here; it also receives the OAID from
 * Omega through the IOaidObserver callback.
 */
public abstract class TrackService implements TrackApi, OmegaConfig.IOaidObserver {

    /**
     * Set by init and read by the background do* methods; while it is null, events go straight to
     * OmegaSDK with no interceptor check.
     */
    private AppConfig config;
    /**
     * Guards launchMas so MASSDK.launch runs once, even though both the Apollo init and ready
     * observers call it.
     */
    private boolean masLaunched = false;
    /**
     * Sentinel meaning no OAID callback has arrived yet; getCachedOaid compares against this exact
     * text.
     */
    private String oaid = "oaid_unset";

    @Override
    public void init(AppConfig config) {
        // Must be stored before initMas and initOmega, since both read it back through
        // getAppConfig for the upload hosts and product info.
        this.config = config;
        // MAS is wired first; it only registers callbacks here and is launched later by Apollo.
        initMas(config.getExtras());
        initOmega((Context) config.getExtras());
    }

    @Override
    public void putGlobalAttr(String key, Object value) {
        Omega.putGlobalAttr(key, value);
    }

    @Override
    public void removeGlobalAttr(String key) {
        Omega.removeGlobalAttr(key);
    }

    /**
     * A null eventId is dropped silently; a null sampling rate means 1f, so for example
     * trackEventSampled("x", null, null) samples at full rate.
     */
    @Override
    public void trackEventSampled(final String eventId, final Map<String, Object> attributes, Float sampling) {
        if (eventId == null) {
            return;
        }

        // The Event copies the attributes before checkBizParams runs, so the reserved-key check
        // only affects the map passed on to the interceptor.
        final Event e = new Event(eventId);
        if (attributes != null) {
            e.putAllAttrs(attributes);
        }

        checkBizParams(attributes);

        final float actualSamling = sampling == null ? 1f : sampling;
        Schedulers.runInBackground(() -> doTrackEventSampled(eventId, attributes, e, actualSamling));
    }

    /**
     * Unlike the plain event path, the interceptor is always given an empty label here, because
     * sampled events carry none.
     */
    private void doTrackEventSampled(String eventId, Map attributes, Event e, float samplingRate) {
        if (config != null) {
            AppConfig.TrackInterceptor interceptor = config.getTrackInterceptor();
            // A true return from the interceptor consumes the event and nothing is sent to
            // OmegaSDK.
            if (interceptor != null && interceptor.interceptEvent(eventId, "", attributes)) {
                return;
            }
        }

        OmegaSDK.trackEventSampled(e, samplingRate);
    }

    @Override
    public AppConfig getAppConfig() {
        return config;
    }

    @Override
    public String getOmegaId() {
        return OmegaSDK.getOmegaId();
    }

    @Override
    public String getOaid() {
        return OmegaSDK.getOAID();
    }

    @Override
    public String getCachedOaid() {
        // Returns the value pushed by oaidSuccess once it exists; until then it falls back to
        // asking OmegaSDK directly each time.
        if (!TextUtils.equals(oaid, "oaid_unset")) {
            return oaid;
        }
        return getOaid();
    }

    /**
     * Called by OmegaSDK, which was registered as the observer in initOmega; this caches the OAID
     * for getCachedOaid.
     */
    @Override
    public void oaidSuccess(String s) {
        Logger.getInstance().info("TrackService", "oaidSuccess: " + s);
        oaid = s;
    }

    /**
     * The shorter overloads fill in an empty label and a null attribute map and defer to the
     * four-argument version.
     */
    @Override
    public void trackEvent(String eventId) {
        trackEvent(eventId, "", (Map) null);
    }

    @Override
    public void trackEvent(String eventId, String label) {
        trackEvent(eventId, label , (Map) null);
    }

    @Override
    public void trackEvent(String eventId, Map<String, Object> attributes) {
        trackEvent(eventId, "", attributes);
    }

    @Override
    public void trackEvent(String eventId, String label, Map<String, Object> attributes) {
        // Runs on the caller's thread, so in strict mode the IllegalArgumentException reaches the
        // caller instead of the background task.
        checkBizParams(attributes);
        Schedulers.runInBackground(() -> doTrackEvent(eventId, label, attributes));
    }

    private void doTrackEvent(String eventId, String label, Map attributes) {
        if (config != null) {
            AppConfig.TrackInterceptor interceptor = config.getTrackInterceptor();
            // Returning true from interceptEvent suppresses the Omega call entirely.
            if (interceptor != null && interceptor.interceptEvent(eventId, label, attributes)) {
                return;
            }
        }

        OmegaSDK.trackEvent(eventId, label, attributes);
    }

    @Override
    public void trackRealtimeEvent(String eventId) {
        trackRealtimeEvent(eventId, "", (Map) null);
    }

    @Override
    public void trackRealtimeEvent(String eventId, String label) {
        trackRealtimeEvent(eventId, label, (Map) null);
    }

    @Override
    public void trackRealtimeEvent(String eventId, Map<String, Object> attributes) {
        trackRealtimeEvent(eventId, "", attributes);
    }

    @Override
    public void trackRealtimeEvent(String eventId, String label, Map<String, Object> attributes) {
        checkBizParams(attributes);
        Schedulers.runInBackground(() -> doTrackRealtimeEvent(eventId, label, attributes));
    }

    private void doTrackRealtimeEvent(String eventId, String label, Map attributes) {
        if (config != null) {
            AppConfig.TrackInterceptor interceptor = config.getTrackInterceptor();
            // Realtime events consult the separate interceptRealtimeEvent hook, so an interceptor
            // can treat them differently from ordinary events.
            if (interceptor != null && interceptor.interceptRealtimeEvent(eventId, label, attributes)) {
                return;
            }
        }

        OmegaSDK.trackRealtimeEvent(eventId, label, attributes);
    }

    @Override
    public void trackError(String error, String reason, String message) {
        trackError(null, error, reason, message, null);
    }

    @Override
    public void trackError(String error, String reason, String message, Map<String, Object> extraInfo) {
        trackError(null, error, reason, message, extraInfo);
    }

    @Override
    public void trackError(String eventId, String error, String reason, String message, Map<String, Object> extraInfo) {
        // Error reports skip checkBizParams, so extraInfo may contain s_app_name unchanged.
        Schedulers.runInBackground(() -> doTrackError(eventId, error, reason, message, extraInfo));
    }

    private void doTrackError(String eventId, String error, String reason, String message, Map extraInfo) {
        if (config != null) {
            AppConfig.TrackInterceptor interceptor = config.getTrackInterceptor();
            if (interceptor != null && interceptor.interceptError(eventId, error, reason, message, extraInfo)) {
                return;
            }
        }

        OmegaSDK.trackError(eventId, error, reason, message, extraInfo);
    }

    @Override
    public void trackError(String eventId, Throwable throwable) {
        trackError(eventId, null, throwable);
    }

    @Override
    public void trackError(final String eventId, final String label, final Throwable throwable) {
        // The label argument is not forwarded; only the throwable and eventId reach
        // reportThrowable.
        Schedulers.runInBackground(() -> reportThrowable(throwable, eventId)); 
    }

    /**
     * Builds the error text from the throwable: an IllegalStateException with message "boom" gives
     * "java.lang.IllegalStateException: boom", with the class name alone as reason and the stack
     * trace as message.
     */
    private void reportThrowable(Throwable throwable, String eventId) {
        String className = throwable.getClass().getName();
        String parameter = className;
        String exMessage = throwable.getLocalizedMessage();
        if (exMessage != null) {
            parameter += ": " + exMessage;
        }

        String reason = className;
        String msg = CommonUtil.getTraceInfo(throwable);
        // Goes through the five-argument trackError, so the report is queued once more and still
        // passes the interceptor.
        trackError(eventId, parameter, reason, msg, null);
    }

    private static String getUid() {
        return AppInfo.getInstance().getUid();
    }

    /**
     * Only registers suppliers and observers; MAS does not start collecting until launchMas
     * succeeds.
     */
    protected void initMas(final Application app) {
        MASSDK.setGetUid(TrackService::getUid);
        MASSDK.setGetPhone(TrackService::getPhone);
        MASSDK.setGetCityId(TrackService::getCurrentCityId);
        MASSDK.setGetChannel(TrackService::getChannel);
        MASSDK.setGetUiCid(this::getMasUiCid);
        MASSDK.setGetDidiDeviceId(TrackService::getDidiDeviceId);
        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION);

        // Relies on init having set config, otherwise getAppConfig returns null here.
        MASSDK.setUploadHost(getAppConfig().getMasUploadHost());
        QualityConfig.enabled = true;
        ReportHooks.logger = TrackService::logMasError;

        // The time offset supplier is registered only if offset info exists at this moment; offset
        // info that appears later is not picked up.
        if (TimeConfig.getInstance().getTimeOffsetInfo() != null) {
            MASSDK.setGetTimeOffset(TrackService::getMasTimeOffset);
        }

        // Any exception from initHotpatch is swallowed so that MAS setup continues when Swarm
        // classes are absent.
        try {
            initHotpatch();
        } catch (Exception e) {
            // Swarm may not exists.
        }

        // Both observers call launchMas, because the toggle may only be readable once Apollo is
        // ready; the masLaunched flag prevents a second launch.
        ApolloRegistry.registerObserver((ApolloInitObserver) () -> onApolloInit(app));
        ApolloRegistry.registerObserver((ApolloReadyObserver) () -> onApolloReady(app));
    }

    private static String getPhone() {
        return AppInfo.getInstance().getPhone();
    }

    private static int getCurrentCityId() {
        return CityInfo.getInstance().getCityId();
    }

    private static String getChannel() {
        return AccessKeyProvider.getInstance().getChannel();
    }

    private String getMasUiCid() {
        String uiCid = "";
        AppConfig.ProductInfo productInfo = getAppConfig().getProductInfo();
        if (productInfo != null) {
            uiCid = productInfo.getUiCid();
        }
        // Falls back to the user id when the product has no UI cid or it is empty.
        return StringUtils.isEmpty(uiCid) ? AppInfo.getInstance().getUid() : uiCid;
    }

    private static String getDidiDeviceId() {
        return DeviceInfo.getInstance().getDeviceId();
    }

    private static void logMasError(int code, String msg, Throwable throwable) {
        Logger.getInstance().error("MAS", msg, throwable);
    }

    private static long getMasTimeOffset() {
        // Converts the configured offset from seconds to milliseconds, for example 8 seconds
        // becomes 8000.
        return TimeConfig.getInstance().getTimeOffsetInfo().getOffsetSeconds() * 1000L;
    }

    private void onApolloInit(Application app) {
        launchMas(app);
    }

    private void onApolloReady(Application app) {
        launchMas(app);
    }

    protected void launchMas(Application app) {
        ApolloToggle2 toggle = ConfigCenter.getInstance().getToggle("mas_quality");
        // The flag is set before launching, so a later call returns early even if the toggle still
        // allows it.
        if (!masLaunched && toggle.allow()) {
            masLaunched = true;
            MASSDK.launch(app);
        }
    }

    protected void initHotpatch() {
        boolean hotpatchEnabled = false;
        try {
            // A probe: the hotpatch supplier is registered only when this class can be loaded.
            Class.forName("com.didichuxing.swarm.launcher.hundredthirtysixpvnpdkl");
            hotpatchEnabled = true;
        } catch (Exception e) {
            // Swarm may not exists.
        }

        if (hotpatchEnabled) {
            MASSDK.setGetHotpatchVersion(TrackService::getHotpatchVersion);
        }
    }

    private static long getHotpatchVersion() {
        BundleContext bundleContext = hundredthirtysixpvnpdkl.getInstance().getFramework().getBundleContext();
        // Each missing link in the lookup chain (bundle context, service reference, service)
        // yields -1 instead of a version.
        if (bundleContext == null) {
            return -1;
        }

        ServiceReference hotpatchServiceRef = bundleContext.getServiceReference(HotpatchService.class);
        if (hotpatchServiceRef == null) {
            return -1;
        }

        HotpatchService hotpatchService = (HotpatchService) bundleContext.getService(hotpatchServiceRef);
        return hotpatchService == null ? -1 : hotpatchService.getVersion();
    }

    protected void initOmega(Context ctx) {
        // Registers this instance so oaidSuccess is called once Omega resolves the OAID.
        OmegaSDK.setOaidObserver(this);

        // Product info is read through TrackApiHolder here, not through the local config used for
        // the upload host below.
        AppConfig.ProductInfo productInfo = TrackApiHolder.getInstance().getAppConfig().getProductInfo();
        if (productInfo != null) {
            if (!StringUtils.isEmpty(productInfo.getAppName())) {
                OmegaSDK.setAppName(productInfo.getAppName());
            }

            if (!StringUtils.isEmpty(productInfo.getDisplayName())) {
                OmegaSDK.putGlobalKV("s_app_name", productInfo.getDisplayName());
            }

            if (!StringUtils.isEmpty(productInfo.getCompanyId())) {
                OmegaSDK.putGlobalKV("company_id", productInfo.getCompanyId());
            }
        }

        OmegaSDK.setUploadHost(getAppConfig().getOmegaUploadHost());

        OmegaSDK.setChannel(AccessKeyProvider.getInstance().getChannel());
        OmegaSDK.setDidiDeviceId(DeviceInfo.getInstance().getDeviceId());

        Omega.setGetDailingCountryCode(TrackService::getDailingCountryCode);
        Omega.setCustomLocale(TrackService::getLocale);

        OmegaSDK.setGetUid(TrackService::getOmegaUid);
        OmegaSDK.setGetCityId(TrackService::getOmegaCityId);

        // All settings and suppliers must be in place before OmegaSDK.init, which is therefore the
        // last step.
        OmegaSDK.switchFullUIAutoTracker(false);

        OmegaSDK.init(ctx.getApplicationContext());
    }

    private static String getDailingCountryCode() {
        return TimeConfig.getInstance().getDailingCode();
    }

    private static String getLocale() {
        return DeviceInfo.getInstance().getLocale();
    }

    private static String getOmegaUid() {
        return AppInfo.getInstance().getUid();
    }

    private static int getOmegaCityId() {
        // A positive override city id wins over the current city.
        int cityId = AppInfo.getInstance().getCityIdOverride();
        // An override of 0 or -1 falls back to the current city; an override of 12 is returned as
        // 12.
        return cityId <= 0 ? CityInfo.getInstance().getCityId() : cityId;
    }

    /**
     * Reserves s_app_name for the global value set in initOmega: strict mode rejects a
     * caller-supplied key, otherwise it is removed from the caller's map in place.
     */
    private static void checkBizParams(Map<String, Object> params) {
        if (params != null && params.containsKey("s_app_name")) {
            if (AccessKeyProvider.getInstance().isStrictMode()) {
                throw new IllegalArgumentException("The biz param(s_app_name ~ " + params.get("s_app_name") + ") is not allowed.");
            }
            params.remove("s_app_name");
        }
    }
}
