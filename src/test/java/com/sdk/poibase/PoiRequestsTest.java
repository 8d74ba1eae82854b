package com.sdk.poibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.backend.BackendServer;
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
import com.peltelin.driver.testing.Await;

/** The POI requests, sent through the app's RPC service to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoiRequestsTest {
    private BackendServer server;
    private PoiApi api;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        Context context = ApplicationProvider.getApplicationContext();
        api = new BaseModel(context).createService(PoiApi.class, AppConfig.getHost());
    }

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void textSearchFindsPlacesNamedAfterTheQueryAroundTheChosenPoint() throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("query", "station");
        query.put("select_lat", 39.9);
        query.put("select_lng", 116.4);
        query.put("urbo", 1);
        Answer<RpcRecSug> answer = new Answer<>();
        api.textSearch(query, answer);

        RpcRecSug sug = answer.await();
        assertEquals(0, sug.errno);
        assertEquals(1, sug.city_id);
        assertEquals(5, sug.result.size());
        RpcPoiBaseInfo first = sug.result.get(0).base_info;
        assertEquals("station 1", first.displayname);
        assertEquals(39.901, first.lat, 1e-9);
        assertEquals(116.401, first.lng, 1e-9);
    }

    @Test
    public void reverseGeocodeNamesThePointTheParamsSelect() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ReverseGeoParam param = new ReverseGeoParam();
        param.targetAddress = new RpcPoiBaseInfo();
        param.targetAddress.lat = -33.8688;
        param.targetAddress.lng = 151.2093;
        Answer<ReverseGeoResult> answer = new Answer<>();
        api.reverseGeo(ReverseGeoParam.toMap(context, param), answer);

        ReverseGeoResult result = answer.await();
        assertEquals(0, result.errno);
        RpcPoi place = result.result.get(0);
        assertEquals("33.8688S 151.2093E", place.base_info.displayname);
        assertEquals(-33.8688, place.base_info.lat, 1e-9);
    }

    @Test
    public void recommendationsAreThePlacesAroundTheUser() throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("user_loc_lat", 30.0);
        query.put("user_loc_lng", 120.0);
        Map<String, Object> body = new HashMap<>();
        body.put("place_type", 2);
        Answer<RpcRecSug> answer = new Answer<>();
        api.recommend(query, body, answer);

        RpcRecSug sug = answer.await();
        assertEquals(1, sug.isSupportHistory);
        assertEquals(5, sug.rec_poi_list.size());
        for (RpcPoi poi : sug.rec_poi_list) {
            double distance = Math.hypot(poi.base_info.lat - 30.0, poi.base_info.lng - 120.0);
            assertTrue(distance > 0 && distance <= 0.0051);
        }
    }

    /** Collects the answer, which comes on the main thread. */
    private static final class Answer<T> implements RpcService.Callback<T> {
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
