package com.peltelin.driver.smartcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.model.DmcMsg;
import com.didi.sdk.business.core.smartcall.api.SmartCallApi;
import com.didi.sdk.business.core.smartcall.api.config.SmartCall;
import com.didi.sdk.business.core.smartcall.api.config.SmartCallConfig;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A security call push shows the call card on the page in front, one call at a time; rejecting it ends the call. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCallDmcReceiverTest {

    private static SecurityCallEntity call(String title) {
        SecurityCallEntity call = new SecurityCallEntity();
        call.phoneId = "call-1";
        call.phoneType = 1;
        call.oid = "order-1";
        call.title = title;
        return call;
    }

    @Test
    public void aCallShowsItsCardOnceAndRejectingItEndsTheCall() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The call view factory the app's start gives the smart call kit.
        SmartCall.INSTANCE.initialize(new SmartCallConfig.Builder()
                .createSmartCallView(entity -> new CallIngLayout(app, null, 0, entity)).build());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecurityCallDmcReceiver receiver = new SecurityCallDmcReceiver();

        receiver.onReceived(new DmcMsg<>(990005, call("Passenger calling")));
        receiver.onReceived(new DmcMsg<>(990005, call("Second call")));
        // Only the first call's show is queued (the card's ring animation repeats, so the looper is never idle).
        shadowOf(Looper.getMainLooper()).runOneTask();

        TextView title = page.findViewById(R.id.tv_call_title);
        assertEquals("Passenger calling", title.getText().toString());
        assertTrue(SmartCallApi.getInstance().isSecurityCallRunning());

        page.findViewById(R.id.iv_call_hang_off).performClick();

        assertNull(page.findViewById(R.id.tv_call_title));
        assertFalse(SmartCallApi.getInstance().isSecurityCallRunning());
    }
}
