package com.didi.unifylogin.entrance;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.EmpowerDialog;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone page: the number goes to the server's gatekeeper, whose answer picks the next step (the
 * code step, or the face step for an account offered face sign-in, which signs in after the server's
 * check); without the agreements ticked, their dialog asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePageTest {
    private static final String FACE_CELL = "13912347777";
    private static final String CODE_CELL = "13912346666";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        LoginEndpoints.offerFace(FACE_CELL, "Sign in with your face");
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void aNumberOfferedFaceSignInGoesOnToTheFaceStep() {
        final OneLoginActivity host = SignInFlow.enterNumber(FACE_CELL, listener());
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_PRE_FACE.name()) != null);
        assertNull(LoginEndpoints.lastCode(FACE_CELL));
    }

    @Test
    public void signingInByFaceGetsTheServersFaceCheckSessionAndEndsSignedIn() {
        LoginEndpoints.addAccount(FACE_CELL, "face-pass");
        final OneLoginActivity host = SignInFlow.enterNumber(FACE_CELL, listener());
        await(() -> host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_PRE_FACE.name()) != null);
        Fragment page = host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_PRE_FACE.name());
        FragmentMessenger messenger = ReflectionHelpers.getField(page, "messenger");

        page.getView().findViewById(R.id.btn_next).performClick();
        await(() -> ReflectionHelpers.getField(messenger, "sessionId") != null);
        assertTrue(LoginEndpoints.isFaceCheckAsked(ReflectionHelpers.getField(messenger, "sessionId")));
        // The check needs no face: the sign-in is run again and the server signs the number in.
        await(host::isFinishing);
        LoginStore.getInstance().refresh();
        assertEquals(FACE_CELL, LoginStore.getInstance().getPhone());
        LoginStore.getInstance().clear();
    }

    @Test
    public void untickedAgreementsAreAskedForAndAgreeingGoesOnToTheCodeStep() {
        OneLoginActivity host = SignInFlow.open(listener());
        View page = SignInFlow.page(host, LoginState.STATE_INPUT_PHONE);
        ((EditText) page.findViewById(R.id.et_phone)).setText(CODE_CELL);
        page.findViewById(R.id.btn_next).performClick();
        await(() -> host.getSupportFragmentManager().findFragmentByTag("") instanceof EmpowerDialog);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_CODE.name()));

        host.getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.tv_agree).performClick();
        await(() -> LoginEndpoints.lastCode(CODE_CELL) != null);
        assertNotNull(SignInFlow.page(host, LoginState.STATE_CODE));
    }

    @Test
    public void theAgreementsDialogSurvivesTurningThePhone() {
        ActivityController<OneLoginActivity> controller = SignInFlow.entrance(listener());
        View page = SignInFlow.page(controller.get(), LoginState.STATE_INPUT_PHONE);
        ((EditText) page.findViewById(R.id.et_phone)).setText(CODE_CELL);
        page.findViewById(R.id.btn_next).performClick();
        await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("") instanceof EmpowerDialog);

        controller.recreate();
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof EmpowerDialog);
        assertNotNull(dialog.getView().findViewById(R.id.tv_agree));
    }

    private static LoginListeners.LoginListener listener() {
        return new LoginListeners.LoginListener() {
            @Override
            public void onSuccess(android.app.Activity activity, String token) {
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
