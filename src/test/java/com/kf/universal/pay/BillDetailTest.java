package com.kf.universal.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IUniversalBillManager;
import com.kf.universal.pay.onecar.manager.UniversalPayManagerFactory;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayBillDetailView;
import com.peltelin.driver.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A host's bill view, handed to the kit's bill manager, shows the pay server's bill: its fees and its deduction. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailTest {
    private BackendServer server;

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theBillShowsItsFeesAndItsCouponAndReportsTheCouponChannel() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UniversalPayParams params = new UniversalPayParams();
        params.oid = "order-5";
        params.outTradeId = "order-5";
        UniversalPayBillDetailView bill = new UniversalPayBillDetailView(host);
        IUniversalBillManager manager = UniversalPayManagerFactory.getBillManager(host, params, bill);

        manager.doGetBillDetail();
        await(() -> bill.findViewById(R.id.universal_total_layout) != null);
        assertEquals(List.of("Trip fee", "15.5"), texts(bill.findViewById(R.id.universal_total_layout)));
        View deductions = bill.findViewById(R.id.universal_pay_bill_deducation_list);
        assertEquals(View.GONE, deductions.getVisibility());

        bill.findViewById(R.id.universal_pay_bill_expand_view).performClick();
        assertEquals(List.of("Base fare", "13.0", "Time fee", "2.5"), texts(bill.findViewById(R.id.universal_fee_list)));
        assertEquals(View.VISIBLE, deductions.getVisibility());
        assertEquals(List.of("Coupon", "-3.0"), texts(deductions));
        Event shown = null;
        for (Event e : OmegaSDK.getTrackedEvents()) {
            if ("kf_pay_payIt_success_sw".equals(e.getEventId())) {
                shown = e;
            }
        }
        assertEquals(2008, shown.getAllAttrs().get("detail_id"));
        assertEquals("order-5", shown.getAllAttrs().get("order_id"));
        manager.release();
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
