package com.didi.sdk.business.core.msg.msgbox;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.common.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The message box's lists: the tabs from the host's message service, each tab's page as the host's cards. */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxListTest {

    private ActivityController<MsgBoxActivity> box;

    @After
    public void tearDown() {
        if (box != null) {
            box.pause().stop().destroy(); // its list hears the message store: a later test's message would reach it
        }
        MsgCenter.getInstance().init(null);
    }

    private final List<String> asked = new ArrayList<>();

    private ViewPager openBoxWithTwoTabs() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        MsgCenter.getInstance().init(new MsgCenterConfig.Builder()
                .msgData((tabType, pageNo, pageSize, callback) -> {
                    asked.add(tabType + "/" + pageNo);
                    PagerInfo page = new PagerInfo();
                    page.data = new PagerInfo.Data();
                    page.data.mList = new ArrayList<>();
                    if (tabType == -9999) {
                        page.data.mTabDatas = List.of(new PagerInfo.Tab(), new PagerInfo.Tab());
                    } else {
                        for (int i = 0; i < 3; i++) {
                            HomeMsg msg = new HomeMsg();
                            msg.mMsgId = tabType + "-" + i;
                            msg.mTitle = "message " + tabType + "-" + i + " of ask " + asked.size();
                            page.data.mList.add(msg);
                        }
                    }
                    callback.onReceiveResponse("list", page);
                })
                .cardFactory((parent, viewType, callBack) -> new MsgViewHolder(new TextView(parent.getContext())) {
                    @Override
                    public void bind(HomeMsg msg, int position) {
                        ((TextView) itemView).setText(msg.mTitle);
                    }
                })
                .build());

        box = Robolectric.buildActivity(MsgBoxActivity.class).setup();
        ViewPager pager = box.get().findViewById(R.id.msg_list_viewpager);
        Await.await(() -> pager.getAdapter().getCount() == 2 && shownList(pager) != null
                && shownList(pager).getAdapter().getItemCount() == 4);
        return pager;
    }

    @Test
    public void theBoxAsksForItsTabsThenShowsTheFirstTabsMessagesAsTheHostsCards() {
        ViewPager pager = openBoxWithTwoTabs();

        assertEquals(List.of("-9999/1", "0/1"), asked);
        RecyclerView list = shownList(pager);
        assertEquals("message 0-0 of ask 2", firstCard(list));
    }

    @Test
    public void aPullPastTheHeaderRefreshesTheTabAndAShortOneDoesNot() {
        ViewPager pager = openBoxWithTwoTabs();
        RefreshLayout refresh = (RefreshLayout) shownList(pager).getParent();
        asked.clear();

        pull(refresh, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), asked);

        pull(refresh, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0/1"), asked);
        Await.await(() -> "message 0-0 of ask 1".equals(firstCard(shownList(pager))));
        assertEquals(0f, shownList(pager).getTranslationY(), 0f);
    }

    private static void pull(RefreshLayout layout, float distance) {
        long now = SystemClock.uptimeMillis();
        float[] ys = {10, 30, 10 + distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    private static String firstCard(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    private static RecyclerView shownList(ViewPager pager) {
        View page = pager.getChildAt(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.msg_list_pager_recycler);
    }
}
