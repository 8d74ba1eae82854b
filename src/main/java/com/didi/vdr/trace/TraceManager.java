/*
 * Collects location and sensor trace records while a session is running and hands each one,
 * serialized as protocol buffer bytes, to TraceSinkProvider. start() checks TraceConfig, creates a
 * dedicated handler thread and gives its handler to both TraceSinkProvider and TraceScheduler,
 * then sets running; stop() tears this down and resets the sensor state. GPS, tunnel and slope
 * records are written one call at a time. Sensor readings are batched into a buffer and written as
 * one message stamped with the batch start time. Ids, upload failure times and success/failure
 * counts are kept in a private SharedPreferences file.
 */
package com.didi.vdr.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.NmeaInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SlopeDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.didi.vdr.TraceSettings;
import com.didi.vdr.entity.GPSData;
import com.didichuxing.security.safecollector.DeviceInfoCollector;

import java.util.ArrayList;
import java.util.List;

public class TraceManager {
    private static final String PREF_NAME = "vdr_trace_sdk_pref";
    private static final long ONE_SECOND_MS = 1000L;

    /**
     * Volatile so that the instance assigned inside the lock in get() is visible to threads that
     * read it without locking.
     */
    private static volatile TraceManager instance = null;
    private final TraceConfig config;
    private HandlerThread handlerThread;
    /**
     * Set in start() and cleared in stop(); the same handler is shared with the sink provider and
     * the scheduler.
     */
    private volatile Handler handler;
    /**
     * Only stored and returned by this class; it defaults to one second.
     */
    private long sampleInterval = ONE_SECOND_MS;
    private int lastError = -1;
    private volatile boolean running = false;
    /**
     * Guarded by this, because recordSensor() and stop() are both synchronized on the instance.
     */
    private ArrayList<SensorDataInfo.SensorData> sensorDataBuffer;
    /**
     * The buffer is written out when it already holds exactly this many readings, at the start of
     * the next recordSensor() call.
     */
    private int batchSize = 500;
    private long batchStartTime = 0L;

    private Context context;

    /**
     * Arrival time of the last reading of each sensor type, in wall-clock milliseconds; 0 means no
     * reading of that type since construction or the last stop().
     */
    private long lastSensor0Time = 0L;
    private long lastSensor1Time = 0L;
    private long lastSensor2Time = 0L;
    private long lastSensor3Time = 0L;

    // 传感器类型
    public static final int SENSOR_TYPE_0 = 0;
    public static final int SENSOR_TYPE_1 = 1;
    public static final int SENSOR_TYPE_2 = 2;
    public static final int SENSOR_TYPE_3 = 3;

