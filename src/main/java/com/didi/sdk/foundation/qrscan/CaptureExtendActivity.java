package com.didi.sdk.foundation.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.foundation.permission.model.ScanCodePermission;
import com.didi.sdk.foundation.qrscan.camera3.ScanApplicationInterface;
import com.didi.sdk.foundation.qrscan.camera3.preview.Preview;
import com.didi.sdk.foundation.qrscan.decode.DecodeThread;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.google.zxing.Result;

/**
 * The scanner page: shows the camera preview under the viewfinder, hands one frame at a time to
 * the decode thread and asks for the next one while nothing is read; a code too small to read
 * zooms the camera in. A code read ends the page with its text under {@link #EXTRA_RESULT}.
 */
public class CaptureExtendActivity extends FragmentActivity {
    /** The extra of the result that holds the code's text. */
    public static final String EXTRA_RESULT = "result";

    private ScanApplicationInterface applicationInterface;
    private Preview preview;
    private DecodeThread decodeThread;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            onDecodeMessage(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrscan_capture_activity);
        applicationInterface = new ScanApplicationInterface(this, savedInstanceState);
        preview = new Preview(applicationInterface);
        FrameLayout frame = findViewById(R.id.qrscan_preview_frame);
        frame.addView(preview.getView(), 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        applicationInterface.restartUi();
        if (!cameraPermitted()) {
            return;
        }
        preview.openCamera();
        decodeThread = new DecodeThread(this, null, null, null);
        decodeThread.start();
        preview.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    /**
     * Whether the camera may be used, as the permission service's scan-code permission says; while
     * it may not, the service offers the way to the app's settings, and the page's next showing asks
     * again.
     */
    private boolean cameraPermitted() {
        PermissionServiceProvider permissions = ServiceLoader.load(PermissionServiceProvider.class).get();
        return permissions == null
                || permissions.isPermissionGranted(ScanCodePermission.getInstance().getOnScanCode(), true);
    }

    @Override
    protected void onPause() {
        if (decodeThread != null) {
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            decodeThread = null;
        }
        handler.removeCallbacksAndMessages(null);
        preview.closeCamera();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        applicationInterface.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        applicationInterface.closeUi();
        super.onDestroy();
    }

    private void onDecodeMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            Result result = (Result) message.obj;
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.getText()));
            finish();
        } else if (message.what == R.id.decode_failed) {
            if (decodeThread != null) {
                preview.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        } else if (message.what == R.id.decode_points) {
            preview.zoomIn();
        }
    }

    public Preview getPreview() {
        return preview;
    }

    /** The page's handler, which hears the decode results. */
    public Handler getHandler() {
        return handler;
    }

    public void setFlashEnabled(boolean enabled) {
        preview.setFlashEnabled(enabled);
    }
}
