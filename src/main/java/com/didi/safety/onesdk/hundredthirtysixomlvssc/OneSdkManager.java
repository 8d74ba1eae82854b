/*
 * Holds the collection kit's process-wide state in static fields: the application context, the
 * current business config and parameters, the result callback, base URLs, the token, and a lazily
 * built log uploader and preferences store. init must run first, because most helpers read the
 * context it stores. A collection ends in finish, reached from report, onResult or directly;
 * finish flushes logs, clears the per-collection state and posts the result once to the callback
 * on the main thread. getString resolves text in the locale named by the parameters and caches a
 * locale context until finish clears it. buildParams adds common device and business fields to
 * every analytics event sent here.
 */
package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.didi.safety.onesdk.AudioDoneListener;
import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectCallback;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.SdkResult;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.hundredthirtysixqveafzck.ModelListener;
import com.didi.safety.onesdk.mark.ImageMarkUtils;
import com.didi.safety.onesdk.process.DetectProcess;
import com.didi.safety.onesdk.process.ProcessCallback;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.safety.onesdk.session.DetectSession;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.BaseSdk;
import com.didichuxing.dfbasesdk.app.AppUtils;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.dfbasesdk.utils.SPHelper;
import com.didichuxing.dfbasesdk.utils.SessionMonitor;
import com.didichuxing.dfbasesdk.utils.SystemUtils;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.DeviceInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wsg.wsgbackup.WsgBackup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OneSdkManager
{
    /**
     * Set by init to the application context; isInitialized, isReady, the resource helpers and the
     * device fields in buildParams all read it.
     */
    private static Context appContext;

    /**
     * Per-collection settings, cleared by finish and unregister; isReady, and so isUploading, need
     * it to be non-null.
     */
    private static BusinessConfig
            businessConfig;
    /**
     * Context carrying the parameters' locale, built lazily by getString and dropped in finish, so
     * the next collection rebuilds it for its own locale.
     */
    private static Context localeContext;

    /**
     * Taken and set to null by finish, so each callback that is set gets at most one result.
     */
    private static CollectCallback resultCallback;
    private static JSONObject extraInfo;
    /**
     * Volatile so the double-checked creation in getLogReporter publishes a fully built uploader
     * to other threads.
     */
    private static volatile LogUploader logger;
    private static OneSdkParam oneSdkParam;
    private static Flow flow;
    /** The least time between two frames the camera detector takes (README). */
    public static long frameIntervalMs = 100;
    /** When the face check's last frame came; -1 when its count starts again. */
    public static long lastFrameTimestamp = -1;

    /**
     * Used only to print log beans in debug builds; special float values are serialized instead of
     * throwing, and pretty printing keeps logcat output readable.
     */
    private static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();
    /**
     * Volatile for the same double-checked creation as the logger.
     */
    private static volatile SPHelper sharedPrefs;
    private static String token = null;
    private static String baseUrl;
    private static String reportBaseUrl;
    public static boolean logEnabled = true;
    public static long startTime = -1;
    /**
     * Compared with 6 in finish to choose the result source, and sent as alive_plan in face events
     * by buildParams.
     */
    public static int alivePlan = -1;
    /**
     * Reset to false by every finish; isUploading reports it only while isReady holds.
     */
    public static AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * Each listener is told once when a collection finishes, and then the list is cleared.
     */
    public static List<AudioDoneListener> audioDoneListeners = new ArrayList<>();

    public static void init(Context context)
    {
        // The application context is stored rather than the given one, so the static field does
        // not keep a short-lived activity alive.
        appContext = context.getApplicationContext();
        BaseSdk.init(context);
        DeviceInfo.init(context);
        SystemUtils.init();
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    /** Init has run. */
    /** The app's context under the name the face kit's reports use. */
    public static Context getContext()
    {
        return getAppContext();
    }

    /** The running collection, or null. */
    public static DetectSession getCurrentSession()
    {
        return DetectSession.get();
    }

    /** A detect process is released: the kit lets go of the collection's settings it ran with (the app's context stays). */
    public static void unregister(Context context)
    {
        // Only the business config is cleared, so isReady turns false while isInitialized stays
        // true.
        businessConfig = null;
    }

    private static com.didi.safety.onesdk.sound.SoundPlayer player;

    /** The kit's prompt player (one for the app). */
    public static synchronized com.didi.safety.onesdk.sound.SoundPlayer getPlayer()
    {
        // The method is synchronized, so concurrent first calls still create a single player.
        if (player == null)
        {
            player = new com.didi.safety.onesdk.sound.SoundPlayer(getAppContext());
        }
        return player;
    }

    public static boolean isInitialized()
    {
        return appContext != null;
    }

    public static boolean isReady()
    {
        return appContext != null && businessConfig != null;
    }

    public static void finish(final ResultCode result, JSONObject extra)
    {
        finish(result.code, result.message, extra);
    }

    /** Ends the current collection with a page's or flow's code and message. */
    public static void finish(int resultCode, String resultMessage, JSONObject extra)
    {
        // Off by default. When on, every non-success code is tracked before the state is cleared;
        // createBuryPoint reads oneSdkParam, which finish leaves in place.
        if (trackCodeChange && ResultCode.SUCCESS.code != resultCode)
        {
            BuryPoint buryPoint = createBuryPoint();
            buryPoint.trackFailCode(resultCode);
        }
        // Cleared on every ending, success or not, so isUploading turns false once a collection is
        // over.
        uploading.getAndSet(false);
        if (!audioDoneListeners.isEmpty())
        {
            for (AudioDoneListener d : audioDoneListeners)
            {
                d.onOneAudioDone();
            }
            audioDoneListeners.clear();
        }

        // Pending log entries are flushed before the collection's state is cleared.
        getLogReporter().flush();
        // oneSdkParam is not cleared here, so its oneId is still available below and to later
        // analytics events.
        localeContext = null;
        businessConfig = null;
        extraInfo = null;
        if (resultCallback != null)
        {
            final CollectResult collectResult = new CollectResult(resultCode, resultMessage, extra);
            if (oneSdkParam != null)
            {
                collectResult.setOneId(oneSdkParam.oneId);
            }
            // The source is "1" only when both sourceType and alivePlan are 6; for example,
            // sourceType 6 with alivePlan 3 gives "0".
            if (sourceType == 6 && alivePlan == 6)
            {
                collectResult.source = "1";
            }
            else
            {
                collectResult.source = "0";
            }
            // The callback is copied and the field nulled before posting, so a second finish
            // before the post runs delivers nothing more; the callback itself always runs on the
            // main thread.
            final CollectCallback callback = resultCallback;
            resultCallback = null;
            ThreadHelper.getMainHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onResult(collectResult);
                }
            });
        }
    }

    /** A flow's result as its guide page hands it on. */
    public static void onResult(SdkResult result)
    {
        // A plain result carries no extra data to the callback.
        onResultWithData(result, null);
    }

    public static void onResultWithData(SdkResult result, JSONObject data)
    {
        finish(result.code, result.message, data);
    }

    /** The flow a guide page goes on with (the one registered), or null. */
    public static Flow getFlow()
    {
        return flow;
    }

    public static void setFlow(Flow f)
    {
        flow = f;
    }

    /** A collection flow a guide page starts once confirmed. */
    public interface Flow
    {
        /**
         * bizCode, the hosting activity and whether the guide page started the flow are passed
         * through unchanged.
         */
        void start(int bizCode, Activity activity, boolean fromGuide);
    }

    public static JSONObject getExtraInfo()
    {
        return extraInfo;
    }

    public static void setExtraInfo(JSONObject extraInfo)
    {
        OneSdkManager.extraInfo = extraInfo;
    }

    public static void setResultCallback(CollectCallback resultCallback)
    {
        OneSdkManager.resultCallback = resultCallback;
    }

    /**
     * Read by finish to decide whether failure codes are tracked.
     */
    private static boolean trackCodeChange = false;

    public static void setTrackCodeChange(boolean trackCodeChanged)
    {
        OneSdkManager.trackCodeChange = trackCodeChanged;
    }

    /**
     * 设置sdk版本号
     */
    private static String sdkVersion;

    public static void setSdkVersion(String version)
    {
        OneSdkManager.sdkVersion = version;
    }

    public static String getSdkVersion()
    {
        return sdkVersion;
    }

    public static String getBaseUrl()
    {
        // An empty or null base falls back to the built-in default host.
        return TextUtils.isEmpty(baseUrl) ? "https://security.example/" : baseUrl;
    }

    public static String buildUrl(String url)
    {
        String urlEntire = null;
        // A null or empty path gives null. One leading slash is dropped because the base always
        // ends in '/' once set through setBaseUrl: base + "/a/b" gives base + "a/b", and "//a"
        // gives base + "/a".
        if (!TextUtils.isEmpty(url))
        {
            if ('/' != url.charAt(0))
            {
                urlEntire = getBaseUrl() + url;
            }
            else
            {
                urlEntire = getBaseUrl() + url.substring(1);
            }
        }
        return urlEntire;
    }

    public static String buildReportUrl(String url)
    {
        String urlEntire = null;
        if (!TextUtils.isEmpty(url))
        {
            // Same joining as buildUrl, but against the report base.
            if ('/' != url.charAt(0))
            {
                urlEntire = getReportBaseUrl() + url;
            }
            else
            {
                urlEntire = getReportBaseUrl() + url.substring(1);
            }
        }
        return urlEntire;
    }

    private static String getReportBaseUrl()
    {
        // Falls back to getBaseUrl, which itself falls back to the default host, so a report URL
        // always has a base.
        return TextUtils.isEmpty(reportBaseUrl) ? getBaseUrl() : reportBaseUrl;
    }

    public static void setReportUrl(String url)
    {
        // The URL is set and the uploader re-initialised with logEnabled as it is at this call; a
        // later change to logEnabled has no effect until this runs again.
        getLogReporter().setUrl(url);
        getLogReporter().init(url, logEnabled);
    }

    public static void log(OnesdkLogBean data)
    {
        // The timestamp is stamped at log time and overwrites any value already in the bean.
        data.client_timestamp = System.currentTimeMillis();
        // In debug builds the bean is also printed as JSON; it is uploaded either way.
        if (DeviceInfo.isDebug(OneSdkManager.getAppContext()))
        {
            Log.e("onesdk_burypoint", "\n--------" + data.eventid + "-------------------------------------------");
            Log.e("onesdk_burypoint", gson.toJson(data));
        }
        getLogReporter().upload(data);
    }

    public static void log(OneSDKLogBeanForcarface data)
    {
        // Same steps as the other overload, for the face-report bean type.
        data.client_timestamp = System.currentTimeMillis();
        if (DeviceInfo.isDebug(OneSdkManager.getAppContext()))
        {
            Log.e("onesdk_burypoint", "\n--------" + data.eventid + "-------------------------------------------");
            Log.e("onesdk_burypoint", gson.toJson(data));
        }
        getLogReporter().upload(data);
    }

    private static LogUploader getLogReporter()
    {

        // Double-checked locking on the class creates one uploader even under concurrent first
        // calls.
        if (logger == null)
        {
            synchronized (OneSdkManager.class)
            {
                if (logger == null)
                {
                    logger = new LogUploader(null);
                }
            }
        }
        return logger;
    }

    public static void initLogger(Context context)
    {
        // Sets up the general logging utility from the app's log config; this is separate from
        // init and must be called on its own.
        LogUtils.init(AppUtils.getLogConfig(context));
    }

    public static SPHelper getSharedPrefs()
    {
        if (sharedPrefs == null)
        {
            synchronized (OneSdkManager.class)
            {
                if (sharedPrefs == null)
                {
                    // Preferences live in the "onesdk_sp" file, so init must already have set the
                    // app context.
                    sharedPrefs = new SPHelper(OneSdkManager.getAppContext(), "onesdk_sp");
                }
            }
        }
        return sharedPrefs;
    }

    public static void process(byte[] data, int format, String extra, ProcessCallback callback)
    {
        // With no engine, the callback gets ENGINE_UNAVAILABLE at once on the caller's thread;
        // otherwise the frame goes to the engine's own process.
        if (OneSdkManager.getEngine() == null)
        {
            callback.onResult(ResultCode.ENGINE_UNAVAILABLE);
        }
        else
        {
            OneSdkManager.getEngine().process(data, format, extra, callback);
        }
    }

    /**
     * When set, report shows no success toast.
     */
    private static boolean silent;

    public static String getString(int resId)
    {
        // With no locale in the parameters, the app's own resources are used directly.
        if (!TextUtils.isEmpty(getOneSdkParam().locale))
        {
            try
            {
                // The cached context is reused until finish clears it, so a locale changed
                // mid-collection is not picked up.
                if(localeContext == null)
                {
                    Configuration t_config = new Configuration(appContext.getResources().getConfiguration());
                    Locale locale = LocaleUtils.parseLocale(getOneSdkParam().locale);
                    // setLocale is used from API 24; older releases set the locale field directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        t_config.setLocale(locale);
                    }
                    else
                    {
                        t_config.locale = locale;
                    }
                    // createConfigurationContext exists from API 17; below that the cache stays
                    // null and default resources answer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    {
                        localeContext = appContext.createConfigurationContext(t_config);
                    }
                    else
                    {
                        localeContext = null;
                    }
                }
                Context context = localeContext != null ? localeContext : getAppContext();
                return context.getResources().getString(resId);

            }
            catch (Throwable throwable)
            {
                // Any failure while parsing the locale or building the context falls back to the
                // app's default resources.
                return getAppContext().getResources().getString(resId);
            }
        }
        else
        {
            return getAppContext().getResources().getString(resId);
        }
    }

    public static String getString(int resId, Object... formatArgs)
    {
        if (!TextUtils.isEmpty(getOneSdkParam().locale))
        {
            try
            {
                if(localeContext == null)
                {
                    Configuration t_config = new Configuration(appContext.getResources().getConfiguration());
                    Locale locale = LocaleUtils.parseLocale(getOneSdkParam().locale);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        t_config.setLocale(locale);
                    }
                    else
                    {
                        t_config.locale = locale;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    {
                        localeContext = appContext.createConfigurationContext(t_config);
                    }
                    else
                    {
                        localeContext = null;
                    }
                }
                Context context = localeContext != null ? localeContext : getAppContext();
                // Same locale handling as the one-argument overload, with the format arguments
                // applied.
                if (localeContext != null)
                {
                    return context.getResources().getString(resId, formatArgs);
                }
                else
                {
                    return getAppContext().getResources().getString(resId, formatArgs);
                }
            }
            catch (Throwable throwable)
            {
                // This overload also prints the failure before falling back.
                throwable.printStackTrace();
                return getAppContext().getResources().getString(resId, formatArgs);
            }
        }
        else
        {
            return getAppContext().getResources().getString(resId, formatArgs);
        }
    }

    public static BusinessConfig getBusinessConfig()
    {
        return businessConfig;
    }

    public static void setBusinessConfig(BusinessConfig businessConfig)
    {
        OneSdkManager.businessConfig = businessConfig;
    }

    public static OneSdkParam getOneSdkParam()
    {
        return oneSdkParam;
    }

    public static void setOneSdkParam(OneSdkParam oneSdkParam)
    {
        OneSdkManager.oneSdkParam = oneSdkParam;
    }

    public static void setSilent(boolean silent)
    {
        OneSdkManager.silent = silent;
    }

    public static void setBaseUrl(String baseUrl)
    {
        // A trailing '/' is added unless one is present, so "host/api" is stored as "host/api/".
        // Null or empty is stored as it is, which makes getBaseUrl use the default.
        if (TextUtils.isEmpty(baseUrl) || '/' == baseUrl.charAt(baseUrl.length() - 1))
        {
            OneSdkManager.baseUrl = baseUrl;
        }
        else
        {
            OneSdkManager.baseUrl = baseUrl + "/";
        }
    }

    public static void setReportBaseUrl(String baseUrl)
    {
        // Same normalisation for the report base, which falls back to the main base when empty.
        if (TextUtils.isEmpty(baseUrl) || '/' == baseUrl.charAt(baseUrl.length() - 1))
        {
            OneSdkManager.reportBaseUrl = baseUrl;
        }
        else
        {
            OneSdkManager.reportBaseUrl = baseUrl + "/";
        }
    }

    public static void setToken(String token)
    {
        OneSdkManager.token = token;
    }

    public static String getToken()
    {
        return token;
    }

    public static CollectEngine getEngine()
    {
        // The engine singleton may be null; process and report both check for that.
        return CollectEngine.getInstance();
    }

    private static BuryPoint createBuryPoint()
    {
        BuryPoint.Builder builder = new BuryPoint.Builder();
        // With no parameters set, the bury point is built from an empty builder.
        if (oneSdkParam != null)
        {
            builder.oneId = oneSdkParam.oneId;
            builder.token = oneSdkParam.token;
            builder.bizCode = oneSdkParam.bizCode;
            builder.cardArray = oneSdkParam.cardArray;
        }
        return new BuryPoint(builder);
    }

    public static void report(ResultCode result)
    {
        report(result, null);
    }

    public static void report(ResultCode result, JSONObject extra)
    {
        // report stops the session monitor, releases the engine or tracks its absence, handles
        // success, sends the analytics event and ends with finish, so the callback comes after all
        // of these.
        SessionMonitor.getInstance().stop();
        CollectEngine engine = getEngine();
        if (engine == null)
        {
            BuryPoint buryPoint = createBuryPoint();
            buryPoint.trackEngineMissing(CollectEngine.getFinishInfo(), CollectEngine.getFinishStackTrace());
        }
        else
        {
            engine.release();
        }
        // The toast and the counter reset happen only on success.
        if (result.code == ResultCode.SUCCESS.code)
        {
            if (!silent)
            {
                ToastHelper.showShort(getAppContext(), getString(R.string.safety_onesdk_upload_success));
            }
            if (oneSdkParam != null && null != oneSdkParam.bizType)
            {
                ThreadHelper.getWorkHandler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The counter is reset on the work thread under a key built from the
                        // business type's ordinal; ordinal 2 gives "enCalculationCount2".
                        OneSdkManager.getSharedPrefs().put("enCalculationCount" + oneSdkParam.bizType.ordinal(), 0).apply();
                    }
                });
            }
        }

        final Map<String, Object> params = new HashMap<String, Object>();
        if (result != null)
        {
            params.put("code", result.code);
        }
        // For OCR with a card list, one event is sent per card, reusing the map with ocr_type
        // replaced each time; two cards give two events, and an empty list sends none.
        if (oneSdkParam != null && oneSdkParam.bizType == BIZ_TYPE.TYPE_OCR && oneSdkParam.cardArray != null)
        {
            List<?> cardArray = oneSdkParam.cardArray;
            for (int i = 0; i < cardArray.size(); i++)
            {
                params.put("ocr_type",cardArray.get(i));
                OmegaSDK.trackEvent("pub_sstg_onesdk_ex", OneSdkManager.buildParams(params));
            }
        }
        else
        {
            OmegaSDK.trackEvent("pub_sstg_onesdk_ex", OneSdkManager.buildParams(params));
        }
        // finish runs last, so the engine is released and analytics sent before the callback
        // fires.
        finish(result, extra);
    }

    /**
     * Marks a picture with the mark algorithm (negative: none) through the running detect process,
     * encrypted for the public key when one is given. With no process (no engine) the picture goes
     * on unmarked, as the process hands it on without an engine (code 0).
     */
    public static void createMarkImage(byte[] image, int markAlgo, String publicKey, ModelListener listener)
    {
        DetectProcess process = DetectProcess.current();
        if (process != null)
        {
            process.processFrame(image, markAlgo, publicKey, listener);
            return;
        }
        ModelListener.Result result = new ModelListener.Result();
        // In this fallback the listener is called synchronously on the caller's thread.
        result.code = image == null ? -1 : 0;
        result.message = "no detect process";
        result.data = image == null || publicKey == null ? image : ImageMarkUtils.encrypt(getContext(), image, publicKey);
        listener.onResult(result);
    }

    public static void initBackup()
    {
        WsgBackup.init(appContext);
    }

    public static String getEncodedBackupInfo()
    {
        try
        {
            // Backup info is URL-encoded as UTF-8; on failure the error is tracked and the
            // exception's message is returned in place of the info.
            return URLEncoder.encode(WsgBackup.getBackupInfo(true), "UTF-8");
        }
        catch (Throwable e)
        {
            OneSdkManager.createBuryPoint().trackBackupError(e.getMessage());
            return e.getMessage();
        }
    }

    // 通用埋点
    public static Map<String, Object> buildParams(Map<String, Object> params)
    {
        // Base fields go in first and caller params are copied last, so a caller key such as
        // "channel" overrides the base value. If any step throws, the map keeps whatever was added
        // before the failure.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", "1");
        try
        {
            map.put("sdk_version", OneSdkManager.getSdkVersion());
            if (OneSdkManager.getOneSdkParam() != null)
            {
                map.put("biz_code", OneSdkManager.getOneSdkParam().bizCode);
                // biz_type is added only when a business type is set.
                if (OneSdkManager.getOneSdkParam().bizType != null)
                {
                    map.put("biz_type", OneSdkManager.getOneSdkParam().bizType.ordinal());
                }
                map.put("oneid", OneSdkManager.getOneSdkParam().oneId);
                // alive_plan is sent only for the two face business types.
                if (getOneSdkParam().bizType == BIZ_TYPE.TYPE_FACE || getOneSdkParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE)
                {
                    map.put("alive_plan", alivePlan);
                }
            }
            // With an app context, device fields come from the context-taking calls; without one,
            // the no-argument variants are used.
            if (OneSdkManager.getAppContext() != null)
            {
                map.put("model", DeviceInfo.getModel(OneSdkManager.getAppContext()));
                map.put("brand", DeviceInfo.getBrand(OneSdkManager.getAppContext()));
                map.put("os_version", DeviceInfo.getOsVersion(OneSdkManager.getAppContext()));
                map.put("app_version", DeviceInfo.getAppVersion(OneSdkManager.getAppContext()));

                map.put("package_name", DeviceInfo.getPackageName(OneSdkManager.getAppContext()));
            }
            else
            {
                map.put("model", DeviceInfo.getModel());
                map.put("brand", DeviceInfo.getBrand());
                map.put("os_version", DeviceInfo.getOsVersion());
                map.put("app_version", DeviceInfo.getAppVersion());
                map.put("package_name", DeviceInfo.getPackageName());
            }
            if (params != null)
            {
                for (Map.Entry<String, Object> entry : params.entrySet())
                {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        catch (Throwable e)
        {

        }

        return map;
    }


    /**
     * Together with alivePlan, it decides the source that finish puts on the result.
     */
    public static int sourceType;

    public static void setSourceType(int type)
    {
        sourceType = type;
    }

    public static int getSourceType()
    {
        return sourceType;
    }

    public static boolean isUploading()
    {
        // True only while a business config is set and the upload flag is on.
        return isReady() && uploading.get();
    }
}