    /**
     * Double-checked locking: only the first call's context is used, and the contexts passed on
     * later calls are ignored.
     */
    public static TraceManager get(Context context) {
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    instance = new TraceManager(context);
                }
            }
        }
        return instance;
    }

    private TraceManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to whatever context the
        // first caller passed in.
        this.context = context.getApplicationContext();
        sensorDataBuffer = new ArrayList<>();
        config = TraceConfig.get(this.context);
        config.init();
    }

    public void setUploadInterval(long interval) {
        config.setUploadInterval(interval);
    }

    public boolean isRunning() {
        return running;
    }

    public void setDebugEnabled(boolean enabled) {
        TraceSettings.enabled = enabled;
    }

    public void start() {
        synchronized (this) {
            // 已启动不再启动
            if (running) {
                return;
            }
            // enable() runs before isAllowed() is checked, so a disallowed config returns here
            // with running still false and no thread created.
            config.enable();
            // 判断Sdk是否开启
            if (!config.isAllowed()) {
                return;
            }
            try {
                handlerThread = new HandlerThread("COLLECT_VDR_SENSOR");
                handlerThread.start();
                // The handler runs on the new thread's looper, which exists because the thread was
                // started on the line above.
                handler = new Handler(handlerThread.getLooper());
                // 初始化TraceSinkProvider中的handler
                TraceSinkProvider.get(context.getApplicationContext()).setHandler(handler);
                // 初始化TraceScheduler中的handler
                TraceScheduler.get(context.getApplicationContext()).setHandler(handler);
                // running becomes true only after the thread and both handlers are set up; if any
                // step throws, the session stays stopped.
                running = true;
                Log.i("new_vdr", "internal trace start at" + System.currentTimeMillis());
            } catch (Exception ignored) {
                // 未做处理
            }
            // 一天
            TraceScheduler.get(context).schedule(86400000L);
        }
    }

    public void stop() {
        synchronized (this) {
            // 如果没有运行直接返回
            if (!running) {
                return;
            }
            // The config is stopped first, and the rest of the teardown then runs under the same
            // lock that start() uses.
            config.stop();
            try {
                handlerThread.quit();
                handlerThread = null;
                handler = null;
                running = false;
                // Clearing these means that after a restart, types 0 and 1 must both arrive again
                // before any sensor reading is buffered.
                lastSensor0Time = 0;
                lastSensor1Time = 0;
                lastSensor2Time = 0;
                lastSensor3Time = 0;
                // Readings still in the buffer are discarded here and are not written to the sink.
                sensorDataBuffer.clear();
                Log.i("new_vdr", "internal trace stop at" + System.currentTimeMillis());
            } catch (Exception ignored) {
                // 未做处理
            }
        }
    }

    /**
     * Copies every GPSData field into one message and writes it at once, with no buffering; the
     * NMEA list is attached as given.
     */
    public void recordGps(GPSData mGpsData, List<NmeaInfo> mNmeaList) {
        if (this.running == false) {
            return;
        }
        /*将GPSData中信息赋值到GPSTraceInfo中，使用protobuf序列化后交给sink*/
        GPSTraceInfo.Builder builder = new GPSTraceInfo.Builder();
        builder.mLon(mGpsData.mLon);
        builder.mLat(mGpsData.mLat);
        builder.mAltitude(mGpsData.mAltitude);
        builder.mAccuracy(mGpsData.mAccuracy);
        builder.mSpeed(mGpsData.mSpeed);
        builder.mHasAlmanacNumber(mGpsData.mHasAlmanacNumber);
        builder.mHasEphemerisNumber(mGpsData.mHasEphemerisNumber);
        builder.mSatelliteNumber(mGpsData.mSatelliteNumber);
        builder.mUseInFixNumber(mGpsData.mUseInFixNumber);
        builder.mBearing(mGpsData.mBearing);
        builder.mTimeStamp(mGpsData.mTimestamps);
        // The device clock at record time is stored next to the fix's own timestamp.
        builder.mLocalTimeStamp(System.currentTimeMillis());
        builder.hdop(mGpsData.hdop);
        builder.pdop(mGpsData.pdop);
        builder.vdop(mGpsData.vdop);
        builder.snr(mGpsData.snr);
        builder.mSatelliteInfos(mGpsData.mSatelliteInfos);
        builder.mOrderId(mGpsData.mOrderId);
        builder.mNmeaInfo(mNmeaList);
        builder.mGpsSource(mGpsData.mGpsSource);
        TraceSinkProvider.get(this.context).writeGps(builder.build().toByteArray());
    }

    public void recordTunnel(int value) {
        if (this.running == false) {
            return;
        }
        TunnelDataInfo.Builder builder = new TunnelDataInfo.Builder();
        builder.mTimeStamp(System.currentTimeMillis()).mTunnelFlag(value);
        TraceSinkProvider.get(this.context).writeTunnel(builder.build().toByteArray());
    }

    public void recordSlope(int value) {
        if (this.running == false) {
            return;
        }
        SlopeDataInfo.Builder builder = new SlopeDataInfo.Builder();
        builder.mTimeStamp(System.currentTimeMillis()).mSlopeStatus(value);
        TraceSinkProvider.get(this.context).writeSlope(builder.build().toByteArray());
    }

    /**
     * paramArray must hold at least four values: x, y and z, then a value whose integer part is
     * packed into mTimeDt.
     */
    public synchronized void recordSensor(float[] paramArray, int sensor_type) {
        if (this.running == false) {
            return;
        }
        // 如果配置不再允许则直接停止，直到下次调用start()
        if (!(config.isAllowed())) {
            // stop() also synchronizes on this, so this reentrant call ends the session
            // immediately and drops the buffer.
            stop();
            return;
        }
        // 缓冲区为空时，设置buffer起始时间为当前时间
        if (this.sensorDataBuffer.size() == 0) {
            batchStartTime = System.currentTimeMillis();
        }
        // 即缓冲区已满
        if (this.sensorDataBuffer.size() == this.batchSize) {
            // The full batch is serialized before the current reading is added, so a written
            // message holds exactly batchSize entries.
            SensorDataInfo.Builder builder = new SensorDataInfo.Builder();
            builder.mTimeStamp(batchStartTime);
            builder.mSensorDataList(this.sensorDataBuffer);
            // 将缓冲区数据交给sink
            TraceSinkProvider.get(this.context).writeSensor(builder.build().toByteArray());
            // 然后清空缓冲区
            this.sensorDataBuffer.clear();
            // 写入之后，新批次的起始时间为当前时间
            batchStartTime = System.currentTimeMillis();
        }
        // Nothing is buffered until both type 0 and type 1 have arrived at least once; the
        // timestamps below are still updated, and that is what opens this gate.
        if (lastSensor0Time == 0L || lastSensor1Time == 0L) {
            // 类型0和类型1尚未都收到过数据时不记录
        } else {
            SensorDataInfo.SensorData.Builder sensor_builder = new SensorDataInfo.SensorData.Builder();
            sensor_builder.mSensorType(sensor_type);
            sensor_builder.mXaxis(paramArray[0]);
            sensor_builder.mYaxis(paramArray[1]);
            sensor_builder.mZaxis(paramArray[2]);
            // mTimeDt: paramArray[3]与距上次同类型数据的间隔打包在一起
            if (sensor_type == SENSOR_TYPE_0) {
                // Example: paramArray[3] = 12.0 and the last type-0 reading 20 ms ago gives
                // packValues(12, 20) = (20 << 16) + 12 = 1310732.
                sensor_builder.mTimeDt(packValues(((int) paramArray[3]), ((int) (System.currentTimeMillis() - lastSensor0Time))));
            }
            if (sensor_type == SENSOR_TYPE_1) {
                sensor_builder.mTimeDt(packValues(((int) paramArray[3]), ((int) (System.currentTimeMillis() - lastSensor1Time))));
            }
            if (sensor_type == SENSOR_TYPE_3) {
                sensor_builder.mTimeDt(packValues(((int) paramArray[3]), ((int) (System.currentTimeMillis() - lastSensor3Time))));
            }
            if (sensor_type == SENSOR_TYPE_2) {
                // 类型2第一次只记录时间
                if (lastSensor2Time == 0) {
                    // The first type-2 reading after the gate opens sets only the time and
                    // returns, because there is no earlier reading to measure an interval from.
                    lastSensor2Time = System.currentTimeMillis();
                    return;
                } else {
                    // For type 2 the fourth value is divided by 1000 before packing. A type
                    // outside 0 to 3 gets no mTimeDt at all.
                    sensor_builder.mTimeDt(packValues(((int) paramArray[3]) / 1000, ((int) (System.currentTimeMillis() - lastSensor2Time))));
                }
            }
            SensorDataInfo.SensorData sensor_data = sensor_builder.build();
            this.sensorDataBuffer.add(sensor_data);
        }
        // 设置最后一次运行时间
        if (sensor_type == SENSOR_TYPE_0) {
            // This runs for skipped readings too, so the interval for the next reading of the same
            // type is measured from this call.
            lastSensor0Time = System.currentTimeMillis();
        }
        if (sensor_type == SENSOR_TYPE_1) {
            lastSensor1Time = System.currentTimeMillis();
        }
        if (sensor_type == SENSOR_TYPE_2) {
            lastSensor2Time = System.currentTimeMillis();
        }
        if (sensor_type == SENSOR_TYPE_3) {
            lastSensor3Time = System.currentTimeMillis();
        }
    }

    // 用于保存ID
    public void setId(String id) {
        // A null id is stored as an empty string. apply() updates the preferences in memory at
        // once and writes them to disk in the background.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("id", id == null ? "" : id);
        editor.apply();
    }

    // 用于保存orderId
    public void setOrderId(String id) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("order_id", id == null ? "" : id);
        editor.apply();
    }

    public String getOrderId() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString("order_id", "");
    }

    public long getRetryInterval() {
        return config.getUploadInterval();
    }

    public String getId() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString("id", "");
    }

    public void setSampleInterval(int interval) {
        this.sampleInterval = (long) interval;
    }

    public long getSampleInterval() {
        return this.sampleInterval;
    }

    /**
     * Stored in the same preferences file as the ids; reading it back gives 0 when nothing was
     * ever stored.
     */
    void setLastUploadFailTs(long ts) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_upload_fail_ts", ts);
        editor.apply();
    }

    long getLastUploadFailTs() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getLong("last_upload_fail_ts", 0);
    }

    int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    String getDeviceFingerprint() {
        // If the build fingerprint does not already contain the host fingerprint, the host value
        // is put in front of it; otherwise the build value is returned unchanged.
        String buildFinger = android.os.Build.FINGERPRINT;
        String hostFinger = DeviceInfoCollector.getHostFingerprint(this.context);
        if (!buildFinger.contains(hostFinger)) {
            buildFinger = hostFinger + buildFinger;
        }
        return buildFinger;
    }

    String getOsVersionInfo() {
        String mio = DeviceInfoCollector.getOsVersion(context);
        // Gives the collector's OS version, a slash and the API level, so an API level of 30 ends
        // the result with "/30".
        return mio + "/" + Build.VERSION.SDK_INT;
    }

    long getEarliestInsertTime() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns 0 until setEarliestInsertTime() has stored a value.
        return prefs.getLong("earliest_insert_time", 0);
    }

    void setEarliestInsertTime(long ts) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("earliest_insert_time", ts);
        editor.apply();
    }

    String getTotalSucsFailTimes() {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Counts are stored as one string with the success count, a dash and the failure count;
        // this default means no uploads have been recorded.
        String def = "0" + "-" + "0";
        return prefs.getString("total_sucs_fail_times", def);
    }

    void setTotalSucsFailTimes(long sucsTimes, long failTimes) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // For example, 12 successes and 3 failures are stored as "12-3", the format that
        // getTotalSucsFailTimes() returns.
        String timesStr = String.valueOf(sucsTimes) + "-" + String.valueOf(failTimes);
        editor.putString("total_sucs_fail_times", timesStr);
        editor.apply();
    }

    // 将两个int型转为一个int型，高16位为第二个，低16位为第一个，超过65535的取65535
    private int packValues(int firstValue, int secondValue) {
        // Example: packValues(70000, 5) caps the first value to 65535, shifts 5 into the high half
        // (327680) and returns 393215.
        if (firstValue > 65535) {
            firstValue = 65535;
        }
        firstValue = firstValue & 65535;
        if (secondValue > 65535) {
            secondValue = 65535;
        }
        secondValue = secondValue & 65535;
        // A second value of 32768 or more sets the sign bit, so the packed result reads as a
        // negative int.
        secondValue = secondValue << 16;
        return firstValue + secondValue;
    }
}
