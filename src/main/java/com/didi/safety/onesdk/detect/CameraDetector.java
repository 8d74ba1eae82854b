/*
 * Wraps one of two camera back ends, a Camera2 recorder or a legacy camera, picked in openCamera
 * from the config and from whether a camera id resolves. Lifecycle, focus and preview calls go to
 * whichever back end the config's Camera2 flag selects. Frames come back through onFrame, are
 * throttled by time and, while detection is on, go either straight to the result listener or to a
 * frame uploader. A queue of pending frames drives a chain of captures: setPendingFrames applies
 * the first entry, and each onRecordFinished stores the recorded file and applies the next entry
 * until the queue is empty, when the load callback gets every stored file. cleanup nulls config
 * and context, so methods that read config without a null check must not run after it.
 */
package com.didi.safety.onesdk.detect;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.FrameDumper;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.business.CameraStats;
import com.didi.safety.onesdk.frame.PendingFrame;
import com.didi.safety.onesdk.listener.DetectCallback;
import com.didi.safety.onesdk.callback.LoadCallback;
import com.didi.safety.onesdk.listener.ResultListener;
import com.didi.safety.onesdk.recorder2.CameraIdResolver;
import com.didi.safety.onesdk.recorder2.GLSurfaceRecorder2;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.MediaFile;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.dfbasesdk.utils.FileUtils;
import com.peltelin.driver.util.SystemHookUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered as the callback of whichever back end is opened, so frames, state events and finished
 * recordings from that back end arrive at the overrides below.
 */
public class CameraDetector implements com.didi.safety.onesdk.common.Callbacks.FrameCallback, com.didi.safety.onesdk.common.CameraEvents.Listener {


    /**
     * Created by openRecorder and used only while the config's Camera2 flag is set.
     */
    GLSurfaceRecorder2 recorder;
    /**
     * Created by startLegacyCamera and used while the Camera2 flag is off; openCamera clears that
     * flag when it falls back to this camera.
     */
    com.didi.safety.onesdk.legacy.LegacyCamera legacyCamera;

    /**
     * Read by onResult on the frame delivery path without a null check, so it has to be set before
     * frames reach onResult.
     */
    volatile com.didi.safety.onesdk.listener.ResultListener resultListener;
    private com.didi.safety.onesdk.upload.FrameUploader frameUploader;
    com.didi.safety.onesdk.listener.DetectCallback detectCallback;
    com.didi.safety.onesdk.callback.LoadCallback loadCallback;

    /**
     * Gate for frame handling: startDetection, setModels and startPreview set it, stopDetection
     * clears it, and stop and release clear it only while the config reports running.
     */
    private AtomicBoolean detecting = new AtomicBoolean(false);

    /**
     * Set only by openCamera; the legacy onFrame drops frames until the config's interval in ms
     * has passed since the open, e.g. with 2000 ms every frame in the first two seconds is
     * dropped.
     */
    private long lastDetectTime = 0;

    private String uploadUrl = null;
    /**
     * Updated only when a preview mode 0 frame is uploaded; both onFrame overloads drop frames
     * arriving within OneSdkManager.frameIntervalMs of it, e.g. with 100 ms and an upload at
     * t=1000, a frame at 1050 is dropped and one at 1100 passes.
     */
    long lastFrameTime = 0;

    DetectConfig config;
    Context context;
    GLSurfaceView glSurfaceView;

    private com.didi.safety.onesdk.common.Logger logger;
    /**
     * Camera-mode steps still to run; setPendingFrames fills it and each finished recording polls
     * the next step.
     */
    private Queue<PendingFrame> pendingFrames;
    /**
     * Files collected across the queued captures; setPendingFrames clears it, and it is handed
     * over as a copy once the queue runs empty.
     */
    private List<File> recordedFiles;

    /**
     * Data callbacks stay enabled here, because the field initializer sets dataEnabled to true and
     * this constructor leaves it alone.
     */
    public CameraDetector(DetectConfig config, Context context, GLSurfaceView glSurfaceView, com.didi.safety.onesdk.common.Logger logger) {
        this.config = config;
        this.context = context;
        this.glSurfaceView = glSurfaceView;
        this.logger = logger;
        pendingFrames = new LinkedList<>();
        recordedFiles = new LinkedList<>();
    }

