package com.peltelin.driver.message;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.unifylogin.store.LoginStore;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.app.AppDelegate;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.MessageBoxEndpoints;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message box after the signed-in driver's start: the server's tabs and messages, a message opened. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

    private BackendServer server;
    private ActivityController<MsgBoxActivity> box;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.getInstance().setApplication(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("com.didi.sdk.business.host.base", server.url() + "/");
    }

    @After
    public void tearDown() throws Exception {
        if (box != null) {
            box.pause().stop().destroy();
        }
        Field created = AppDelegate.class.getDeclaredField("created");
        created.setAccessible(true);
        if (created.getBoolean(AppDelegate.getInstance())) {
            PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
            push.stopPush();
            push.release();
            ThirdPartyPushCenter.INSTANCE.release();
        }
        created.setBoolean(AppDelegate.getInstance(), false);
        PrivacyManager.getInstance().setPrivacyAgreed(false);
        LoginStore.getInstance().setToken(null);
        MsgCenter.getInstance().init(null);
        server.stop();
    }

    @Test
    public void theBoxShowsTheServersMessagesAndAnOpenedOneIsMarkedReadAndFollowsItsLink() throws Exception {
        PrivacyManager.getInstance().setPrivacyAgreed(true);
        LoginStore.getInstance().setToken("ticket");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Schedulers.submitSequencely(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        box = Robolectric.buildActivity(MsgBoxActivity.class).setup();
        ViewPager pager = box.get().findViewById(R.id.msg_list_viewpager);
        await(() -> pager.getAdapter().getCount() == 2 && shownList(pager) != null
                && shownList(pager).getAdapter().getItemCount() == 3);

        RecyclerView list = shownList(pager);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(0).performClick();

        await(() -> MessageBoxEndpoints.read().equals(List.of("box-1")));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(server.url() + "/pages/weekly-report?t="));
    }

    private static RecyclerView shownList(ViewPager pager) {
        View page = pager.getChildAt(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.msg_list_pager_recycler);
    }
}
