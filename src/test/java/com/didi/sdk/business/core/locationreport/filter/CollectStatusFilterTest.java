package com.didi.sdk.business.core.locationreport.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.broadorder.api.BroadOrderServiceProxy;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.FilterBuilder;
import com.didi.sdk.business.core.broadorder.api.model.FilterAction;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilterPolicy;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The location stream's listening-state check, the order filter that the provider lookup finds. */
@RunWith(RobolectricTestRunner.class)
public class CollectStatusFilterTest {

    @Test
    public void aPageTheBroadOrderServiceDoesNotAllowHoldsOrdersBack() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        // The manual listen state is kept once per process: an earlier test's go-online leaves it, and its filter
        // (loaded before this one) then holds the order with no record.
        ManualStatusFilter.sManualListenState = 0;
        ActivityController<DiscardingPage> page = Robolectric.buildActivity(DiscardingPage.class).setup();

        BroadOrderServiceProxy filter = BroadOrderServiceProxy.getInstance();

        assertTrue(filter.onFilter(new Object()));
        FilterBuilder record = filter.getBuilder();
        assertEquals(Integer.valueOf(1), record.getValueA());
        assertEquals(Integer.valueOf(1002), record.getValueB());
        assertEquals(Integer.valueOf(1), record.getValueE());
        page.destroy();
    }

    @Test
    public void theFilterThatHeldTheOrderGivesItsActionThroughTheService() {
        ApplicationHolder.getInstance().setApplication(ApplicationProvider.getApplicationContext());
        // The driver has just gone online: the next order is held once.
        ManualStatusFilter.sManualListenState = 1;

        BroadOrderServiceProxy filter = BroadOrderServiceProxy.getInstance();

        assertTrue(filter.onFilter(new Object()));
        FilterAction action = filter.getAction();
        assertEquals(1, action.getType());
        assertEquals(9, action.getPriority());
    }

    /** A page that shows no broadcast orders. */
    @OrderFilterPolicy(OrderFilteringPolicy.DISCARD)
    public static class DiscardingPage extends FragmentActivity {
    }
}