    /**
     * A detect process's detector: its camera's events go to the kit's log, and it hears the
     * process's state callback, frame callback and models.
     */
    public CameraDetector(DetectConfig config, Context context, GLSurfaceView glSurfaceView, com.didi.safety.onesdk.camera.CameraConfig cameraConfig) {
        this(config, context, glSurfaceView, new com.didi.safety.onesdk.common.Logger() {
            @Override
            public void logEvent(String tag, String event, String value) {
                com.didi.safety.onesdk.effects.LogUtils.log(tag, event + " " + value);
            }

            @Override
            public void logMap(Map<String, Object> values) {
                com.didi.safety.onesdk.effects.LogUtils.log("OneSDK", String.valueOf(values));
            }

            @Override
            public void logCameraInfo(String hardwareLevel, String awbModes) {
                com.didi.safety.onesdk.effects.LogUtils.log("OneSDK", "camera " + hardwareLevel + " awb " + awbModes);
            }
        });
        // Runs after this(...) and so after the field initializer, so onLoadData drops data until
        // enableDataCallback is called.
        dataEnabled = false;
    }

    private com.didi.safety.onesdk.callback.DetectorCallback detectorCallback;
    private boolean dataEnabled = true;
    private String message;

    public void setCallback(com.didi.safety.onesdk.callback.DetectorCallback callback) {
        this.detectorCallback = callback;
    }

    /** The model files the detection runs, as its options. */
    public void setModelPaths(String[] modelPaths) {
        setDetectOptions(modelPaths);
    }

    /** Runs the detection with these models (by name); the load callback hears the capture's end. */
    public void setModels(com.didi.safety.onesdk.model.DetectModel[] models) {
        // A null array yields an empty options array rather than an exception.
        String[] names = new String[models == null ? 0 : models.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = models[i].name;
        }
        setDetectOptions(names);
        startDetection();
    }

    public boolean isRunning() {
        return isDetecting();
    }

    /** Each detected frame, with its result, goes to the callback. */
    public void setFrameCallback(final com.didi.safety.onesdk.callback.FrameCallback callback) {
        setResultListener(new ResultListener() {
            @Override
            public void onResult(byte[] frame, DetectResultBean result) {
                callback.onFrame(frame, result);
            }
        });
    }

    /** A manual detection starts: frames go to the detection. */
    public void startPreview() {
        startDetection();
    }

    /** The capture's data reaches the load callback (a detect process's detector hands it on only once asked). */
    public void enableDataCallback() {
        dataEnabled = true;
    }

    public void start() {
        resume();
    }

    public void suspend() {
        pause();
    }

    public void close() {
        release();
    }

