package com.kf.universal.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.onehybrid.container.FusionWebView;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IUniversalBillManager;
import com.kf.universal.pay.onecar.manager.IUniversalPayManager;
import com.kf.universal.pay.onecar.manager.UniversalPayManagerFactory;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayBillDetailView;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayOneCarBottomView;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayOneCarView;
import com.peltelin.driver.app.third.hybrid.HybridInit;
import com.peltelin.driver.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A host's bill view, handed to the kit's bill manager, shows the pay server's bill: its fees and its deduction;
 * a host's pay page chooses the bill's coupon in the app's web page.
 */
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

    @Test
    public void aBillAskedForAgainShowsEachOfItsRowsOnce() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = "order-5";
        UniversalPayBillDetailView bill = new UniversalPayBillDetailView(host);
        IUniversalBillManager manager = UniversalPayManagerFactory.getBillManager(host, params, bill);
        manager.doGetBillDetail();
        await(() -> bill.findViewById(R.id.universal_total_layout) != null);

        manager.doGetBillDetail();
        await(() -> bill.findViewById(R.id.universal_total_layout) != null);
        assertEquals(List.of("Trip fee", "15.5"), texts(bill.findViewById(R.id.universal_total_layout)));
        assertEquals(List.of("Base fare", "13.0", "Time fee", "2.5"), texts(bill.findViewById(R.id.universal_fee_list)));
        assertEquals(List.of("Coupon", "-3.0"), texts(bill.findViewById(R.id.universal_pay_bill_deducation_list)));
        manager.release();
    }

    @Test
    public void theCouponRowChoosesACouponInTheAppsWebPageAndTheServerBillShowsIt() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        server.route("/gulfstream/pay/v1/client/getPayInfo", r -> couponBill("coupon-1"));
        server.route("/gulfstream/pay/v1/client/changePayInfo", r -> couponBill(r.param("coupon_id", "")));
        HybridInit.init(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayParams params = new UniversalPayParams();
        params.outTradeId = "order-5";
        UniversalPayOneCarView page = new UniversalPayOneCarView(host);
        host.setContentView(page);
        IUniversalPayManager manager = UniversalPayManagerFactory.getPaymentManager(host, params, page,
                new UniversalPayOneCarBottomView(host));
        manager.getPresenter().setInterceptor(new IUniversalPayPresenter.Interceptor() {
            @Override
            public void intercept(Intent intent, int requestCode) {
                host.startActivityForResult(intent, requestCode);
            }

            @Override
            public void intercept(Intent intent) {
            }

            @Override
            public void intercept(UniversalViewModel model) {
            }

            @Override
            public boolean intercept() {
                return false;
            }

            @Override
            public boolean intercept(IUniversalPayPresenter.Action action, Error error) {
                return false;
            }
        });
        manager.getPresenter().doGetPayInfo();
        RecyclerView coupons = page.findViewById(R.id.universal_payment_onecar_coupon);
        await(() -> texts(coupons).contains("Coupon coupon-1"));

        coupons.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(3, opened.requestCode);
        assertEquals(FusionWebActivity.class.getName(), host.getPackageManager().resolveActivity(opened.intent, 0).activityInfo.name);
        FusionWebActivity web = Robolectric.buildActivity(FusionWebActivity.class, opened.intent).setup().get();
        FusionWebView webView = (FusionWebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://h5.example/coupons?"));
        ((FusionWebView.JavascriptBridge) shadowOf(webView).getJavascriptInterface(FusionWebView.JavascriptBridge.NAME))
                .invoke("PayHybridModule", "selectedCoupon", "{\"coupon_id\":\"coupon-2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        manager.onActivityResult(opened.requestCode, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        await(() -> texts(coupons).contains("Coupon coupon-2"));
        manager.release();
    }

    /** The pay server's bill with its chosen coupon, whose row links to the coupon page. */
    private static String couponBill(String coupon) {
        return "{\"errno\":0,\"data\":{\"payStatus\":1,\"billBasic\":{\"shouldPayFee\":1250},"
                + "\"billDetail\":{\"payBtnTitle\":\"Pay 12.5 yuan\",\"payEnable\":1,\"deductions\":[{\"type\":1,"
                + "\"status\":1,\"name\":\"Coupon " + coupon + "\",\"deduction\":\"-3.0\",\"url\":\"https://h5.example/coupons\"}]}}}";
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
