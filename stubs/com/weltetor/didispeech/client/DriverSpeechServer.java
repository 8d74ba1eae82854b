/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): the process-wide server that
 * makes recognition clients and takes the PCM audio pushed to it. Without an engine the audio is
 * dropped.
 */
package com.weltetor.didispeech.client;

import android.content.Context;

import com.weltetor.didispeech.factory.AssistantClient;

public final class DriverSpeechServer {

    private static volatile DriverSpeechServer instance;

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
        return new AssistantClient();
    }

    public void sendPcmData(byte[] data, int length) {
    }
}
