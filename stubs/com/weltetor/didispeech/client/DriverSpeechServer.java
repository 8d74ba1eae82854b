/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): the process-wide server that
 * makes recognition clients (keeping the last one of each name) and takes the PCM audio pushed to it.
 * Without an engine the audio is dropped.
 */
package com.weltetor.didispeech.client;

import android.content.Context;

import com.weltetor.didispeech.factory.AssistantClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DriverSpeechServer {

    private static volatile DriverSpeechServer instance;
    private final Map<String, AssistantClient> clients = new ConcurrentHashMap<>();

    private DriverSpeechServer() {
    }

    public static DriverSpeechServer getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverSpeechServer.class) {
                if (instance == null) {
                    instance = new DriverSpeechServer();
                }
            }
        }
        return instance;
    }

    public AssistantClient createClient(String name) {
        AssistantClient client = new AssistantClient();
        clients.put(name, client);
        return client;
    }

    /** The last client made under the name, or null. */
    public AssistantClient getClient(String name) {
        return clients.get(name);
    }

    public void sendPcmData(byte[] data, int length) {
    }
}
