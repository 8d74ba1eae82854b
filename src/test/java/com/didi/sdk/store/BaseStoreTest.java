package com.didi.sdk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.cache.DiskCache;
import com.didi.sdk.cache.DiskLruCache;
import com.didi.sdk.event.Event2;
import com.didi.sdk.event.EventReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseStoreTest {

    public static class Receiver {
        final List<Event2> heard = new ArrayList<>();

        @EventReceiver
        public void onReceive(Event2 event) {
            heard.add(event);
        }
    }

    @Test
    public void aDispatchedEventReachesTheRegisteredReceiver() {
        BaseStore store = new BaseStore("com.didi.sdk.login.c.j") { }; // the one name taken without a business id
        Receiver receiver = new Receiver();
        store.register(receiver);
        Event2 event = new Event2("changed", 1, "home");
        store.dispatch(event);
        assertEquals(Collections.singletonList(event), receiver.heard);
    }

    @Test
    public void aRemoveBeforeAnyReadDeletesTheEntryAnEarlierRunKeptOnDisk() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.getInstance().setApplication(app);
        File dir = new File(app.getFilesDir(), "com.didi.sdk.login.c.j");
        DiskLruCache earlierRun = new DiskLruCache(dir, 1024);
        DiskCache.Record record = new DiskCache.Record();
        record.data = new byte[] {1, 2, 3};
        earlierRun.put("phone", record);
        earlierRun.flush();

        new BaseStore("com.didi.sdk.login.c.j") { }.remove("phone");

        assertNull(new DiskLruCache(dir, 1024).get("phone"));
    }
}
