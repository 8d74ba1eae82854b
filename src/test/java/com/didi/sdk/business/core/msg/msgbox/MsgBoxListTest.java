package com.didi.sdk.business.core.msg.msgbox;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.MsgCenter;
import com.didi.sdk.business.core.msg.api.common.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.hundredthirtysixqveafzck.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The message box's lists: the tabs from the host's message service, each tab's page as the host's cards. */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxListTest {

    @After
    public void tearDown() {
        MsgCenter.getInstance().init(null);
    }

    @Test
    public void theBoxAsksForItsTabsThenShowsTheFirstTabsMessagesAsTheHostsCards() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        List<String> asked = new ArrayList<>();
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
                            msg.mTitle = "message " + tabType + "-" + i;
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

        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();
        ViewPager pager = box.findViewById(R.id.msg_list_viewpager);
        Await.await(() -> pager.getAdapter().getCount() == 2 && shownList(pager) != null
                && shownList(pager).getAdapter().getItemCount() == 4);

        assertEquals(List.of("-9999/1", "0/1"), asked);
        RecyclerView list = shownList(pager);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("message 0-0", ((TextView) list.getChildAt(0)).getText().toString());
    }

    private static RecyclerView shownList(ViewPager pager) {
        View page = pager.getChildAt(pager.getCurrentItem());
        return page == null ? null : page.findViewById(R.id.msg_list_pager_recycler);
    }
}
