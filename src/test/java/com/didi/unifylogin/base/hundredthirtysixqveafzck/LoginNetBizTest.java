package com.didi.unifylogin.base.hundredthirtysixqveafzck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import com.peltelin.driver.testing.Await;

/** Sign-in requests sent through the request layer to the app's host, the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginNetBizTest {
    private static final String CELL = "13800000000";
    private BackendServer server;
    private LoginNetBiz net;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        context = ApplicationProvider.getApplicationContext();
        net = new LoginNetBizImpl(context);
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void signInByCodeTakesOnlyTheCodeSentToTheNumberAndOnlyOnce() throws Exception {
        int scene = LoginScene.SCENE_CODE_LOGIN.getSceneNum();
        Answer<CodeMtResponse> sent = new Answer<>();
        net.request(new CodeMtParam(context, scene).setPhone(CELL).setCodeType(0), sent);
        assertEquals(0, sent.await().errno);
        String code = LoginEndpoints.lastCode(CELL);
        assertNotNull(code);

        String wrong = code.equals("000000") ? "111111" : "000000";
        Answer<SignInByCodeResponse> refused = new Answer<>();
        net.request(new SignInByCodeParam(context, scene).setPhone(CELL).setCode(wrong), refused);
        assertEquals(41002, refused.await().errno);

        Answer<SignInByCodeResponse> signedIn = new Answer<>();
        net.request(new SignInByCodeParam(context, scene).setPhone(CELL).setCode(code), signedIn);
        SignInByCodeResponse response = signedIn.await();
        assertEquals(0, response.errno);
        assertEquals(CELL, response.cell);
        assertTrue(response.ticket.length() > 0);

        Answer<SignInByCodeResponse> again = new Answer<>();
        net.request(new SignInByCodeParam(context, scene).setPhone(CELL).setCode(code), again);
        assertEquals(41002, again.await().errno);
    }

    /** Waits on the main looper for the answer the RPC kit delivers there. */
    private static final class Answer<T> implements RpcCallbacks.Callback<T> {
        private T value;
        private IOException failure;
        private boolean done;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onFailure(IOException exception) {
            failure = exception;
            done = true;
        }

        T await() throws Exception {
            Await.await(() -> done);
            if (failure != null) {
                throw failure;
            }
            assertTrue("no answer", done);
            return value;
        }
    }
}
