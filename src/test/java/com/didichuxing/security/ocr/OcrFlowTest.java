package com.didichuxing.security.ocr;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.safety.ocr.OcrManager;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.safety.shannon.api.model.OcrResult;
import com.didi.safety.shannon.api.model.OcrResultHandler;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didichuxing.security.carface.CarFaceFlowTest;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.SafetyEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CarFaceFlowTest.GreyJpegCodec.class)
public class OcrFlowTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        if (backend != null) {
            backend.stop();
        }
    }

    /** An OCR collection: the server's guide, the document pages, the driver's shot of the card, and the check passes it. */
    @Test
    public void anOcrCollectionTakesTheCardsShotToTheCheckAndCallsBackWithSuccess() throws Exception {
        backend = BackendServer.start();
        System.setProperty("driver.host", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        OcrManager.init(app);
        int checked = SafetyEndpoints.cardPictures().size();
        List<OcrResult> results = new ArrayList<>();
        OcrResultHandler handler = results::add;
        OcrManager.collectOcr(new JSONObject().put("token", "ticket").put("bizCode", 8).put("keeperId", "keeper-1")
                .put("cardArray", "DZ_X1"), handler, false, "ocr");

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        BusinessActivity guide = Robolectric.buildActivity(BusinessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The driver allows the camera when the check asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        guide.findViewById(R.id.start_capture).performClick();
        BusinessActivity detect = Robolectric.buildActivity(BusinessActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();

        // The camera previews; the prompt names the card, the driver takes and confirms the shot.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(detect.getString(R.string.safety_onesdk_please_place_in_detect_rect, "DZ_X1"),
                ((TextView) detect.findViewById(R.id.shannon_detect_tip)).getText().toString());
        detect.findViewById(R.id.shannon_detect_capture).performClick();
        assertNotNull(((ImageView) detect.findViewById(R.id.shannon_upload_img)).getDrawable());
        detect.findViewById(R.id.shannon_upload_confirm).performClick();

        await(() -> !results.isEmpty());
        assertEquals(100000, results.get(0).getCode());
        assertEquals(checked + 1, SafetyEndpoints.cardPictures().size());
        assertTrue(detect.isFinishing());
        assertTrue(guide.isFinishing());
    }
}
