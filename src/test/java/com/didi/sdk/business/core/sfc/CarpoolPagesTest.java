package com.didi.sdk.business.core.sfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider;
import com.didi.sdk.business.core.home.api.HomeStateApi;
import com.didi.sdk.business.core.home.api.model.SFCInfo;
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu;
import com.didi.sdk.business.core.sfc.chooseorder.widget.SFCCancelTravelDialog;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment;
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.CarpoolEndpoints;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The carpool pages that the home's carpool state leads to (the agreement to sign, carpool unavailable) and the
 * carpool dialogs on the page in front (a travel's more-operations menu).
 */
@RunWith(RobolectricTestRunner.class)
public class CarpoolPagesTest {
    private SignedInMainPage signedIn;
    private ActivityController<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        // The home service is made once per process: a carpool state an earlier test posted as its looper was reset
        // stays pending in its live data, which then drops every later post; it is forgotten here.
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(HomeStateApi.getInstance().getStateLiveData(), notSet.get(null));
        signedIn = SignedInMainPage.open("ticket-sfc");
        page = signedIn.page;
    }

    @After
    public void tearDown() {
        ServiceLoader.load(HomeBusinessServiceProvider.class).get().setSFCInfoData(null);
        shadowOf(Looper.getMainLooper()).idle();
        signedIn.close();
    }

    /** Shows the page once the home index gave the home's carpool state, then puts the given state in its place. */
    private void show(Fragment fragment, SFCInfo state) {
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return HomeStateApi.getInstance().getStateLiveData().getValue() != null;
        });
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        if (state != null) {
            ServiceLoader.load(HomeBusinessServiceProvider.class).get().setSFCInfoData(state);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUnsignedPageShowsTheHomeIndexsAgreementAsksFirstThenSignsItTicked() {
        Fragment unsigned = new SFCUnSignedFragment();
        show(unsigned, null);
        TextView agree = unsigned.requireView().findViewById(R.id.tv_agree_btn);
        assertEquals("Join carpool", agree.getText().toString());

        SFCInfo before = HomeStateApi.getInstance().getStateLiveData().getValue();
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The privacy callback has the home asked again once the agreement is shown: a new carpool state comes.
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return HomeStateApi.getInstance().getStateLiveData().getValue() != before;
        });
        ShadowDialog.getLatestDialog().dismiss();

        unsigned.requireView().findViewById(R.id.iv_check_agree).performClick();
        agree.performClick();
        Await.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "carpool-agreement".equals(CarpoolEndpoints.signedAgreement(CarpoolEndpoints.AGREEMENT_SIGN_ID));
        });
    }

    @Test
    public void theUnavailablePageTellsWhy() {
        SFCInfo state = new SFCInfo();
        state.detail = new SFCInfo.Detail();
        state.detail.message = "Carpool is not open in your city";
        Fragment unavailable = new SFCUnavailableFragment();
        show(unavailable, state);
        assertEquals("Carpool is not open in your city",
                ((TextView) unavailable.requireView().findViewById(R.id.tv_empty)).getText().toString());
    }

    private DialogFragment shownDialog(Class<?> type) {
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void theMoreOperationsMenuHandsOnTheTappedOperationAndCloses() {
        List<MoreMenu> menus = new ArrayList<>();
        for (String action : new String[] {"modify", "cancel"}) {
            MoreMenu menu = new MoreMenu();
            menu.actionType = action;
            menu.text = action;
            menus.add(menu);
        }
        List<String> tapped = new ArrayList<>();
        SFCCancelTravelDialog.Companion.show(menus, tapped::add);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shownDialog(SFCCancelTravelDialog.class);
        assertNotNull(dialog);
        RecyclerView grid = laidOut(dialog.requireView(), R.id.rv_list);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), tapped);
        assertFalse(dialog.isAdded());
    }

    /** A rotation while the menu shows recreates its page; the menu, whose listener went with the old page, closes. */
    @Test
    public void aRotationWhileTheMoreOperationsMenuShowsClosesIt() {
        ActivityController<FragmentActivity> travel = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SFCCancelTravelDialog(new ArrayList<>(), action -> { }).show(travel.get().getSupportFragmentManager(), "menu");
        travel.get().getSupportFragmentManager().executePendingTransactions();

        travel.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(travel.get().getSupportFragmentManager().findFragmentByTag("menu"));
    }
}
