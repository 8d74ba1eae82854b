/*
 * Abstract base for one detection session. It keeps the current session as a static singleton,
 * runs the permission flow, starts an optional engine and the camera, and relays detector events
 * to app callbacks on the main thread. The usual path is start(type), then prepare, then the
 * permission dialog if needsPermission says so, then startDetection(type). That step creates the
 * engine on the work handler and starts the camera, either through a posted StartCameraTask or
 * through the subclass's startCamera. Camera setup then goes through the startDetection overload
 * with a preview, which builds a CameraDetector, opens the camera and ties it to the activity
 * lifecycle. After that, start(callback, models) runs the models. release() clears the singleton,
 * posts the native releases and drops every callback.
 */
package com.didi.safety.onesdk.process;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.DetectError;
import com.didi.safety.onesdk.ProcessConfig;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.camera.CameraConfig;
import com.didi.safety.onesdk.api.DataCallback;
import com.didi.safety.onesdk.api.DetectCallback;
import com.didi.safety.onesdk.api.DetectListener;
import com.didi.safety.onesdk.hundredthirtysixqveafzck.ModelListener;
import com.didi.safety.onesdk.api.StartCallback;
import com.didi.safety.onesdk.callback.DetectorCallback;
import com.didi.safety.onesdk.callback.FrameCallback;
import com.didi.safety.onesdk.callback.LoadCallback;
import com.didi.safety.onesdk.effects.LogUtils;
import com.didi.safety.onesdk.effects.PermissionConstants;
import com.didi.safety.onesdk.mark.ImageMarkUtils;
import com.didi.safety.onesdk.model.DetectModel;
import com.didi.safety.onesdk.permission.AudioPermissionActivity;
import com.didi.safety.onesdk.permission.GlobalPermissionActivity;
import com.didi.safety.onesdk.permission.PermissionListener;
import com.didichuxing.alphaonesdk.AlphaEngine;
import com.didichuxing.alphaonesdk.GlbLivenessConfig;
import com.didichuxing.alphaonesdk.GlbLivenessManager;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.dfbasesdk.camera2.CameraPermissionAct2;
import com.didichuxing.dfbasesdk.camera2.PermissionCallback;
import com.didichuxing.dfbasesdk.thread.MainHandler;
import com.didi.cardscan.hundredthirtysixfpxze.PermissionUtils;
import com.didi.safety.onesdk.detect.CameraDetector;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.io.File;
import java.util.List;

/**
 * Subclasses supply reset, camera start, start and error handling; the permission, engine and
 * detector wiring here is shared.
 */
public abstract class DetectProcess {

    private static final String TAG = "OneSDK";

    /**
     * Set by the constructor and cleared first in release(). The permission callbacks and
     * notifyError read it to tell whether a session is still live.
     */
    volatile static DetectProcess instance;

    /**
     * Records the callers of getInstance() at a moment when no session existed; the constructor
     * clears it again.
     */
    private static String createStackTrace;
    /**
     * Records the callers of release(). getInstance() logs it in debug builds when it finds no
     * session; the constructor clears it.
     */
    private static String finishStackTrace;

    public static class Scene {
        public String name;
    }

