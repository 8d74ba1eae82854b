package com.sdk.poibase.homecompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.backend.BackendServer;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.PoiApi;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.peltelin.driver.testing.Await;

/** Home and company addresses through the address API: kept here, told to listeners, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressApiImplTest {
    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void homeIsSavedToldAndSentThenDeleted() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AddressApi api = AddressApiImpl.getInstance(context);
        final List<String> heard = new ArrayList<>();
        api.getDispatcher().addListener(new Listener(heard));

        assertFalse(api.updateHome(param(null), poi("Home street 7")));
        assertTrue(api.updateHome(param("u7"), poi("Home street 7")));
        assertEquals("Home street 7", api.getHomeAndCompany("u7").home.base_info.displayname);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("home Home street 7"), heard);
        assertEquals("Home street 7", serverHome(context, true).base_info.displayname);

        assertTrue(api.deleteHome(param("u7")));
        assertNull(api.getHomeAndCompany("u7").home);
        assertNull(serverHome(context, false));
    }

    /** The home that the server keeps for u7, once it is there (or gone). */
    private RpcPoi serverHome(Context context, boolean present) throws Exception {
        PoiApi poi = new BaseModel(context).createService(PoiApi.class, server.url());
        long end = System.nanoTime() + 10_000_000_000L;
        RpcPoi home;
        do {
            final RpcRecSug[] answer = new RpcRecSug[1];
            poi.getHomeAndCompany(Collections.<String, Object>singletonMap("user_id", "u7"),
                    new RpcService.Callback<RpcRecSug>() {
                        @Override
                        public void onSuccess(RpcRecSug value) {
                            answer[0] = value;
                        }

                        @Override
                        public void onFailure(IOException exception) {
                        }
                    });
            Await.await(() -> answer[0] != null);
            home = answer[0] == null ? null : answer[0].home_poi;
        } while ((home != null) != present && System.nanoTime() - end < 0);
        return home;
    }

    private static PoiSelectParam param(final String userId) {
        PoiSelectParam param = new PoiSelectParam();
        if (userId != null) {
            param.getUserInfoCallback = new UserInfoCallback() {
                @Override
                public String getUserId() {
                    return userId;
                }

                @Override
                public String getPassengerId() {
                    return userId;
                }

                @Override
                public String getToken() {
                    return "t-" + userId;
                }

                @Override
                public String getPhoneNum() {
                    return "";
                }
            };
        }
        return param;
    }

    private static RpcPoi poi(String name) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = name;
        poi.base_info.lat = 31.2;
        poi.base_info.lng = 121.5;
        return poi;
    }

    private static final class Listener implements HomeCompanyListener {
        private final List<String> heard;

        Listener(List<String> heard) {
            this.heard = heard;
        }

        @Override
        public void onHomeChanged(RpcPoi address) {
            heard.add("home " + address.base_info.displayname);
        }

        @Override
        public void onHomeCleared() {
            heard.add("home cleared");
        }

        @Override
        public void onCompanyChanged(RpcPoi address) {
            heard.add("company " + address.base_info.displayname);
        }

        @Override
        public void onCompanyCleared() {
            heard.add("company cleared");
        }

        @Override
        public void onHomeCompanyChanged(RpcPoi home, RpcPoi company) {
            heard.add("both");
        }

        @Override
        public void onHomeCompanyCleared() {
            heard.add("both cleared");
        }
    }
}
