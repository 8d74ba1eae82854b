/*
 * Supplies the audio recorder library with its runtime context, registered under the alias
 * kf_hh_mixing. Most answers are read from the config held statically in AudioRecordServiceHolder.
 * Sample rate, bit rate, maximum duration, format, directory and file suffix come from its record
 * settings, while user, city, token, app version and device come from the config itself. Some
 * answers are fixed here: auto upload on, test mode off, record mode 1, and scene record_in_trip.
 * The logger and the upload service are static singletons built lazily, and they forward to the
 * config's logger and audio uploader. The time zone offset is computed once and then cached.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

@ServiceProvider(value = com.didi.sdk.audiorecorder.AudioRecordContext.class, alias = RecorderAdapter.MIXING_TAG)
public class RecorderAdapter implements com.didi.sdk.audiorecorder.AudioRecordContext
{
    public static final String MIXING_TAG = "kf_hh_mixing";
    private static final int VALUE_ONE = 1;
    private static final int DEFAULT_VALUE = 0;
    /**
     * Shared by every adapter instance. It is created on the first getUploadService call.
     */
    private static com.didi.sdk.audiorecorder.net.UploadService uploadClient;
    /**
     * Shared by every adapter instance. It is created on the first getLogger call.
     */
    private static com.didi.sdk.audiorecorder.AudioRecordContext.Logger logger;
    /**
     * The value -1 means the offset has not been computed yet. A computed offset of exactly -1
     * would be recomputed on later calls, giving the same result.
     */
    private static int timeZoneOffsetMinutes = -1;

    @Override
    public boolean isAutoUpload()
    {
        return true;
    }

    @Override
    public boolean isDebug()
    {
        // Every config-backed method reads AudioRecordServiceHolder.config on each call, so that
        // field must be set before the library calls in.
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.isDebug();
    }

    @Override
    public Context getContext()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getContext();
    }

    @Override
    public String getRecordDirPath()
    {
        // The record directory is a File, and the library receives its absolute path as a string.
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getRecordSettings().getRecordDir().getAbsolutePath();
    }

    @Override
    public boolean isTestMode()
    {
        return false;
    }

    @Override
    public int getSampleRate()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getRecordSettings().getSampleRate();
    }

    @Override
    public int getBitRate()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getRecordSettings().getBitRate();
    }

    @Override
    public long getMaxDuration()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getRecordSettings().getMaxDuration();
    }

    @Override
    public String getAudioFormat()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getRecordSettings().getAudioFormat();
    }

    @Override
    public int getTimeZoneOffset()
    {
        // Double-checked: once the offset is cached, the first test skips the lock. The second
        // test, inside the lock, stops two threads from both computing it.
        if (timeZoneOffsetMinutes == -1)
        {
            synchronized (RecorderAdapter.class)
            {
                if (timeZoneOffsetMinutes == -1)
                {
                    try
                    {
                        // The minute string from TimeUtil is tried first. If it is not a valid
                        // integer, the code falls back to Calendar.
                        timeZoneOffsetMinutes = Integer.parseInt(TimeUtil.getTimeZoneMinutes());
                    }
                    catch (NumberFormatException e)
                    {
                        // ZONE_OFFSET is in milliseconds and leaves out daylight saving, so
                        // dividing by 60000 gives minutes. For example, 28800000 ms for UTC+8
                        // gives 480.
                        timeZoneOffsetMinutes = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 60000;
                    }
                }

            }
        }
        return timeZoneOffsetMinutes;
    }

    @Override
    public String getUserId()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getUserId();
    }

    @Override
    public String getCityId()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getCityId();
    }

    @Override
    public String getControlConfig()
    {
        // TODO: 控制
        return null;
    }

    @Override
    public String getToken()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getToken();
    }

    @Override
    public String getAppVersion()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getAppVersion();
    }

    @Override
    public String getDeviceId()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getDeviceId();
    }

    @Override
    public int getRecordMode()
    {
        return VALUE_ONE;
    }

    @Override
    public String getExtraParams()
    {
        JSONObject object = new JSONObject();
        try
        {
            // scene_flag is 0 while the config reports in service, and 1 otherwise.
            object.put("scene_flag", com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.isInService() ? 0 : 1);
            final com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.ServingOrder servingOrder =
                    com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getServingOrder();
            // base_product_id is added only when a serving order exists. Without one, the result
            // is just {"scene_flag":1} or {"scene_flag":0}.
            if (servingOrder != null)
            {
                object.put("base_product_id", servingOrder.getBaseProductId());
            }
        }
        catch (Exception e)
        {

        }
        // Any exception above is swallowed, so the result holds whatever fields were put before
        // it, or {} if none were.
        return object.toString();
    }

    @Override
    public com.didi.sdk.audiorecorder.AudioRecordContext.Logger getLogger()
    {
        // The same double-checked lazy creation as the upload client, locked on the class.
        if (logger == null)
        {
            synchronized (RecorderAdapter.class)
            {
                if (logger == null)
                {
                    // The adapter holds no state. It looks up the config's logger on each log call
                    // instead of capturing it here.
                    logger = new LoggerAdapter();
                }
            }
        }

        return logger;
    }

    @Override
    public String getFileSuffix()
    {
        return com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getRecordSettings().getFileSuffix();
    }

    @Override
    public com.didi.sdk.audiorecorder.net.UploadService getUploadService()
    {
        if (uploadClient == null)
        {
            synchronized (RecorderAdapter.class)
            {
                if (uploadClient == null)
                {
                    uploadClient = new UploadClient();
                }
            }
        }

        return uploadClient;
    }

    @Override
    public String getScene()
    {
        return "record_in_trip";
    }

    private static class LoggerAdapter implements com.didi.sdk.audiorecorder.AudioRecordContext.Logger
    {

        @Override
        public void log(String message)
        {
            com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getLogger().
                    log(message);
        }

        @Override
        public void log(String message, Throwable t)
        {
            com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getLogger().
                    log(message, t);
        }
    }

    /**
     * Bridges the library's UploadService to the config's audio uploader and converts each
     * business response into the library's own UploadResponse type.
     */
    private static class UploadClient<T extends UploadResponse> implements com.didi.sdk.audiorecorder.net.UploadService
    {

        @Override
        public void upload(String path, Map<String, Object> params, final com.didi.sdk.audiorecorder.net.UploadService.UploadCallback callback)
        {
            // Each result from the business uploader is relayed to the library callback: a
            // response after its errno, errmsg and retry fields are copied across, and a failure
            // as it is.
            com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceHolder.config.getAudioUploader().upload(path, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.Callback()
            {

                @Override
                public void onResponse(
                        com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse uploadResponse)
                {
                    UploadResponse response = new UploadResponse();
                    response.errno = uploadResponse.getErrno();
                    response.errmsg = uploadResponse.getErrmsg();
                    response.retry = uploadResponse.getRetry();
                    callback.onResponse(response);
                }

                @Override
                public void onFailure()
                {
                    callback.onFailure();
                }
            });
        }
    }
}