    public void destroy() {
        cleanup();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns 0 when there is no config or when the selected back end has not been created;
     * otherwise it passes on that back end's own state value.
     */
    public int getState() {
        if (config == null) {
            return 0;
        }
        if (!config.isUseCamera2()) {
            return legacyCamera != null ? legacyCamera.getState() : 0;
        } else {
            return recorder != null ? recorder.getState() : 0;
        }
    }

    /**
     * Camera2 path: resolve an id; if one is found, read its capabilities and open the recorder;
     * if none is found, either open the recorder on a fixed id chosen by the front-camera flag, or
     * clear the Camera2 flags and open the legacy camera. Each path logs the info map once before
     * opening.
     */
    public boolean openCamera() throws Throwable {
        Map<String, Object> info = new HashMap<>();
        info.put("isUseCamera2", config.isUseCamera2());
        info.put("isSpecifyDefaultId", BusinessConfig.isSpecifyDefaultId());
        lastDetectTime = System.currentTimeMillis();

        if (config.isUseCamera2()) {
            String cameraId = null;
            CameraManager cameraManager = null;
            try {
                // Any exception from the service lookup or from id resolution is only logged and
                // leaves cameraId null, which leads into the empty-id branch below; cameraManager
                // may still be non-null there.
                cameraManager = (CameraManager) SystemHookUtil.getSystemService(context, Context.CAMERA_SERVICE);
                cameraId = CameraIdResolver.resolveCameraId(cameraManager, context, config);
            } catch (Exception e) {
                logger.logEvent("Camera2", "Error", e.getMessage());
            }

            String exitResult = TextUtils.isEmpty(cameraId) ? "cameraId is null" : cameraId;
            info.put("mCameraId", exitResult);

            if (TextUtils.isEmpty(cameraId)) {
                if (BusinessConfig.isSpecifyDefaultId()) {
                    String mSpecifyCameraId = config.isFrontCamera() ? "0" : "1";
                    info.put("mSpecifyCameraId", mSpecifyCameraId);
                    readCameraCapabilities(cameraManager, mSpecifyCameraId);
                    logger.logMap(info);
                    return openRecorder(mSpecifyCameraId, cameraManager);
                } else {
                    logger.logMap(info);
                    // Both flags are cleared so that later dispatch, which checks
                    // config.isUseCamera2, and onRecordFinished, which checks BusinessConfig, both
                    // go to the legacy camera.
                    BusinessConfig.setUseSpecifiedCamera(false);
                    config.setUseCamera2(false);
                    return startLegacyCamera();
                }
            } else {
                logger.logMap(info);
                readCameraCapabilities(cameraManager, cameraId);
                return openRecorder(cameraId, cameraManager);
            }
        } else {
            logger.logMap(info);
            return startLegacyCamera();
        }
    }

    /**
     * Stores AWB support and the hardware level in CameraStats for the given id. Any exception is
     * swallowed and leaves CameraStats as it was, and a null manager or id does nothing.
     */
    private void readCameraCapabilities(CameraManager cameraManager, String cameraId) {
        try {
            if (cameraManager != null && cameraId != null) {
                CameraCharacteristics characteristics =
                        cameraManager.getCameraCharacteristics(cameraId);
                int[] values = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
                boolean supportsAutoWb = false;
                if (values != null) {
                    for (int value : values) {
                        // AWB counts as supported only if the available modes include auto.
                        if (value == CameraCharacteristics.CONTROL_AWB_MODE_AUTO) {
                            supportsAutoWb = true;
                            break;
                        }
                    }
                }
                if (supportsAutoWb) {
                    CameraStats.setAwbSupported(true);
                } else {
                    CameraStats.setAwbSupported(false);
                }

                Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                // The logged AWB value becomes "0" when the characteristics report no AWB modes.
                String awb = values != null ? Arrays.toString(values) : "0";
                logger.logCameraInfo(String.valueOf(hardwareLevel), awb);
                // A missing hardware level is stored as 10 instead.
                if (hardwareLevel != null) {
                    CameraStats.setHardwareLevel(hardwareLevel);
                } else {
                    CameraStats.setHardwareLevel(10);
                }

            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A new recorder and uploader replace any earlier ones; the uploader exists before open is
     * called, and the return value is the recorder's open result.
     */
    public boolean openRecorder(String cameraId, CameraManager cameraManager) throws Throwable {
        recorder = new GLSurfaceRecorder2(context, glSurfaceView, config, logger);
        recorder.setCallback(this);
        frameUploader = new com.didi.safety.onesdk.upload.FrameUploader(this);
        return recorder.open(cameraId, cameraManager);
    }

    /**
     * Opens with the config's preview mode and frame rate; the uploader is created only after open
     * returns.
     */
    public boolean startLegacyCamera() throws Throwable {
        legacyCamera = new com.didi.safety.onesdk.legacy.LegacyCamera(context, glSurfaceView, config, logger);
        legacyCamera.setCallback(this);
        boolean ok = legacyCamera.open(config.getPreviewMode(), config.getFrameRate());
        frameUploader = new com.didi.safety.onesdk.upload.FrameUploader(this);
        return ok;
    }

    public void startDetection() {
        detecting.set(true);
    }

    public void stopDetection() {
        detecting.set(false);
    }

    public boolean isDetecting() {
        return detecting.get();
    }

    /**
     * Resets both collections, queues the given frames, then polls the first entry and applies it
     * now. On the legacy branch the entry's own id, format and size are applied; on the other
     * branch the recorder gets the preview size from BusinessConfig. Later entries are applied one
     * per finished recording in onRecordFinished.
     */
    public void setPendingFrames(PendingFrame[] frames) {
        if (pendingFrames != null) {
            pendingFrames.clear();
        }
        if (recordedFiles != null) {
            recordedFiles.clear();
        }
        if (pendingFrames.isEmpty()) {
            for (PendingFrame frame : frames) {
                pendingFrames.add(frame);
            }
        }
        if (legacyCamera != null && !config.isUseCamera2()) {
            PendingFrame poll = pendingFrames.poll();
            if (poll != null && poll.applySize) {
                applyConfig(poll.cameraId, poll.format, poll.width, poll.height);
            }
            if (poll != null) {
                legacyCamera.setCameraMode(poll.data);
            }
        } else {
            // This branch polls the first entry even when no recorder exists, so in that case the
            // step is consumed without being applied.
            PendingFrame poll = pendingFrames.poll();
            if (recorder != null) {
                if (poll != null && poll.applySize) {
                    recorder.setPreviewSize(BusinessConfig.getPreviewWidth(), BusinessConfig.getPreviewHeight(), true);
                }
                if (poll != null) {
                    recorder.setCameraMode(poll.data);
                }
            }
        }
    }


    /**
     * Chooses the back end by the Camera2 flag, as onRecordFinished uses it for the next queued
     * step.
     */
    private void setCameraMode(int mode) {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.setCameraMode(mode);
            }
        } else {
            if (recorder != null) {
                recorder.setCameraMode(mode);
            }
        }
    }

    /**
     * Like the other forwarding methods, this picks the back end by the config's Camera2 flag
     * rather than by which object exists, does nothing if that back end is null, and needs a
     * non-null config.
     */
    public void pause() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.pause();
            }
        } else {
            if (recorder != null) {
                recorder.pause();
            }
        }
    }

    public void closePreview() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.closePreview();
            }
        } else {
            if (recorder != null) {
                recorder.closePreview();
            }
        }
    }

    public void stopPreview() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.stopPreview();
            }
        } else {
            if (recorder != null) {
                recorder.stopPreview();
            }
        }
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.autoFocus(callback);
            }
        } else {
            if (recorder != null) {
                recorder.autoFocus(callback);
            }
        }
    }

    public void lockFocus() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.lockFocus();
            }
        } else {
            if (recorder != null) {
                recorder.lockFocus();
            }
        }
    }

    /**
     * Has an effect only on the legacy camera; with only a recorder open it does nothing.
     */
    public void applyConfig(String cameraId, String format, int width, int height) {
        if (legacyCamera != null) {
            legacyCamera.configure(cameraId, format, width, height);
        }
    }

    /**
     * Notifies both callbacks when the back end starts; either may be unset.
     */
    @Override
    public void onStart() {
        if (detectCallback != null) {
            detectCallback.onStart();
        }
        if (detectorCallback != null) {
            detectorCallback.onReady();
        }
    }

    @Override
    public void onError(Exception e) {
        if (detectCallback != null) {
            detectCallback.onError(e);
        }
        if (detectorCallback != null) {
            detectorCallback.onError(e);
        }
    }

    @Override
    public void onFrame(byte[] data, int faceType, int cameraType) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastFrameTime < OneSdkManager.frameIntervalMs) {
                return;
            }
            if (config != null && config.isRunning() && detecting.get() && !isRecorderStopped()) {
                if (config.isDirectDetect()) {
                    this.onResult(data, null);
                } else {
                    if (config != null && config.isRunning()) {
                        if (config.getPreviewMode() == 0) {
                            lastFrameTime = System.currentTimeMillis();
                            int rotation = config.isFrontCamera() ? 90 : 270;
                            frameUploader.upload(uploadUrl, data, faceType, cameraType, config.getBizType(), config.getToken(), config.getTimeout(), rotation);
                        } else if (config.getPreviewMode() == 1) {
                            frameUploader.upload(uploadUrl, data, faceType, cameraType, config.getBizType(), config.getToken(), config.getTimeout(), 0);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            if (detectCallback != null) {
                detectCallback.onMessage(throwable.toString());
            }
        }
    }

    @Override
    public void onMessage(String message) {
        if (detectCallback != null) {
            detectCallback.onMessage(message);
        }
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    @Override
    public void onFrame(byte[] data, Camera camera) {
        try {
            FrameDumper.getInstance().dump(data);
            long currentTimeMillis = System.currentTimeMillis();

            if (currentTimeMillis - lastFrameTime < OneSdkManager.frameIntervalMs) {
                return;
            }

            if (config != null && currentTimeMillis - lastDetectTime < config.getIntervalMs()) {
                return;
            }
            if (config != null && config.isRunning() && detecting.get() && !isRecorderStopped()) {
                if (config.isDirectDetect()) {
                    this.onResult(data, null);
                } else if (config.getPreviewMode() == 0) {
                    lastFrameTime = System.currentTimeMillis();
                    int rotation = config.isFrontCamera() ? 90 : 270;
                    frameUploader.upload(uploadUrl, data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, config.getBizType(), config.getToken(), config.getTimeout(), rotation);
                } else if (config.getPreviewMode() == 1) {
                    frameUploader.upload(uploadUrl, data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, config.getBizType(), config.getToken(), config.getTimeout(), 0);
                }
            }
        } catch (Throwable throwable) {
            if (detectCallback != null) {
                detectCallback.onMessage(throwable.toString());
            }
        }
    }

    /**
     * Counts as stopped only when the config reports stopped and the back end state equals 3 at
     * the same time.
     */
    private boolean isRecorderStopped() {
        return config.isStopped() && 3 == getState();
    }

    public void setDetectCallback(DetectCallback detectCallback) {
        this.detectCallback = detectCallback;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onRecordFinished(MediaFile mediaFile, DetectConfig config) {
        if (this.config == null) {
            return;
        }

        if (config != null && config.isLowQuality()) {
            // An existing folder is deleted and made again, so only the latest low-quality copy
            // remains.
            File file = FileUtils.getDir(context, "AccessSecurityTempDir/access_security_onesdk/lowQualityCase");
            if (!file.exists()) {
                file.mkdir();
            } else if (file.exists()) {
                FileUtils.delete(file);
                file.mkdir();
            }
            try {
                if (config.isVideo()) {
                    FileUtils.copyFile(mediaFile.getVideoFile().getAbsolutePath(), mediaFile.getVideoFile().getParent() + "/lowQualityCase/low_video.mp4");
                } else {
                    FileUtils.copyFile(mediaFile.getImageFile().getAbsolutePath(), file.getAbsolutePath() + "/" + mediaFile.getImageFile().getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (config != null && config.getExtraInfo() != null && config.isVideo()) {
            RandomAccessFile raf = null;
            try {
                // The video file is read fully into memory, then the UTF-8 extra bytes are written
                // at offset 0 and the original bytes after them. For example, 2 extra bytes on a
                // 100-byte file give 102 bytes, with the original starting at offset 2. Any
                // failure is swallowed and the file is closed in all cases.
                byte[] extraBytes = config.getExtraInfo().getBytes(Charset.forName("UTF-8"));
                raf = new RandomAccessFile(mediaFile.getVideoFile().getAbsolutePath(), "rws");
                int fileSize = (int) raf.length();
                int extraLength = extraBytes.length;
                byte[] fileBytes = new byte[fileSize];
                raf.read(fileBytes, 0, fileSize);
                // prepend the extra info to the video file's content
                raf.seek(0);
                raf.write(extraBytes);
                int lastDot = extraLength;
                raf.seek(lastDot);
                raf.write(fileBytes);
            } catch (Exception e) {
            } finally {
                FileUtils.closeQuietly(raf);
            }
        }

        // An empty queue means this was the last capture of the chain, so the collected files are
        // reported along with this file's duration.
        if (pendingFrames.isEmpty()) {
            if (config != null && config.isVideo()) {
                recordedFiles.add(mediaFile.getVideoFile());
            } else {
                recordedFiles.add(mediaFile.getImageFile());
            }
            // A copy is handed over so that later clears of recordedFiles in setPendingFrames or
            // cleanup do not change the caller's list.
            loadCallback.onLoaded(recordedFiles != null ? new LinkedList<>(recordedFiles) : null, mediaFile.getDuration());
        } else {
            if (config != null && config.isVideo()) {
                recordedFiles.add(mediaFile.getVideoFile());
            } else {
                recordedFiles.add(mediaFile.getImageFile());
            }
            PendingFrame poll = pendingFrames.poll();
            // Here the back end is chosen by the BusinessConfig flag, which openCamera clears when
            // it falls back to the legacy camera; the recorder gets the BusinessConfig preview
            // size and the legacy camera gets the entry's own values.
            if (BusinessConfig.isUseSpecifiedCamera()) {
                if (recorder != null) {
                    if (poll != null && poll.applySize) {
                        recorder.setPreviewSize(BusinessConfig.getPreviewWidth(), BusinessConfig.getPreviewHeight(), true);
                    }
                }
            } else {
                if (poll != null && poll.applySize) {
                    applyConfig(poll.cameraId, poll.format, poll.width, poll.height);
                }
            }
            setCameraMode(poll.data);
        }
    }

    @Override
    public void onLoadStart() {
        loadCallback.onLoadStart();
    }

    @Override
    public void onLoadData(byte[] data) {
        // Only the byte-data callback is gated; start, error and loaded events always pass
        // through.
        if (dataEnabled) {
            loadCallback.onLoadData(data);
        }
    }

    @Override
    public void onLoadError(Throwable throwable) {
        loadCallback.onLoadError(throwable);
    }

    @Override
    public void onLoadException(Exception e) {
        loadCallback.onLoadError(e);
    }

    public void resume() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.resume();
            }
        } else {
            if (recorder != null) {
                recorder.resume();
            }
        }
    }

    /**
     * Stops the selected back end but clears the detecting flag only while the config reports
     * running.
     */
    public void stop() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.stop();
            }
        } else {
            if (recorder != null) {
                recorder.stop();
            }
        }
        if (config.isRunning()) {
            detecting.set(false);
        }
    }

    /**
     * After releasing the back end it runs cleanup, which nulls config, so this object cannot be
     * opened again.
     */
    public void release() {
        if (!config.isUseCamera2()) {
            if (legacyCamera != null) {
                legacyCamera.release();
            }
        } else {
            if (recorder != null) {
                recorder.release();
            }
        }
        if (config != null && config.isRunning()) {
            detecting.set(false);
        }
        cleanup();
    }

    /**
     * Deletes the SDK root directory, destroys both back ends whether or not they are selected,
     * and empties the queue and file list. Forwarding methods that read config afterwards would
     * fail on the null config.
     */
    public void cleanup() {
        deleteCacheDir(context);
        if (legacyCamera != null) {
            legacyCamera.destroy();
        }
        if (recorder != null) {
            recorder.destroy();
        }
        this.config = null;
        this.context = null;
        recordedFiles.clear();
        pendingFrames.clear();
    }

    private void deleteCacheDir(Context context) {
        final File dir = FileUtils.getRootDir(context);
        if (dir != null && dir.exists()) {
            FileUtils.delete(dir);
        }
    }

    /**
     * Direct-detect frames arrive here with a null result; the listener set by setResultListener
     * or setFrameCallback receives them.
     */
    @Override
    public void onResult(byte[] frame, DetectResultBean result) {
        resultListener.onResult(frame, result);
    }

    /**
     * Ignored after cleanup, since config is null by then.
     */
    public void setDetectOptions(String[] options) {
        if (config != null) {
            config.setOptions(options);
        }
    }
    
}
