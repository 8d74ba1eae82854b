/*
 * Guides the user through camera and then microphone permission, and reports the outcome to a
 * static CameraCallback. start stores the callback, serializes the parameters into the intent and
 * launches the activity. onCreate fills the page text and calls startPermissionFlow, which probes
 * the camera on a background executor through checkCamera. A usable camera leads to
 * showInstructions and the RECORD_AUDIO request. Otherwise the system camera request runs, and its
 * result, timed against requestTime, chooses between failing and a custom dialog that opens app
 * settings. returningFromSettings makes onRestart rerun the flow, and the result paths null the
 * callback after onResult so it fires at most once.
 */
package com.didi.safety.onesdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.dfbasesdk.camera2.CameraCallback;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.SystemUtils;
import com.didichuxing.security.safecollector.DeviceInfo;

import java.lang.reflect.Field;

/**
 * 相机与录音权限引导
 * <pre>
 *     1. 先尝试打开相机，相机可用则进入录音权限申请；
 *     2. 相机不可用时触发系统相机权限弹框；
 *     3. 权限结果返回后再次检测相机：可用则进入录音权限申请；
 *        不可用且系统弹框真实展示过，则finish当前activity并回调失败；否则弹出自定义弹框，引导用户去系统设置界面开启权限；
 *     4. 点击 取消，直接finish当前activity并回调失败；
 *     5. 点击 开启权限，跳转系统设置界面，回到当前activity时（onRestart）重新走一遍权限流程；
 * </pre>
 */
public class AudioPermissionActivity extends FragmentActivity {

    // 相机权限弹框标志位
    private final int cameraRequestCode = 1;
    // 录音权限弹框标志位
    private static final int RECORD_AUDIO_REQUEST_CODE = 100;
    /**
     * Only the camera permission is requested under cameraRequestCode. The microphone request
     * builds its own array in showCameraInstructions.
     */
    private final String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Static so that start can hand it to the instance Android creates. Each result path sets it
     * to null after use, so a later start must supply a new one.
     */
    private static CameraCallback callback;
    /**
     * Set just before the system camera request. onRequestPermissionsResult compares against it to
     * judge whether a real dialog was on screen.
     */
    private long requestTime;
    /**
     * Posted 400 ms after the flow starts to reveal noticeContainer. It is removed once the camera
     * proves usable or the activity is destroyed.
     */
    private Runnable delayedNoticeRunnable;
    // 点击开启权限跳转系统设置界面后置位，onRestart时据此重新走权限流程
    private boolean returningFromSettings = false;
    /**
     * Hidden by finish and by the settings button, so the notice does not linger over other
     * screens.
     */
    private View noticeContainer;
    /**
     * Stays null if the intent has no PARAM_KEY extra or the JSON cannot be parsed. The delayed
     * notice and setIcon both check for that case.
     */
    private PermissionParam param;

    /**
     * Carries the JSON of a PermissionParam from start to onCreate.
     */
    private static final String PARAM_KEY = "camera_permission_param";
    /**
     * Read only when PARAM_KEY is absent; its text replaces the info line.
     */
    private static final String STATEMENT_KEY = "camera_permission_statement";

    /**
     * Page content passed through the intent as JSON. When noticeShown is true, the delayed notice
     * stays hidden.
     */
    public static class PermissionParam {

        public String title;
        public String info;
        public int iconRes;
        public boolean noticeShown;
    }

    /** A detect process's form of the parameters: its instruction is the page's text. */
    public static class Params extends PermissionParam {
        public String instruction;
        public boolean checkCamera;
        public int errorCode;
    }

    /**
     * onCreate reads the extra back as PermissionParam and shows its info field, so the
     * instruction is copied into info first.
     */
    public static void start(Context context, Params params, CameraCallback cb) {
        params.info = params.instruction;
        start(context, (PermissionParam) params, cb);
    }

