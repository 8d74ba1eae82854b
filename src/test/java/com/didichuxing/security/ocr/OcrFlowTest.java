package com.didichuxing.security.ocr;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.onehybrid.jsbridge.JsCallback;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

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

    /** The app's OCR collection of the cards asked, through the app's backend: its guide page, opened. */
    private BusinessActivity collect(String cardArray, List<OcrResult> results) throws Exception {
        return collect(cardArray, results, null);
    }

    /** With a page's bridge callback, the bridge's collection that uploads the shot. */
    private BusinessActivity collect(String cardArray, List<OcrResult> results, JsCallback page) throws Exception {
        backend = BackendServer.start();
        System.setProperty("driver.host", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        OcrManager.init(app);
        OcrResultHandler handler = results::add;
        JSONObject params = new JSONObject().put("token", "ticket").put("bizCode", 8).put("keeperId", "keeper-1")
                .put("cardArray", cardArray);
        if (page == null) {
            OcrManager.collectOcr(params, handler, false, "ocr");
        } else {
            OcrManager.collectOcr(params, page, true, "ocr");
        }
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        BusinessActivity guide = Robolectric.buildActivity(BusinessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The driver allows the camera when the check asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return guide;
    }

    /** An OCR collection: the server's guide, the document pages, the driver's shot of the card, and the check passes it. */
    @Test
    public void anOcrCollectionTakesTheCardsShotToTheCheckAndCallsBackWithSuccess() throws Exception {
        int checked = SafetyEndpoints.cardPictures().size();
        List<OcrResult> results = new ArrayList<>();
        BusinessActivity guide = collect("DZ_X1", results);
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

    /** The bridge's collection whose upload the server refuses with no data: the page gets the server's code and message. */
    @Test
    public void anUploadRefusedWithoutDataAnswersThePageWithTheServersCode() throws Exception {
        List<Object> answers = new ArrayList<>();
        BusinessActivity guide = collect("DZ_X1", new ArrayList<>(), args -> answers.add(args[0]));
        backend.route("/sec/risk-gateway/common/dd_ocr_upload_sdk_onesdk", r -> "{\"code\":400,\"message\":\"no card\"}");
        guide.findViewById(R.id.start_capture).performClick();
        BusinessActivity detect = Robolectric.buildActivity(BusinessActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        detect.findViewById(R.id.shannon_detect_capture).performClick();
        detect.findViewById(R.id.shannon_upload_confirm).performClick();

        await(() -> !answers.isEmpty());
        assertEquals(400, ((JSONObject) answers.get(0)).getInt("code"));
        assertEquals("no card", ((JSONObject) answers.get(0)).getString("message"));
    }

    /** An eID collection: the ID card guide, NFC on, the read button, the state page hands the held card to the reader; leaving ends it. */
    @Test
    public void anEidCollectionGoesFromTheIdCardGuideToTheReadingPageAndCallsBackWhenLeft() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(app);
        shadowOf(nfc).setEnabled(true);
        List<OcrResult> results = new ArrayList<>();
        BusinessActivity guide = collect(OcrManager.EID_S1, results);
        assertEquals(guide.getString(R.string.safety_onesdk_eid_default_page_title),
                ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(OcrManager.EID_S1, ((TextView) guide.findViewById(R.id.tv_content)).getText().toString());
        guide.findViewById(R.id.tv_read_idcard).performClick();

        BusinessActivity state = Robolectric.buildActivity(BusinessActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        assertEquals(state.getString(R.string.safety_onesdk_eid_place_idcard_in_phone_back),
                ((TextView) state.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(shadowOf(nfc).isInReaderMode());
        // A tag that is no ID card: the reader refuses it.
        shadowOf(nfc).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
        ShadowLooper.idleMainLooper();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString().contains(state.getString(R.string.safety_onesdk_eid_nfc_error)));
        refused.dismiss();

        state.findViewById(R.id.iv_back).performClick();
        await(() -> !results.isEmpty());
        assertEquals(100, results.get(0).getCode());
        assertFalse(shadowOf(nfc).isInReaderMode());
        assertTrue(state.isFinishing());
        assertTrue(guide.isFinishing());
    }
}
