package com.didi.nav.sdk.common.broadcast;

import com.didi.nav.sdk.common.callback.VoiceCallback;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.provider.NavTtsBroadcastProvider;
import com.didi.nav.sdk.common.provider.ProviderManager;
import com.didi.nav.sdk.common.tts.BroadcastCallback;

import java.util.ArrayDeque;

/**
 * The navigation kit's voice broadcasts: one dispatcher speaks them one at a time, in the order
 * given, through the host's TTS provider, and tells each broadcast's callback when it is done.
 * Without a TTS provider a broadcast is done at once.
 */
public final class VoiceBroadcastManager {
    private static final VoiceBroadcastManager INSTANCE = new VoiceBroadcastManager();
    private final Dispatcher dispatcher = new Dispatcher();

    private VoiceBroadcastManager() {
    }

    public static VoiceBroadcastManager getInstance() {
        return INSTANCE;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public static final class Dispatcher {
        private final ArrayDeque<Item> queue = new ArrayDeque<>();
        private Item playing;

        Dispatcher() {
        }

        /** A navigation broadcast. */
        public void enqueue(VoiceBroadcastData data, BroadcastCallback callback) {
            add(new Item(data, callback));
        }

        /** Any other voice broadcast. */
        public void enqueueVoice(VoiceBroadcastData data, BroadcastCallback callback) {
            add(new Item(data, callback));
        }

        private void add(Item item) {
            synchronized (this) {
                queue.add(item);
                if (playing != null) {
                    return;
                }
                playing = item;
            }
            playNext();
        }

        private void playNext() {
            Item next;
            synchronized (this) {
                next = queue.poll();
                playing = next;
            }
            if (next == null) {
                return;
            }
            NavTtsBroadcastProvider provider = ProviderManager.getInstance().getNavTtsBroadcastProvider();
            if (provider == null) {
                next.onComplete();
                return;
            }
            provider.playVoice(next.data, next);
        }

        private final class Item implements VoiceCallback {
            final VoiceBroadcastData data;
            final BroadcastCallback callback;
            private boolean done;

            Item(VoiceBroadcastData data, BroadcastCallback callback) {
                this.data = data;
                this.callback = callback;
            }

            @Override
            public void onComplete() {
                synchronized (Dispatcher.this) {
                    if (done) {
                        return;
                    }
                    done = true;
                }
                if (callback != null) {
                    callback.onComplete();
                }
                playNext();
            }
        }
    }
}