    private Context context;
    private Scene scene;
    /*引擎管理*/
    private AlphaEngine engine;
    /**
     * Holds the result of engine.init(context) from the work handler, and release() resets it.
     * While it is false, processFrame never calls the engine.
     */
    private volatile boolean engineReady = false;
    /**
     * Once true, later requestPermissions calls skip the dialogs. Nothing in this class sets it
     * back to false.
     */
    private boolean permissionGranted = false;
    /**
     * Model-run state. It is 0 when idle, 1 after start(callback, models) and 2 once processing
     * begins. Success, error, stop and release return it to 0, and isStarted() is true only at 1.
     */
    private int state = 0;
    private DetectListener listener;
    private DetectCallback callback; //自定义检测
    private DataCallback dataCallback;
    private ProcessConfig config;
    private CameraDetector detector;
    /**
     * Forwards detector events to the listener on the main thread. A detector exception with no
     * listener set becomes CAMERA_FAILED.
     */
    private DetectorCallback detectorCallback = new DetectorCallback() {
        @Override
        public void onReady() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onReady();
                    }
                }
            });
        }

        @Override
        public void onFail(final String errCode) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFail(errCode);
                    }
                }
            });
        }

        @Override
        public void onError(final Exception e) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(e);
                    } else {
                        notifyError(DetectError.CAMERA_FAILED);
                    }
                }
            });
        }

    };
    /**
     * Drives the state field and relays model results to callback and data results to
     * dataCallback, always on the main thread.
     */
    private LoadCallback processCallback = new LoadCallback() {
        @Override
        public void onStart() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    state = 2;
                    if (callback != null) {
                        callback.onProcessing();
                    }
                }
            });
        }

        @Override
        public void onSuccess(List<File> files, byte[] data) {
            // Built on the calling thread so that the posted runnable captures a finished final
            // object.
            final DetectCallback.Result result = new DetectCallback.Result();
            result.files = files;
            result.data = data;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    state = 0;
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            });
        }

        @Override
        public void onData(byte[] data) {
            final DataCallback.Result result = new DataCallback.Result();
            result.data = data;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (dataCallback != null) {
                        dataCallback.onData(result);
                    }
                }
            });
        }

        @Override
        public void onDataError(final Throwable err) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (dataCallback != null) {
                        dataCallback.onError(err);
                    }
                }
            });
        }

        @Override
        public void onError(final Exception exception) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    state = 0;
                    if (callback != null) {
                        callback.onError(exception);
                    }
                }
            });
        }
    };
    /**
     * Installed on the detector only by startDetection(StartCallback); release() sets it to null.
     */
    private FrameCallback frameCallback = new FrameCallback() {
        @Override
        public void onFrame(final byte[] yuv, final DetectResultBean result) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFrame(yuv, result);
                    }
                }
            });
        }
    };

    /**
     * Static bridge that lets same-package code reach the private initEngine on a given process.
     */
    static void initEngine(DetectProcess process, int type, GlbLivenessManager.GlbLivenessModel model) {
        process.initEngine(type, model);
    }

    /**
     * When no session exists, it records frames 5 to 9 of the caller's stack. In debug builds it
     * then logs the last release trace and throws. In other builds it returns null.
     */
    public static DetectProcess getInstance() {
        if (instance == null) {
            createStackTrace = buildStackTrace(5, 10);
            if (DeviceInfo.isDebug(OneSdkManager.getContext())) {
                if (finishStackTrace != null) {
                    Log.e(TAG, "finishStackTrace-------------------\n");
                    Log.e(TAG, finishStackTrace);
                    Log.e(TAG, "finishStackTrace-------------------");
                }
                throw new IllegalStateException("DetectProcess.inst is null");
            }
        }
        return instance;
    }

    /** The running process, or null (no throw). */
    public static DetectProcess current() {
        return instance;
    }

    /**
     * Each new process replaces any previous singleton and clears both recorded traces.
     */
    public DetectProcess(Context context, Scene scene) {
        this.context = context;
        this.scene = scene;

        instance = this;
        DetectProcess.createStackTrace = null;
        finishStackTrace = null;
    }

    public void restart() {
        reset();
    }

    public void reset() {
        onReset();
    }

    /**
     * Reports step 0 first. Step 1 follows a grant and comes just before startDetection, step 2 a
     * denial and step 3 a failure with its reason. If permission was already granted in this
     * session, no dialog is shown.
     */
    private void requestPermissions(final int type) {
        if (context == null) {
            notifyError(DetectError.NOT_INITIALIZED);
            return;
        }
        onPermissionStep(type, 0, null);
        if (permissionGranted) {
            onPermissionStep(type, 1, null);
            startDetection(type);
            return;
        }

        // The global-face business type uses the global dialog only while the
        // OneSDK_Camera_Permission toggle allows it. The audio type uses the audio dialog, and
        // every other case uses the camera dialog.
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == OneSdkManager.getOneSdkParam().bizType &&
                Apollo.getToggle("OneSDK_Camera_Permission")
                        .allow()) {
            requestGlobalPermission(type);
        } else if (BIZ_TYPE.TYPE_AUDIO == OneSdkManager.getOneSdkParam().bizType) {
            requestAudioPermission(type);
        } else {
            requestCameraPermission(type);

        }
    }

    /**
     * Unlike the camera dialog, it also passes the subclass's error code.
     */
    private void requestAudioPermission(final int type) {
        AudioPermissionActivity.Params params = new AudioPermissionActivity.Params();
        params.instruction = getCameraInstruction(type);
        params.title = OneSdkManager.getString(R.string.safety_onesdk_camera_title);
        params.checkCamera = needCheckCamera(type);
        params.errorCode = getErrorCode(type);
        AudioPermissionActivity.start(context, params, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    permissionGranted = true;
                    // The dialog is asynchronous, so the session may have been released or the SDK
                    // deinitialised before the user answered. Both are checked again before the
                    // camera starts.
                    if (instance == null || !OneSdkManager.isInitialized()) {
                        notifyError(DetectError.NOT_INITIALIZED);
                        return;
                    }
                    onPermissionStep(type, 1, null);
                    startDetection(type);
                } else {
                    onPermissionStep(type, 2, null);
                    notifyError(DetectError.CAMERA_FAILED);
                }
            }

            @Override
            public void onCancel() {
                notifyError(DetectError.PERMISSION_CANCELED);
            }

            @Override
            public void onFail(String reason) {
                onPermissionStep(type, 3, reason);
            }
        });
    }

    /**
     * If the required permissions are already held, it calls startDetection directly, without
     * reporting step 1 and without setting permissionGranted. This dialog has no cancel or failure
     * branch.
     */
    protected void requestGlobalPermission(final int type) {
        if (PermissionUtils.hasPermissions(OneSdkManager.getContext(), PermissionConstants.REQUIRED_PERMISSIONS)) {
            startDetection(type);
        } else {
            GlobalPermissionActivity.start(OneSdkManager.getContext(), new PermissionListener() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        permissionGranted = true;
                        if (instance == null || !OneSdkManager.isInitialized()) {
                            notifyError(DetectError.NOT_INITIALIZED);
                            return;
                        }
                        onPermissionStep(type, 1, null);
                        startDetection(type);
                    } else {
                        onPermissionStep(type, 2, null);
                        notifyError(DetectError.CAMERA_FAILED);
                    }
                }
            });

        }
    }

    /**
     * Fills the dialog text, including the settings and cancel buttons shown after a refusal.
     */
    private void requestCameraPermission(final int type) {
        CameraPermissionAct2.Params params = new CameraPermissionAct2.Params();
        params.instruction = getCameraInstruction(type);
        params.title = OneSdkManager.getString(R.string.safety_onesdk_camera_title);
        params.message = OneSdkManager.getString(R.string.safety_onesdk_open_camera_permission);
        params.positiveText = OneSdkManager.getString(R.string.safety_onesdk_go_setting);
        params.negativeText = OneSdkManager.getString(R.string.safety_onesdk_cancel);
        params.checkCamera = needCheckCamera(type);
        CameraPermissionAct2.start(context, params, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    permissionGranted = true;
                    if (instance == null || !OneSdkManager.isInitialized()) {
                        notifyError(DetectError.NOT_INITIALIZED);
                        return;
                    }
                    onPermissionStep(type, 1, null);
                    startDetection(type);
                } else {
                    onPermissionStep(type, 2, null);
                    notifyError(DetectError.CAMERA_FAILED);
                }
            }

            @Override
            public void onCancel() {
                notifyError(DetectError.PERMISSION_CANCELED);
            }

            @Override
            public void onFail(String reason) {
                onPermissionStep(type, 3, reason);
            }
        });
    }

    /**
     * Subclasses may override it to show type-specific text; the default ignores type.
     */
    protected String getCameraInstruction(int type) {
        return OneSdkManager.getString(R.string.safety_onesdk_camera_instruction);
    }

    /**
     * The engine is created only once per process, and only if isEngineEnabled allows it. Its init
     * runs on the work handler, so the camera start below does not wait for it. A camera id of 0
     * or more posts StartCameraTask; the default of -1 calls startCamera on the current thread.
     */
    private void startDetection(int type) {
        if (context == null) {
            notifyError(DetectError.NOT_INITIALIZED);
            return;
        }
        if (engine == null && isEngineEnabled(type)) {
            engine = new AlphaEngine();
            ThreadHelper.getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    engineReady = engine.init(context);
                }
            });
        }
        int cameraId = getCameraId(type);
        if (cameraId >= 0) {
            ThreadHelper.getWorkHandler().post(new StartCameraTask(this, cameraId, type));
        } else {
            startCamera(type);
        }
    }

    /**
     * Both paths end in startDetection(type); the permission path reaches it only after a grant.
     */
    public void start(int type) {
        prepare(type);
        if (needsPermission(type)) {
            requestPermissions(type);
        } else {
            startDetection(type);
        }
    }

    /**
     * If the shared liveness manager was configured for another type, it is released first. It is
     * then reconfigured and asked to load the model for this type.
     */
    private void initEngine(int type, GlbLivenessManager.GlbLivenessModel scene) {
        GlbLivenessConfig old = GlbLivenessManager.getInstance()
                .getConfig();
        if (old != null && type != old.getType()) {
            GlbLivenessManager.getInstance().release();
        }

        GlbLivenessConfig config = new GlbLivenessConfig.Builder()
                .setContext(context)
                .setType(type)
                .setDebug(DeviceInfo.isDebug(context))
                .build();

        GlbLivenessManager.getInstance()
                .init(config);
        GlbLivenessManager.getInstance()
                .loadModel(scene, type);
    }

    /**
     * Empty hook that start(type) calls before any permission or camera work.
     */
    public void prepare(int type) {
    }

    public void setMessage(String msg) {
        if (detector != null) {
            detector.setMessage(msg);
        }
    }

    public String getMessage() {
        if (detector != null) {
            return detector.getMessage();
        }
        return null;
    }

    /**
     * Forwards to the subclass's onStart unchanged.
     */
    public void launch(int type, FragmentActivity activity, boolean success) {
        onStart(type, activity, success);
    }

    public void autoFocus(Camera.AutoFocusCallback cb) {
        if (detector != null) {
            detector.autoFocus(cb);
        }
    }

    public void onFrameReady(int id) {

    }

    /**
     * It keeps config and listener and builds a detector that reports through detectorCallback and
     * processCallback. A throw from openCamera goes to the listener, or becomes CAMERA_FAILED when
     * there is none. Lifecycle hooks are registered only when openCamera returns true.
     */
    public void startDetection(ProcessConfig config, GLSurfaceView preview,
                               DetectListener listener, CameraConfig cameraConfig,
                               Context context) {
        this.config = config;
        this.listener = listener;
        detector = new CameraDetector(config, context, preview, cameraConfig);
        detector.setCallback(detectorCallback);
        detector.setLoadCallback(processCallback);
        boolean success = false;
        try {
            success = this.detector.openCamera();
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(e);
            } else {
                notifyError(DetectError.CAMERA_FAILED);
            }
        }
        if (success) {
            registerLifecycle(preview);
            LogUtils.log(TAG, "startDetection success " + success);
        }
    }

    /**
     * Ignored when no detector has been created yet.
     */
    public void setModelPaths(String[] modelPaths) {
        if (detector != null) {
            detector.setModelPaths(modelPaths);
        }
    }

    /**
     * Returns 0 when there is no detector, the same value as the idle state.
     */
    public int getStatus() {
        if (detector != null) {
            return detector.getState();
        }
        return 0;
    }

    /**
     * In manual-detect mode it stops a running detector. Config must have been set by
     * startDetection, or this throws.
     */
    public void resume() {
        if (config.isManualDetect() && detector != null && detector.isRunning()) {
            detector.stopDetection();
        }
    }

    /**
     * It acts only in manual-detect mode with a stopped detector. It installs the frame relay,
     * starts the preview and confirms through callback; otherwise callback is never called.
     */
    public void startDetection(final StartCallback callback) {
        if (config.isManualDetect() && detector != null && !detector.isRunning()) {
            detector.setFrameCallback(frameCallback);
            detector.startPreview();
            callback.onStarted();
        }
    }

    public boolean isDetecting() {
        return detector != null && detector.isRunning();
    }

    public boolean isStarted() {
        return 1 == state;
    }

    /**
     * Calls are ignored unless the state is idle. The callback is stored even when there is no
     * detector, but the state moves to 1 only when models were handed to a detector.
     */
    public void start(DetectCallback callback, DetectModel[] models) {
        if (state != 0) {
            return;
        }
        this.callback = callback;
        if (detector != null) {
            state = 1;
            detector.setModels(models);
        }
    }

    /**
     * Resets the state only when a detector exists.
     */
    public void stop() {
        if (detector != null) {
            state = 0;
            detector.stop();
        }
    }

    /**
     * The detector's data output is enabled only if a detector already exists. A later detector
     * will not enable it on its own.
     */
    public void setDataCallback(DataCallback callback) {
        this.dataCallback = callback;
        if (detector != null) {
            detector.enableDataCallback();
        }
    }

    /**
     * A null listener means nothing happens. A null jpg answers at once with code -1. A negative
     * algorithm answers at once with the image, encrypted when a key is given; for example, -2
     * gives code -2 and the message "darkMarkAlgo is -2". Any other value is processed on the work
     * handler, and the result is posted to the main thread.
     */
    public void processFrame(byte[] jpg, int algorithm, final String publicKey, final ModelListener l) {
        if (l == null) {
            return;
        }
        if (jpg == null) {

            ModelListener.Result result = new ModelListener.Result();
            result.data = null;
            result.message = "jpg is null";
            result.code = -1;
            l.onResult(result);
            return;
        }

        if (algorithm < 0) {
            ModelListener.Result result = new ModelListener.Result();
            if (publicKey != null) {
                result.data = ImageMarkUtils.encrypt(context, jpg, publicKey);
            } else {
                result.data = jpg;
            }
            result.message = "darkMarkAlgo is " + algorithm;
            result.code = algorithm;
            l.onResult(result);
            return;
        }

        ThreadHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                ModelListener.Result result = ImageMarkUtils.process(context, algorithm, jpg, new ImageMarkUtils.Processor() {
                    @Override
                    public int process(byte[] jpg, int width, int height, byte[] tmplBuf, int tmplSize) {
                        // The engine is used only after its init succeeded. An unready engine
                        // yields 0 instead of a call.
                        if (engineReady && engine != null) {
                            return engine.process(jpg, width, height, tmplBuf, tmplSize);
                        }
                        return 0;
                    }
                });
                // Encryption applies only to a non-null result with data, and only when a key was
                // given.
                if (result != null && result.data != null && publicKey != null) {
                    result.data = ImageMarkUtils.encrypt(context, result.data, publicKey);
                }
                postResult(result, l);
            }
        });
    }

    /**
     * Used only by the worker path of processFrame; its early answers reach the listener on the
     * caller's thread.
     */
    private void postResult(final ModelListener.Result result, final ModelListener l) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                l.onResult(result);
            }
        });
    }

    /**
     * The singleton is cleared first so that notifyError and pending permission callbacks stop
     * acting. The native releases are posted to the work handler, where the engine init also runs.
     */
    public void release() {
        instance = null;
        ThreadHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                GlbLivenessManager.getInstance().release();
            }
        });
        // Cleared at once, so processFrame tasks queued after this point skip the engine.
        engineReady = false;
        if (engine != null) {
            ThreadHelper.getWorkHandler().post(new Runnable() {
                @Override
                public void run() {
                    engine.release();
                }
            });
        }
        OneSdkManager.unregister(context);
        callback = null;
        dataCallback = null;
        listener = null;
        config = null;
        context = null;
        scene = null;
        state = 0;
        frameCallback = null;
        if (detector != null) {
            detector.close();
            detector = null;
        }

        // Saved so that a later getInstance() with no session can show in debug builds where the
        // session ended.
        finishStackTrace = buildStackTrace(5, 13);
    }

    /**
     * Builds class.method lines for stack indices from offet up to count minus one, limited by the
     * stack depth. For example, (5, 13) gives at most 8 lines. A failure while appending keeps
     * whatever was built so far.
     */
    private static String buildStackTrace(int offet, int count) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = offet; i < elements.length && i < count; i++) {
                StackTraceElement element = elements[i];
                builder.append(element.getClassName() + "." + element.getMethodName() + "\n");
            }
        } catch (Throwable e) {
        }
        return builder.toString();
    }

    public static String getFinishStackTrace() {
        return finishStackTrace;
    }

    public static String getCreateStackTrace() {
        return createStackTrace;
    }

    /**
     * Subclass reset, reached through reset() and restart().
     */
    public abstract void onReset();

    /**
     * By default every type goes through the permission flow.
     */
    protected boolean needsPermission(int type) {
        return true;
    }

    /**
     * By default every type creates the engine in startDetection(type).
     */
    protected boolean isEngineEnabled(int type) {
        return true;
    }

    /**
     * 是否只需要检测相机能否打开(不检测camera)
     */
    protected boolean needCheckCamera(int type) {
        // Passed as checkCamera to the audio and camera permission dialogs.
        return false;
    }

    /**
     * Called by startDetection(type) on the current thread when getCameraId returns a negative id.
     */
    public abstract void startCamera(int type);

    /**
     * A negative id makes startDetection(type) call startCamera; 0 or more posts StartCameraTask.
     */
    public int getCameraId(int type) {
        return -1;
    }

    /**
     * Only the audio permission dialog receives this code.
     */
    public int getErrorCode(int type) {
        return -33229;
    }

    /**
     * Receives the permission step codes 0 to 3 from the permission flow, with a reason only for
     * step 3.
     */
    protected void onPermissionStep(int type, int step, String e) {
    }

    /**
     * Reached only through launch().
     */
    abstract public void onStart(int type, FragmentActivity activity, boolean success);

    /**
     * Reached only through notifyError, and so only while a session is live.
     */
    public abstract void onError(DetectError err);

    protected void onPermissionResult(boolean granted, int type, int step, String e) {

    }

    /**
     * It checks the shared static instance, so errors raised after release() are dropped.
     */
    private void notifyError(DetectError error) {
        if (instance != null) {
            onError(error);
        }
    }

    /**
     * Runs at once when already on the main thread, so callback order is kept there; from other
     * threads it posts the work.
     */
    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MainHandler.get().post(r);
        }
    }

    /**
     * Called on activity resume when auto-resume is enabled. A throw from the detector is routed
     * like an openCamera failure.
     */
    private void resumeDetection() {
        if (detector != null) {
            try {
                detector.start();
            } catch (Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                } else {
                    notifyError(DetectError.CAMERA_FAILED);
                }
            }
        }
    }

    /**
     * Suspends the detector and then stops detection whenever the hosting activity pauses.
     */
    private void pauseDetection() {
        if (detector != null) {
            detector.suspend();
            detector.stopDetection();
        }
    }

    /**
     * Destroys the detector but keeps the reference, so release() still closes it.
     */
    private void releaseDetector() {
        if (detector != null) {
            detector.destroy();
        }
    }

    /**
     * Public manual pause, separate from the automatic pause on activity lifecycle events.
     */
    public void pause() {
        if (detector != null) {
            detector.pause();
        }
    }

    public void resumeDetector() {
        if (detector != null) {
            detector.resume();
        }
    }

    /**
     * Only a preview whose context is an Activity gets lifecycle handling. The callbacks react
     * only to that activity instance, and they are unregistered when the preview leaves its
     * window.
     */
    private void registerLifecycle(final GLSurfaceView preview) {
        Context context = preview.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    // Config is null after release(), and a finishing or destroyed activity must
                    // not restart the camera.
                    if (config != null && config.isAutoResume() && !a.isFinishing() && !a.isDestroyed()) {
                        resumeDetection();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    pauseDetection();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {

            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    releaseDetector();
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        final Application application = activity.getApplication();
        preview.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // The listener removes itself, so unregistering happens once even if the view is
                // reattached.
                preview.removeOnAttachStateChangeListener(this);
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        });
    }
}