    /**
     * Flag NEW_TASK lets a non-activity Context launch this screen. The callback is kept
     * statically rather than put in the intent.
     */
    public static void start(Context context, PermissionParam param, CameraCallback cb) {
        callback = cb;
        Intent intent = new Intent(context, AudioPermissionActivity.class);
        String json = JsonUtils.toJson(param);
        intent.putExtra(PARAM_KEY, json);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onCreate and setContentView, or the
        // window setup is too late to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // With no callback there is nobody to report to, so the activity closes at once. logError
        // is then a no-op because it also needs the callback.
        if (callback == null) {
            finish();
            logError("mCallback is null");
            return;
        } else if (savedInstanceState != null) {
            logError("savedInstanceState not null");
            callback.onInterrupted();
            callback = null;
            finish();
            return;
        }

        setContentView(R.layout.access_security_camera_permission_layout);

        noticeContainer = findViewById(R.id.note_container);
        if (getIntent().hasExtra(PARAM_KEY)) {
            String json = getIntent().getStringExtra(PARAM_KEY);
            if (!TextUtils.isEmpty(json)) {
                // A parse result of null leaves param null and keeps the layout's default texts.
                PermissionParam param = JsonUtils.fromJson(json, PermissionParam.class);
                if (param != null) {
                    this.param = param;
                    TextView title = findViewById(R.id.permission_title);
                    title.setText(param.title);
                    TextView info = findViewById(R.id.permission_info);
                    info.setText(param.info);
                }
            }
        } else {
            // backup
            String statement = getIntent().getStringExtra(STATEMENT_KEY);
            if (!TextUtils.isEmpty(statement)) {
                TextView info = findViewById(R.id.permission_info);
                info.setText(statement);
            }
        }

        // Runs only after the views exist, because the delayed notice and later dialogs touch
        // noticeContainer and the text views.
        startPermissionFlow();
    }

