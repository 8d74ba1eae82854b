package com.didi.greatwall.business;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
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
import com.didi.sdk.business.api.FaceVerifyConfig;
import com.didi.sdk.business.api.FaceVerifyServiceProvider;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.security.carface.CarFaceFlowTest;
import com.didichuxing.security.carface.R;
import com.google.gson.Gson;
import com.peltelin.driver.app.third.late.LateInitializer;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.SafetyEndpoints;
import com.peltelin.driver.testing.FastClicks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CarFaceFlowTest.GreyJpegCodec.class)
public class GreatWallSceneTest {
    private final List<String> reports = new ArrayList<>();

    @After
    public void tearDown() {
        FaceVerifyConfig.getInstance().setEnvironment(new FaceVerifyConfig.Environment(null, null, null));
        ApiNavigator.getInstance().register(null);
        System.clearProperty("driver.host");
        FastClicks.forget();
    }

    /**
     * The server's verification button (type 9): the scene is asked for, its step runs the car face SDK (guide page,
     * capture page, its timeout shot confirmed and verified), and the ending is reported.
     */
    @Test
    public void theVerificationButtonRunsTheScenesStepsAndCallsBack() throws Exception {
        int calls = SafetyEndpoints.sceneCalls().size();
        int shots = SafetyEndpoints.carTimeoutShots().size();
        BusinessActivity detect = openCapturePage(startScene("scene-1"));
        // Without the car face model nothing ends the capture: at the page's timeout its shot is shown, then confirmed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(((ImageView) detect.findViewById(R.id.carface_upload_img)).getDrawable());
        detect.findViewById(R.id.carface_upload_confirm).performClick();

        await(() -> !reports.isEmpty());
        // The verification passes the shot (result 0), the step is synced, then the group.
        assertEquals(shots + 1, SafetyEndpoints.carTimeoutShots().size());
        List<String> scene = SafetyEndpoints.sceneCalls();
        assertEquals(Arrays.asList("start scene-1", "init CARFACE_SDK_PROCEDURE", "sync CARFACE_SDK_PROCEDURE 0", "submit"),
                scene.subList(calls, scene.size()));
        assertEquals(Arrays.asList("car 8 0 scene-1"), reports);
    }

    /** The car face step left with the back key on its guide page is the driver's cancel: the scene stops unsynced. */
    @Test
    public void theBackKeyOnTheCarFaceGuideCancelsTheScene() throws Exception {
        int calls = SafetyEndpoints.sceneCalls().size();
        startScene("scene-2").onBackPressed();

        await(() -> !reports.isEmpty());
        List<String> scene = SafetyEndpoints.sceneCalls();
        assertEquals(Arrays.asList("start scene-2", "init CARFACE_SDK_PROCEDURE"), scene.subList(calls, scene.size()));
        assertEquals(Arrays.asList("car 8 2 scene-2"), reports);
    }

    /** Quitting the capture page fails the step: it is synced as failed, and the server's failure ends the scene. */
    @Test
    public void aQuitCaptureIsSyncedAsFailedAndTheSceneFails() throws Exception {
        int calls = SafetyEndpoints.sceneCalls().size();
        BusinessActivity detect = openCapturePage(startScene("scene-3"));
        detect.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        await(() -> !reports.isEmpty());
        List<String> scene = SafetyEndpoints.sceneCalls();
        assertEquals(Arrays.asList("start scene-3", "init CARFACE_SDK_PROCEDURE", "sync CARFACE_SDK_PROCEDURE 1"),
                scene.subList(calls, scene.size()));
        assertEquals(Arrays.asList("car 8 1 scene-3"), reports);
    }

    /** The verification button of a server dialog asks for the scene; its step opens the car face guide page. */
    private BusinessActivity startScene(String greatId) throws Exception {
        BackendServer backend = BackendServer.shared();
        System.setProperty("driver.host", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        LateInitializer.init(app);
        LoginStore.getInstance().setToken("ticket");
        FaceVerifyConfig.getInstance().setEnvironment(new FaceVerifyConfig.Environment(backend.url(), "driver",
                new FaceVerifyConfig.ResultListener() {
                    public void reportResult(int bizCode, int code, String greatId) {
                        reports.add("car " + bizCode + " " + code + " " + greatId);
                    }

                    public void reportFaceResult(int bizCode, int code, String sessionId) {
                    }

                    public void reportVerifyResult(int bizCode, String sessionId,
                            FaceVerifyServiceProvider.UserFaceVerifyResult result) {
                    }
                }));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment dialog = ApiNavigator.getInstance().showDialog(host, new Gson().fromJson(
                "{\"title\":\"Verify\",\"button\":[{\"text\":\"Verify\",\"type\":1,\"scheme_type\":9,"
                        + "\"extraInfo\":{\"bizCode\":8,\"greatId\":\"" + greatId + "\"}}]}", DialogInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        FastClicks.forget();
        ((TextView) dialog.requireView().findViewById(com.didi.sdk.business.view.R.id.hh_first_button)).performClick();

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BusinessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private BusinessActivity openCapturePage(BusinessActivity guide) {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        guide.findViewById(R.id.start_capture).performClick();
        return Robolectric.buildActivity(BusinessActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
    }
}
