package com.sdk.poibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf;
import com.google.gson.Gson;
import com.peltelin.driver.backend.BackendServer;
import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.data.PoiConverter;
import com.sdk.poibase.data.PoiRecord;
import com.sdk.poibase.homecompany.HomeCompanyStorage;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.peltelin.driver.testing.Await;

/** The POI service that the factory hands out: search, reverse geocoding and home via the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoiServiceTest {
    /** The run's one server: the service is made once a process and keeps the host it was made with. */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.shared();
        System.setProperty("driver.host", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("driver.host");
    }

    @After
    public void resetToggles() {
        Apollo.reset();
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

    @Test
    public void localPicksComeFirstAndServerPlacesAlreadyPickedAreDropped() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Map<String, Object> plainStore = new HashMap<>();
        plainStore.put("plan", 1);
        plainStore.put("model_type", hundredthirtysixrcluprusf.hundredthirtysixomlvssc());
        Apollo.setToggle("map_poi_database_no_encrypt", true, plainStore);
        PoiBaseFactory.create(context);
        PoiBaseLibDataManager records = PoiBaseLibDataManager.getInstance();

        records.insertSingleBasePoiForRec(place("p1", "Library"), 7, 2, "u5", "car_hailing");
        Await.await(() -> records.getLocalRecPois(7, 2, "u5", "car_hailing") != null);

        final ArrayList<RpcPoi>[] merged = new ArrayList[1];
        records.composeRecPoiList(new ArrayList<>(Arrays.asList(place("p1", "Library"), place("p2", "Park"))),
                7, 2, "u5", rankPois -> merged[0] = rankPois);
        Await.await(() -> merged[0] != null);
        assertEquals(2, merged[0].size());
        assertEquals("rec_local", merged[0].get(0).base_info.srctag);
        assertEquals("p2", merged[0].get(1).base_info.poi_id);
    }

    @Test
    public void aPickKeptAsAddressType5IsDeletedUnderThatType() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Map<String, Object> plainStore = new HashMap<>();
        plainStore.put("plan", 1);
        plainStore.put("model_type", hundredthirtysixrcluprusf.hundredthirtysixomlvssc());
        Apollo.setToggle("map_poi_database_no_encrypt", true, plainStore);
        PoiBaseFactory.create(context);
        PoiBaseLibDataManager records = PoiBaseLibDataManager.getInstance();

        records.insertSingleBasePoiForRec(place("p5", "Stadium"), 7, 5, "u15", "car_hailing");
        Await.await(() -> records.getLocalRecPois(7, 5, "u15", "car_hailing") != null);
        records.deleteRecPoiByKey(place("p5", "Stadium").base_info, "u15", 5, "car_hailing");
        Await.await(() -> records.getLocalRecPois(7, 5, "u15", "car_hailing") == null);
    }

    @Test
    public void aCarHailingRecordGoesIntoTheSyncGroupOfItsState() {
        PoiRecord record = PoiConverter.toRecordResult(place("p8", "Theatre"), "u18", 2, "car_hailing", true);
        List<BatchUpdateParam.PoiGroup> groups = PoiConverter.toBatchParams(Collections.singletonList(record));
        assertEquals(1, groups.get(0).pois.size());
        assertEquals("p8", groups.get(0).pois.get(0).base_info.poi_id);
    }

    private static RpcPoi place(String id, String name) {
        RpcPoi poi = new RpcPoi(point(30.1, 120.2));
        poi.base_info.poi_id = id;
        poi.base_info.displayname = name;
        poi.base_info.city_id = 7;
        poi.base_info.srctag = "rec";
        return poi;
    }

    private static RpcPoiBaseInfo point(double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.lat = lat;
        info.lng = lng;
        return info;
    }

    /** Collects the answer, which comes on the main thread. */
    private static final class Answer<T> implements com.sdk.poibase.model.ResultCallback<T>,
            com.didichuxing.foundation.rpc.RpcService.Callback<T> {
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
            Await.await(() -> done);
            if (failure != null) {
                throw failure;
            }
            assertNotNull("no answer", value);
            return value;
        }
    }
}