    @Override
    public void finish() {
        // Hides the notice before the activity closes so it is not seen during the exit
        // transition.
        if (noticeContainer != null) {
            noticeContainer.setVisibility(View.GONE);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a notice that is still pending from running against a destroyed activity.
        ThreadHelper.getMainHandler().removeCallbacks(delayedNoticeRunnable);
    }

    private void startPermissionFlow() {
        // A fresh runnable is made on every run of the flow, including after onRestart. The field
        // always points to the latest one, which is the one that gets removed.
        delayedNoticeRunnable = new Runnable() {
            @Override
            public void run() {
                if (param != null && !param.noticeShown) {
                    noticeContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        // The notice shows only if no outcome removes it within 400 ms, so a quick camera check
        // never flashes it.
        ThreadHelper.getMainHandler().postDelayed(delayedNoticeRunnable, 400);
        final long startTime = System.currentTimeMillis();
        // 先检测相机是否可用，可用则进入录音权限申请
        checkCamera(new Runnable() {
            @Override
            public void run() {
                // The runnable runs only when the camera was not usable. If that was found in
                // under 500 ms, the system request is made. For example, a 120 ms failure leads to
                // requestPermissions, while a 900 ms failure is treated as a system dialog already
                // seen and ends in failure.
                if (System.currentTimeMillis() - startTime < 500) {
                    ThreadHelper.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Stamped on the main thread just before the request, so the measured
                            // gap covers the user's time in the dialog.
                            requestTime = System.currentTimeMillis();
                            try {
                                ActivityCompat.requestPermissions(AudioPermissionActivity.this, permissions, cameraRequestCode);
                            } catch (Throwable e) {
                                logError("requestPermission:" + e);
                                handleCameraResult(false);
                            }
                        }
                    });
                } else {
                    // True here means finish and report false, with no custom dialog.
                    handleCameraResult(true);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera is probed again rather than trusting grantResults. A usable camera goes on to
        // the microphone step, and only an unusable one reaches the timing check.
        if (requestCode == cameraRequestCode) {
            //希望从权限弹框，到点击时间选择(拒绝/同意)按钮，这个过程耗时大于500ms，判定权限弹框是真实的，反之则为假实现的
            checkCamera(new Runnable() {
                @Override
                public void run() {
                    // Example: a result 1200 ms after requestTime gives true and fails the flow. A
                    // result after 200 ms gives false and shows the settings dialog.
                    boolean isTrueDialog = System.currentTimeMillis() - requestTime > 500;
                    handleCameraResult(isTrueDialog);
                }
            });
        } else if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            // An empty grantResults (an interrupted request) counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AudioPermissionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        if (callback != null) {
                            callback.onResult(true);
                            callback = null;
                        }
                    }
                });
            } else {
                // The dialog offers the settings route, and the toast tells the user why the
                // feature stops.
                showAudioPermissionDialog();
                Toast.makeText(this, "录音权限被拒绝，功能无法使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same shape as the camera dialog in handleCameraResult, but with the audio strings. It builds
     * on the UI thread because a background path can reach it.
     */
    private void showAudioPermissionDialog() {
        AudioPermissionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PermissionDialog.Builder()
                        .setTitle(getResources().getString(R.string.audio_permission_dialog_title))
                        .setContent(getResources().getString(R.string.audio_permission_dialog_content))
                        .setPositiveButton(
                                getResources().getString(R.string.audio_permission_dialog_positive),
                                new PermissionDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Set before leaving, so onRestart knows to run the whole
                                        // flow again when the user comes back.
                                        returningFromSettings = true;
                                        // If no settings screen could be opened, the user has
                                        // nowhere to grant the permission, so the flow fails at
                                        // once.
                                        if (!openAppSettings()) {
                                            finish();
                                            if (callback != null) {
                                                callback.onResult(false);
                                                callback = null;
                                            }
                                        }
                                    }
                                })
                        .setNegativeButton(
                                getResources().getString(R.string.audio_permission_dialog_negative),
                                new PermissionDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        // Declining ends the flow with a false result. The
                                        // callback is nulled so no later path reports twice.
                                        finish();
                                        if (callback != null) {
                                            callback.onResult(false);
                                            callback = null;
                                        }
                                    }
                                }
                        )
                        .setIcon(param == null ?
                                -33229 :
                                param.iconRes)
                        .build().show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 在后台线程尝试打开相机；相机可用则进入录音权限申请，否则在主线程执行 runnable
     *
     * @param runnable
     */
    private void checkCamera(final Runnable runnable) {
        // Captured before the executor runs, so the logged time also includes queueing delay.
        final long startTime = System.currentTimeMillis();

        // Camera.open can block, so the probe runs on the executor. Results go back to the main
        // thread through post or runOnUiThread.
        ThreadHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                System.currentTimeMillis();

                Camera camera = null;
                Camera camera1 = null;
                try {
                    // Which lens is opened depends on getCameraFacing.
                    camera1 = Camera.open(getCameraFacing());
                    if (camera1 != null) {
                        // Reading and writing the parameters back forces real access to the
                        // device. Some devices only fail at this point, and the catch below then
                        // handles it.
                        Camera.Parameters parameters = camera1.getParameters();
                        camera1.setParameters(parameters);
                        // camera stays null when isCameraUsable says no, and that case falls
                        // through to release camera1 and run the fallback.
                        if (isCameraUsable(camera1)) {
                            camera = camera1;
                        }
                    }
                } catch (Throwable t) {
                    // Reports the elapsed time and the error through the callback's onError, if a
                    // callback is set.
                    logError("tryOpenCamera, " + (System.currentTimeMillis() - startTime) + "ms, " + t);
                    if (camera1 != null) {
                        try {
                            camera1.release();
                        } catch (Throwable t2) {
                            logError("camera.release()：" + t2);
                        }
                        camera1 = null;
                    }

                    // 已有相机权限但打开失败时，直接进入录音权限流程
                    if (Apollo.getToggle("OneSDK_Camera_Permission_Check").isAllowed()
                            && (ContextCompat.checkSelfPermission(AudioPermissionActivity.this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED)
                    ) {
                        // With the remote toggle on and CAMERA already granted, an open failure is
                        // taken as the device being busy rather than denied. The flow skips ahead
                        // to the microphone step, and the return means runnable is never posted.
                        showInstructions();
                        return;
                    }
                }

                // Covers a camera that opened but was judged unusable. It must be released, or the
                // next probe or the capture screen could not open it.
                if (camera == null && camera1 != null) {
                    try {
                        camera1.release();
                    } catch (Throwable t) {
                        logError("camera.release()：" + t);
                    }
                }

                // The probe camera is released before moving on, so later users of the camera can
                // open it.
                if (camera != null) {
                    try {
                        camera.release();
                    } catch (Throwable t) {
                        logError("camera.release()：" + t);
                    }
                    showInstructions();
                } else {
                    // The fallback is posted to the main thread. It is reached when the open
                    // failed without the toggle shortcut, or when the camera was unusable.
                    ThreadHelper.getMainHandler().post(runnable);
                }
            }
        });
    }

    /**
     * Does nothing once the callback is null, so errors after a result is delivered are dropped.
     */
    private void logError(String s) {
        if (callback != null) {
            callback.onError(s);
        }
    }

    /**
     * Cancels the pending notice because the camera step has passed. This runs on the executor
     * thread when called from checkCamera.
     */
    private void showInstructions() {
        ThreadHelper.getMainHandler().removeCallbacks(delayedNoticeRunnable);
        showCameraInstructions();
    }

    /**
     * The text update is posted to the UI thread, while the permission check and request below run
     * on the calling thread.
     */
    private void showCameraInstructions() {
        AudioPermissionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView) findViewById(R.id.permission_title)).setText(getResources().getString(R.string.audio_permission_instruction_title));
                ((TextView) findViewById(R.id.permission_info)).setText(getResources().getString(R.string.audio_permission_instruction_content));

            }
        });

        // RECORD_AUDIO is requested under RECORD_AUDIO_REQUEST_CODE, and
        // onRequestPermissionsResult finishes the flow from there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
        } else {
            // Microphone is already granted, so both steps have passed and the flow ends with a
            // true result.
            AudioPermissionActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    if (callback != null) {
                        callback.onResult(true);
                        callback = null;
                    }
                }
            });
        }
    }

    /**
     * True ends the flow with failure. False shows a dialog that sends the user to app settings or
     * cancels.
     */
    private void handleCameraResult(final boolean isTrueDialog) {
        AudioPermissionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 真实的系统弹框已经展示过，直接finish并回调失败
                if (isTrueDialog) {
                    finish();
                    if (callback != null) {
                        callback.onResult(false);
                        callback = null;
                    }
                    return;
                }

                // Cleared so that only a tap on the positive button, which sets it again, causes
                // onRestart to rerun the flow.
                returningFromSettings = false;
                new PermissionDialog.Builder()
                        .setTitle(getResources().getString(R.string.camera_permission_dialog_title))
                        .setContent(getResources().getString(R.string.camera_permission_dialog_content))
                        .setPositiveButton(
                                getResources().getString(R.string.camera_permission_dialog_positive),
                                new PermissionDialog.ButtonClickListener() {

                                    @Override
                                    public void onClick() {
                                        returningFromSettings = true;

                                        // Hides the notice before leaving, so it is not visible
                                        // when the user returns and the flow starts over.
                                        if (noticeContainer != null) {
                                            noticeContainer.setVisibility(View.GONE);
                                        }

                                        if (!openAppSettings()) {
                                            finish();
                                            if (callback != null) {
                                                callback.onResult(false);
                                                callback = null;
                                            }
                                        }
                                    }
                                })
                        .setNegativeButton(
                                getResources().getString(R.string.camera_permission_dialog_negative),
                                new PermissionDialog.ButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        finish();
                                        if (callback != null) {
                                            callback.onResult(false);
                                            callback = null;
                                        }
                                    }
                                }
                        )
                        .setIcon(param == null ?
                                -33229 :
                                param.iconRes)
                        .build().show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Front lens when SystemUtils.isSupported() is false, back lens otherwise.
     */
    private static int getCameraFacing() {
        return !SystemUtils.isSupported() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Defaults to true, so any device outside the brand check counts as usable once open and
     * setParameters succeed.
     */
    private static boolean isCameraUsable(Camera camera) {
        boolean result = true;
        if (camera != null) {
            String brand = DeviceInfo.getBrand().toLowerCase();
            // For the two brand substrings, a successful open alone is not taken as proof of
            // access. The private flag is read instead.
            if (brand.contains("vivo") || brand.contains("oppo")) {
                // 通过反射读取 mHasPermission 判断相机是否有权限
                try {
                    Class clz = camera.getClass();
                    Field field = clz.getDeclaredField("mHasPermission");
                    field.setAccessible(true);
                    // Any lookup, access or cast error keeps result true. A null field value fails
                    // on unboxing, which the catch also handles, so the answer is true as well.
                    result = (Boolean) field.get(camera);
                } catch (Exception e) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Returns true only when some settings screen was started.
     */
    private boolean openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", DeviceInfo.getPackageName(AudioPermissionActivity.this), null);
            intent.setData(uri);
            // If no activity resolves the details intent, the method returns false without trying
            // the general settings screen. That fallback runs only when the first attempt throws.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            logError("startActivity(ACTION_APPLICATION_DETAILS_SETTINGS)：" + e);

            // back up
            try {
                // The general settings screen, used only after the app details intent threw.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e2) {
                logError("startActivity(ACTION_SETTINGS)：" + e2);
            }
        }

        // Reached when neither intent was started; callers then fail the flow.
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from settings reruns the full flow, since the user may or may not have granted
        // the permission there.
        if (returningFromSettings) {
            returningFromSettings = false;
            startPermissionFlow();
        }
    }
}
