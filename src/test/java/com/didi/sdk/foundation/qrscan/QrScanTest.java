package com.didi.sdk.foundation.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.foundation.qrscan.zxing.h5.QrCodeHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peltelin.driver.testing.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void setUp() {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theScannerOpenedForAFragmentReadsACodeInACameraFrameAndEndsWithItsText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        QrCodeHelper.startNormalQrActivity(fragment, 2);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<CaptureActivity> controller =
                Robolectric.buildActivity(CaptureActivity.class, opened).setup();
        CaptureActivity scanner = controller.get();
        assertEquals(scanner.getString(R.string.driver_sdk_scan_qr_code),
                ((TextView) scanner.findViewById(R.id.qrscan_hint)).getText().toString());

        Camera camera = ReflectionHelpers.getField(scanner.getPreview(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithCode("driver-42", size.width, size.height));

        Await.await(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("driver-42", shadowOf(scanner).getResultIntent()
                .getStringExtra(CaptureExtendActivity.EXTRA_RESULT));
        controller.pause();
    }

    @Test
    public void withoutTheCameraPermissionTheScannerOpensNoCamera() {
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertNull(ReflectionHelpers.getField(scanner.getPreview(), "camera"));
    }

    /** An NV21 frame whose luminance shows the code in its middle, white around it. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inCode = x >= left && x < left + side && y >= top && y < top + side;
                boolean black = inCode && code.get(x - left, y - top);
                frame[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }
}
