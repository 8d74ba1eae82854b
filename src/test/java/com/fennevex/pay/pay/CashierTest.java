package com.fennevex.pay.pay;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.sdk.business.api.ActivityStack;
import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.FinPayCardInfo;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.fennevex.pay.pay.net.PayRequestManager;
import com.fennevex.pay.pay.net.response.FinPayPayInfoResponse;
import com.fennevex.pay.pay.presenter.impl.CashierPresenter;
import com.fennevex.pay.pay.presenter.impl.PresenterStack;
import com.fennevex.pay.pay.util.EncKeyStore;
import com.peltelin.driver.backend.FinPayEndpoints;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The finance pay kit's cashier, opened by a payment over the signed-in main page, paying with the balance and its password. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    private SignedInMainPage main;
    private ActivityController<FinPayActivity> cashier;
    private final List<String> ended = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        main = SignedInMainPage.open("ticket");
        Activity top = ActivityStack.getInstance().getTopActivity();
        FinPaySDKPayParams params = new FinPaySDKPayParams();
        params.token = "ticket";
        params.order_id = "order-7";
        FinPayTask.getInstance().startPay(top, params, new FinPayTask.CallBack() {
            @Override
            public void onSuccess() {
                ended.add("paid");
            }

            @Override
            public void onCancel() {
                ended.add("left");
            }

            @Override
            public void onLessBalance() {
                ended.add("short");
            }
        });
        Intent opened = shadowOf(top).getNextStartedActivity();
        assertEquals(FinPayActivity.class.getName(), opened.getComponent().getClassName());
        cashier = Robolectric.buildActivity(FinPayActivity.class, opened).setup();
        // the server's ways to pay, the balance chosen; paying from the balance asks for its password
        await(() -> shows("Balance ✓") && shows("Bank card (1234)") && shows("Enter the pay password")
                && EncKeyStore.getInstance(cashier.get()).getKey() != null);
    }

    @After
    public void tearDown() {
        cashier.pause().stop().destroy();
        main.close();
    }

    @Test
    public void theRightPasswordPaysAndThePaymentIsAnsweredUnpaid() {
        input().setText(FinPayEndpoints.PAY_PASSWORD);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shows("The payment was not made");
        });
        assertTrue(FinPayEndpoints.payRequested("order-7"));
        assertFalse(ended.contains("paid"));
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() {
        input().setText("111111");
        await(() -> shows("The pay password is wrong"));
        assertFalse(FinPayEndpoints.payRequested("order-7"));
    }

    @Test
    public void payInfoWithACardAndNoBalanceListPaysWithTheCard() {
        FinPayCardInfo card = new FinPayCardInfo();
        card.name = "Bank card (5678)";
        card.card_id = "card-2";
        card.detail_type = "3";
        card.selected = "1";
        card.disabled = "0";
        FinPayPayInfoResponse answer = new FinPayPayInfoResponse();
        answer.payInfo = new FinPayGetPayInfo();
        answer.payInfo.bank_card_list = List.of(card);
        EventManager.getInstance().postEvent(PayRequestManager.EVENT_PAY_INFO, answer);
        // no further step asked for: the card pays at once, and the server answers unpaid
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shows("The payment was not made");
        });
    }

    @Test
    public void payInfoGivenWithTheParamsIsTakenWithoutARequest() {
        FinPayPayInfoResponse given = new FinPayPayInfoResponse();
        given.payInfo = new FinPayGetPayInfo();
        given.paid = "1";
        FinPaySDKPayParamsWrapper params = new FinPaySDKPayParamsWrapper(null);
        params.payInfoResponse = given;
        new PresenterStack(cashier.get(), cashier.get()).push(new CashierPresenter(params));
        // it comes in as the pay info's answer: this order is paid already
        await(() -> shows("This order is paid"));
    }

    private EditText input() {
        return PageViews.input(cashier.get());
    }

    private boolean shows(String text) {
        return PageViews.shows(cashier.get(), text);
    }
}
