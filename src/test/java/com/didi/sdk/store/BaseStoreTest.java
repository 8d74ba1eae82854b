package com.didi.sdk.store;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.event.Event2;
import com.didi.sdk.event.EventReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
