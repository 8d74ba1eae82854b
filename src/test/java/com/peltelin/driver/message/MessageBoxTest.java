package com.peltelin.driver.message;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.MessageBoxEndpoints;
import com.peltelin.driver.testing.SignedInStart;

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
    }

    @After
    public void tearDown() throws Exception {
        if (box != null) {
            box.pause().stop().destroy();
        }
        SignedInStart.forget();
        server.stop();
    }

    @Test
    public void theBoxShowsTheServersMessagesAndAnOpenedOneIsMarkedReadAndFollowsItsLink() throws Exception {
        SignedInStart.start(server);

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
