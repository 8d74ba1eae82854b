package com.sdk.poibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.peltelin.driver.backend.BackendServer;
import com.sdk.poibase.homecompany.HomeCompanyStorage;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The POI service that the factory hands out: search, reverse geocoding and home via the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoiServiceTest {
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
    public void searchReverseGeoAndHomeGoThroughTheFactoryToTheServer() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PoiService service = PoiBaseFactory.create(context);

        AddressParam search = new AddressParam();
        search.query = "museum";
        search.city_id = 4;
        search.currentAddress = point(39.9, 116.4);
        search.targetAddress = point(39.9, 116.4);
        Answer<RpcRecSug> found = new Answer<>();
        service.searchAddress(search, found);
        RpcRecSug sug = found.await();
        assertEquals(5, sug.result.size());
        assertEquals("museum 1", sug.result.get(0).base_info.displayname);
        assertEquals(4, sug.result.get(0).base_info.city_id);

        ReverseGeoParam reverse = new ReverseGeoParam();
        reverse.targetAddress = point(-33.8688, 151.2093);
        Answer<ReverseGeoResult> named = new Answer<>();
        service.reverseGeo(reverse, named);
        assertEquals("33.8688S 151.2093E", named.await().result.get(0).base_info.displayname);

        RpcPoi home = new RpcPoi(point(31.2, 121.5));
        home.base_info.displayname = "Home lane 3";
        Map<String, Object> update = new HashMap<>();
        update.put("user_id", "u9");
        update.put("home", new Gson().toJson(home));
        Answer<com.sdk.poibase.model.HttpResultBase> saved = new Answer<>();
        new BaseModel(context).createService(PoiApi.class, server.url()).updateHomeAndCompany(update, saved);
        saved.await();

        PoiSelectParam select = new PoiSelectParam();
        select.userId = "u9";
        select.getUserInfoCallback = new UserInfoCallback() {
            @Override
            public String getUserId() {
                return "u9";
            }

            @Override
            public String getPassengerId() {
                return "u9";
            }

            @Override
            public String getToken() {
                return "t9";
            }

            @Override
            public String getPhoneNum() {
                return "";
            }
        };
        Answer<RpcRecSug> homeAnswer = new Answer<>();
        service.searchPoi(select, homeAnswer);
        assertEquals("Home lane 3", homeAnswer.await().home_poi.base_info.displayname);
        assertEquals("Home lane 3", HomeCompanyStorage.getHomePoi(context, "u9").base_info.displayname);
    }

    private static RpcPoiBaseInfo point(double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.lat = lat;
        info.lng = lng;
        return info;
    }

    /** Collects the answer, which comes on the main thread. */
    private static final class Answer<T> implements com.sdk.poibase.model.ResultCallback<T>,
            com.didichuxing.foundation.rpc.hundredthirtysixrcluprusf.hundredthirtysixqveafzck_2<T> {
        private T value;
        private IOException failure;
        private boolean done;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onFailure(IOException exception) {
            failure = exception;
            done = true;
        }

        T await() throws Exception {
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (failure != null) {
                throw failure;
            }
            assertNotNull("no answer", value);
            return value;
        }
    }
}
