package com.didi.payment.sign;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.SignManager;
import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Kits' signs of a withholding channel over the signed-in main page: the sign page's fragment asks the pay server with the signing driver's token, and the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class SignWithUiTest {
    private SignedInMainPage main;

    @Before
    public void setUp() throws Exception {
        main = SignedInMainPage.open("ticket");
    }

    @After
    public void tearDown() {
        main.close();
    }

    @Test
    public void eachDriversRefusedSignCarriesItsOwnTokenShowsTheServersReasonAndItsOkEndsTheSign() {
        List<String> heard = new CopyOnWriteArrayList<>();
        BackendServer.Route[] refuse = new BackendServer.Route[1];
        refuse[0] = main.server.route("/web_wallet/passenger/withholdSign", r -> {
            heard.add(r.param("token"));
            return refuse[0].answer(r);
        });
        FragmentActivity top = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        SignParam param = new SignParam();
        param.channelId = 134;
        param.bindType = 36;
        // Two drivers sign one after the other, twice over.
        List<String> drivers = List.of("drv-1100-4", "drv-2200-5", "drv-1100-6", "drv-2200-7");
        for (String driver : drivers) {
            KFSignParms parms = new KFSignParms();
            parms.token = driver;
            List<String> results = new ArrayList<>();
            SignManager.sign(parms, top, param, true, (signed, channel) -> results.add(signed + " " + channel));

            await(() -> !results.isEmpty());
            assertEquals(List.of("false 134"), results);
            AlertDialogFragment dialog = (AlertDialogFragment) top.getSupportFragmentManager().findFragmentByTag("SignDialog");
            AlertDialog shown = (AlertDialog) dialog.getDialog();
            assertEquals("Withholding is not open for channel 134",
                    ((TextView) shown.findViewById(android.R.id.message)).getText().toString());

            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await(() -> top.getSupportFragmentManager().findFragmentByTag("SignWithUIFragment") == null);
            assertNull(top.getSupportFragmentManager().findFragmentByTag("SignDialog"));
        }
        assertEquals(drivers, heard);
    }
}
