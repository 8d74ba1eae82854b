package com.didichuxing.security.carface;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.security.onesdk.OneSdk;
import com.didi.unifylogin.store.LoginStore;
import com.google.gson.Gson;
import com.peltelin.driver.app.third.late.LateInitializer;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.SafetyEndpoints;
import com.peltelin.driver.testing.FastClicks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CarFaceFlowTest.GreyJpegCodec.class)
public class CarFaceFlowTest {
    /** The phone's YUV to JPEG codec, which the test host lacks: the frame's brightness as a JPEG. */
    @Implements(YuvImage.class)
    public static class GreyJpegCodec {
        @RealObject
        private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            byte[] yuv = image.getYuvData();
            for (int i = 0; i < pixels.length; i++) {
                int y = yuv[i] & 0xFF;
                pixels[i] = 0xFF000000 | y << 16 | y << 8 | y;
            }
            return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    private BackendServer backend;

    @After
    public void tearDown() {
        OnlineStateManager.getInstance().setOnlineState(OnlineStateBusinessServiceProvider.fromValue(2));
        ApiNavigator.getInstance().register(null);
        System.clearProperty("driver.host");
        FastClicks.forget();
        if (backend != null) {
            backend.stop();
        }
    }

    /** The server's car face button: the guide, the camera page and its shooting requirements, the driver's own shot, and the check passes it. */
    @Test
    public void theCarFaceButtonTakesTheDriversShotToTheCheckWhichPassesIt() throws Exception {
        backend = BackendServer.start();
        System.setProperty("driver.host", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        LateInitializer.init(app);
        OneSdk.init(app);
        LoginStore.getInstance().setToken("ticket");
        OnlineStateManager.getInstance().setOnlineState(OnlineStateBusinessServiceProvider.fromValue(1));
        int checked = SafetyEndpoints.carPictures().size();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment dialog = ApiNavigator.getInstance().showDialog(host, new Gson().fromJson(
                "{\"title\":\"Car check\",\"button\":[{\"text\":\"Check\",\"type\":1,\"scheme_type\":15,"
                        + "\"extraInfo\":{\"bizCode\":8,\"greatId\":\"car-1\"}}]}", DialogInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        FastClicks.forget();
        ((TextView) dialog.requireView().findViewById(com.didi.sdk.business.view.R.id.hh_first_button)).performClick();

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        BusinessActivity guide = Robolectric.buildActivity(BusinessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The driver allows the camera when the check asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        guide.findViewById(R.id.start_capture).performClick();
        BusinessActivity detect = Robolectric.buildActivity(BusinessActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();

        // The camera previews; its requirement icon opens the shooting requirements over it, closed back to the camera.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        detect.findViewById(R.id.shannon_detect_shoot_require).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detect.getString(R.string.dcf_carface_shoot_require_pic),
                ((TextView) detect.findViewById(R.id.shannon_capture_require_info_content)).getText().toString());
        detect.findViewById(R.id.capture_require_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detect.findViewById(R.id.capture_require_close));
        // Without the car face model the page offers the driver's own shot.
        detect.findViewById(R.id.carface_fallback_text_area).performClick();
        detect.findViewById(R.id.carface_transport_shutter_icon).performClick();
        assertNotNull(((ImageView) detect.findViewById(R.id.shannon_upload_img)).getDrawable());
        detect.findViewById(R.id.shannon_upload_confirm).performClick();

        await(detect::isFinishing);
        assertEquals(checked + 1, SafetyEndpoints.carPictures().size());
        assertTrue(guide.isFinishing());
        // A failed check would take the driver offline.
        assertTrue(OnlineStateManager.getInstance().isOnline());
    }
}
