package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.didi.sdk.business.core.home.api.HomePageApiProxy;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.home.component.widgets.sidebar.SideBarFragment;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.business.core.home.orderboom.view.OrderBoomActivity;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.OnlineEndpoints;
import com.peltelin.driver.backend.OrderBoomEndpoints;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.testing.Await;
import com.peltelin.driver.testing.SignedInMainPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

/** The main page shows the home page of the home service: its start-off button, listen-order guide, side bar, center dialogs and message cards. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private SignedInMainPage signedIn;
    private BackendServer server;
    private ActivityController<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        // The home message store is made once per process: messages an earlier test kept there would show as cards here.
        ApplicationHolder.getInstance().setApplication(app);
        for (HomeMsg kept : HomeMsgDb.queryAllMsgs()) {
            HomeMsgDb.getInstance().delete(kept);
        }
        signedIn = SignedInMainPage.open("ticket-1");
        server = signedIn.server;
        page = signedIn.page;
    }

    @After
    public void tearDown() {
        signedIn.close();
    }

    @Test
    public void theMainPageShowsTheHomePageWhoseButtonTakesTheDriverOnline() {
        Fragment home = page.get().getSupportFragmentManager().findFragmentById(R.id.hh_main_container);
        assertTrue(home instanceof HHHomeFragment);
        TextView text = page.get().findViewById(R.id.home_start_off_btn_txt);
        assertEquals(app.getString(R.string.hh_home_start_off), text.getText().toString());

        page.get().findViewById(R.id.home_start_off_btn).performClick();
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return OnlineStateManager.getInstance().isOnline();
        });
        assertEquals(app.getString(R.string.hh_home_end_off), text.getText().toString());
    }

    @Test
    public void aBlockedDriversTapShowsTheServersInterceptDialogAndKeepsHimOffline() {
        OnlineEndpoints.block("", "Account under review");
        try {
            page.get().findViewById(R.id.home_start_off_btn).performClick();
            Await.await(() -> {
                for (Fragment shown : page.get().getSupportFragmentManager().getFragments()) {
                    TextView title = shown.getView() == null ? null : shown.getView().findViewById(R.id.title);
                    if (shown instanceof DialogFragment && title != null
                            && "Account under review".contentEquals(title.getText())) {
                        return true;
                    }
                }
                return false;
            });
            assertFalse(OnlineStateManager.getInstance().isOnline());
        } finally {
            OnlineEndpoints.block("", null);
        }
    }

    @Test
    public void centerDialogPushesShowOnTheHomePageOneAtATime() throws Exception {
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            send("{\\\"title\\\":\\\"Rain bonus\\\",\\\"content\\\":\\\"Extra pay tonight\\\"}");
            send("{\\\"title\\\":\\\"Second\\\"}");
            Await.await(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return ShadowDialog.getLatestDialog() != null;
            });
            Dialog first = ShadowDialog.getLatestDialog();
            assertEquals("Rain bonus", ((TextView) first.findViewById(R.id.center_dialog_title_tv)).getText().toString());
            assertEquals(1, ShadowDialog.getShownDialogs().size());

            first.findViewById(R.id.center_dialog_close_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(first.isShowing());
            Dialog second = ShadowDialog.getLatestDialog();
            assertEquals("Second", ((TextView) second.findViewById(R.id.center_dialog_title_tv)).getText().toString());
            assertTrue(second.isShowing());
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
    }

    @Test
    public void thePersonalCenterButtonOpensTheSideBarWithTheDriversInfoAndTools() {
        server.route("/dInfo/index", r -> "{\"errno\":0,\"data\":{\"driver_info\":{\"name\":\"Driver Li\","
                + "\"driver_phone\":\"138****0000\",\"modify_driver_info_url\":\"https://example.test/me\"},"
                + "\"tools\":[{\"tool_name\":\"Wallet\",\"tool_url\":\"https://example.test/wallet\"},"
                + "{\"tool_name\":\"Service center\"}],"
                + "\"banner_info\":{\"items\":[{\"icon\":\"\",\"imp_tracks\":[\"" + server.url() + "/imp?ad=b1\"]}]}}}");
        Map<String, String> seen = new ConcurrentHashMap<>();
        server.route("/imp", r -> {
            seen.putAll(r.params);
            return "";
        });
        page.get().findViewById(R.id.personal_center_btn).performClick();
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = page.get().findViewById(R.id.diver_name);
            return name != null && "Driver Li".contentEquals(name.getText());
        });
        Fragment sideBar = page.get().getSupportFragmentManager().findFragmentByTag("personal_center");
        assertTrue(sideBar instanceof SideBarFragment);
        assertFalse(sideBar.isHidden());
        assertEquals("138****0000", ((TextView) page.get().findViewById(R.id.driver_phone_num)).getText().toString());
        RecyclerView tools = page.get().findViewById(R.id.side_bar_recycler_view);
        assertEquals(2, tools.getAdapter().getItemCount());
        tools.measure(0, 0);
        tools.layout(0, 0, 600, 1200);
        assertEquals("Wallet", ((TextView) tools.getChildAt(0).findViewById(R.id.content)).getText().toString());
        Await.await(() -> "b1".equals(seen.get("ad"))); // the banner's impression reaches its tracking link
    }

    @Test
    public void theListenOrderGuideOfTheRunningDispatchShowsOnItsCard() {
        Map<String, String> asked = new ConcurrentHashMap<>();
        server.route("/dGetRunningDispatchs", r -> "{\"errno\":0,\"data\":{\"dispatch_id\":\"d-1\"}}");
        server.route("/dGetActivityInfo", r -> {
            asked.putAll(r.params);
            return "{\"errno\":0,\"data\":{\"title\":\"Listen to orders\",\"content\":\"Go online near the station\"}}";
        });
        ServiceLoader.load(HomeBusinessServiceProvider.class).get().requestListenOrderGuide();
        View card = page.get().findViewById(R.id.listen_assistant_card_view);
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return card.getVisibility() == View.VISIBLE;
        });
        assertEquals("d-1", asked.get("dispatch_id"));
        assertEquals(HomeRequest.LISTEN_GUIDE_TAG, asked.get("data_tag"));
    }

    @Test
    public void homeMessagePushesShowAsCardsNewestFirst() throws Exception {
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        push.init(new PushConfig.Builder().app(app).build());
        try {
            sendMsg("{\"msg_id\":\"m-1\",\"msg_type\":2,\"push_time\":100,\"title\":\"Bonus week\","
                    + "\"text\":\"Finish 20 trips\",\"action_button\":{\"text\":\"Join\"}}");
            sendMsg("{\"msg_id\":\"m-2\",\"msg_type\":2,\"push_time\":200,\"title\":\"Rules updated\","
                    + "\"text\":\"Read the new rules\",\"bottom\":{\"text\":\"Open\",\"url\":\"https://example.test/rules\"}}");
            RecyclerView list = page.get().findViewById(R.id.hh_home_list_view);
            Await.await(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return list.getAdapter().getItemCount() == 2;
            });
            list.measure(0, 0);
            list.layout(0, 0, 600, 1600);
            assertEquals("Rules updated", ((TextView) list.getChildAt(0).findViewById(R.id.weak_msg_title)).getText().toString());
            assertEquals("Open", ((TextView) list.getChildAt(0).findViewById(R.id.weak_msg_btn)).getText().toString());
            View normal = list.getChildAt(1);
            assertEquals("Bonus week", ((TextView) normal.findViewById(R.id.multi_line_title_view)).getText().toString());
            assertEquals("Join", ((TextView) normal.findViewById(R.id.tv_btn)).getText().toString());
            assertEquals(View.GONE, normal.findViewById(R.id.tv_time).getVisibility());
        } finally {
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
    }

    @Test
    public void theHomeIndexHeaderAndRulesAndTheRewardsShowAsCards() {
        server.route("/dIndex/index", r -> "{\"errno\":0,\"data\":{\"headerInfo\":{\"money\":\"128.5\",\"moneyUnit\":\"yuan\","
                + "\"rights\":{\"title\":\"Priority dispatch\",\"url\":\"https://example.test/rights\"}},"
                + "\"servInfo\":{\"desc\":\"Platform rules updated\"}}}");
        server.route("/dGetIndexActs/index", r -> "{\"errno\":0,\"data\":{"
                + "\"banners\":[{\"activity_id\":\"b-1\",\"img_url\":\"\",\"jump_url\":\"https://example.test/b\",\"jump_url_type\":\"h5\"}],"
                + "\"web_card\":{\"url\":\"https://example.test/reward-card\",\"ratio\":0.5},"
                + "\"head\":{\"title\":\"My rewards\",\"jump_text\":\"All\",\"jump_url\":\"https://example.test/all\"},"
                + "\"groups\":[{\"items\":[{\"activity_id\":\"a-1\",\"title\":\"Night bonus\",\"date\":{\"activity_time\":\"20:00-24:00\"},"
                + "\"reward\":{\"value\":\"30\",\"value_unit\":\"yuan\",\"desc\":\"after 5 trips\"},"
                + "\"progress\":{\"type\":1,\"texts\":[\"2/5 trips\"]}}]}]}}");
        ServiceLoader.load(HomeBusinessServiceProvider.class).get().requestHomeData();
        RecyclerView list = page.get().findViewById(R.id.hh_home_list_view);
        int[] polls = {0};
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The page asked for its data at its start, before the routes: that answer may come after this one's.
            if (list.getAdapter().getItemCount() != 6 && ++polls[0] % 100 == 0) {
                ServiceLoader.load(HomeBusinessServiceProvider.class).get().requestHomeData();
            }
            return list.getAdapter().getItemCount() == 6;
        });
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        View header = list.getChildAt(0);
        assertEquals("128.5", ((TextView) header.findViewById(R.id.money_number)).getText().toString());
        assertEquals("Priority dispatch", ((TextView) header.findViewById(R.id.rights_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.rights_view).getVisibility());
        assertEquals("Platform rules updated", ((TextView) list.getChildAt(1).findViewById(R.id.descView)).getText().toString());
        assertEquals(HomePageInfo.TYPE_BANNER, list.getAdapter().getItemViewType(2));
        WebView web = (WebView) ((ViewGroup) list.getChildAt(3)).getChildAt(0);
        assertEquals("https://example.test/reward-card", shadowOf(web).getLastLoadedUrl());
        assertEquals("My rewards", ((TextView) list.getChildAt(4).findViewById(R.id.tv_title)).getText().toString());
        View card = list.getChildAt(5);
        assertEquals("Night bonus", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2/5 trips", ((TextView) card.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("30yuan", ((TextView) card.findViewById(R.id.tv_reward_value)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.fl_date).getVisibility());
    }

    @Test
    public void theOrderBoomPageShowsTheDaysRushesWithTheirPrivilegesAndTakesAReminder() {
        ServiceLoader.load(HomeBusinessServiceProvider.class).get().startOrderBoomActivity(page.get());
        ActivityController<OrderBoomActivity> boom =
                Robolectric.buildActivity(OrderBoomActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
        TabLayout tabs = boom.get().findViewById(R.id.tabLayout);
        Await.await(() -> tabs.getTabCount() == 2 && boom.get().findViewById(R.id.tv_desc_right) != null);
        assertEquals("07:00-09:00", tabs.getTabAt(0).getText().toString());
        assertEquals("Morning rush: many orders", ((TextView) boom.get().findViewById(R.id.tv_range_tip)).getText().toString());
        assertEquals("Bonus per order", ((TextView) boom.get().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+5", ((TextView) boom.get().findViewById(R.id.tv_desc_right)).getText().toString());
        boom.get().findViewById(R.id.tv_btn).performClick();
        Await.await(() -> OrderBoomEndpoints.hasNotice(LocalDate.now().toString(), "morning"));
    }

    @Test
    public void anOrderBoomNoticeGoesToTheCalendarUnlessItLacksItsTimes() {
        List<Boolean> results = new ArrayList<>();
        CalendarNoticeInfo notice = new CalendarNoticeInfo();
        notice.title = "Order boom";
        notice.location = "Station square";
        notice.startTime = 1_800_000_000L;
        notice.duration = 3600L;
        HomePageApiProxy.getInstance().registerNotice(notice, results::add);
        notice.remindTime = notice.startTime - 600;
        HomePageApiProxy.getInstance().registerNotice(notice, results::add);
        assertEquals(List.of(false, true), results);
    }

    private static void sendMsg(String json) throws Exception {
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeMarketingMsgReq.getValue())
                .payload(ByteString.encodeUtf8(json)).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
    }

    private static void send(String dialogJson) throws Exception {
        UnifyReq dmc = new UnifyReq.Builder().id(991003).msg_body("{\"msg_json\":\"" + dialogJson + "\"}").build();
        PushMsg msg = new PushMsg.Builder().type(PushMessageType.kPushMessageTypeUnifyReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build();
        PushClient.getClient().onMessage(MsgType.kMsgTypeAppPushMessageReq.getValue(), new byte[] {1}, msg.toByteArray());
    }
}
