package com.didi.speech.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VadInputStream2Test {

    /** 16 kHz 16-bit mono PCM: silence, then a 440 Hz tone, then silence. */
    static byte[] pcm(int silenceMs, int toneMs, int tailMs) {
        int total = (silenceMs + toneMs + tailMs) * 16;
        byte[] out = new byte[total * 2];
        for (int i = silenceMs * 16; i < (silenceMs + toneMs) * 16; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        return out;
    }

    @Test
    public void speechPassesThroughBetweenBeginAndEndWhileSilenceIsHeldBack() throws Exception {
        byte[] audio = pcm(250, 500, 250);
        VadInputStream2 stream = new VadInputStream2(new JSONObject(), new ByteArrayInputStream(audio));
        ByteArrayOutputStream passed = new ByteArrayOutputStream();
        List<VadInputStream2.VadEvent> events = new ArrayList<>();
        byte[] buffer = new byte[1024];
        for (int i = 0, n; i < 1000 && (n = stream.read(buffer, 0, buffer.length)) >= 0; i++) {
            passed.write(buffer, 0, n);
            for (VadInputStream2.VadEvent e; (e = stream.pollEvent()) != VadInputStream2.VadEvent.DEFAULT; ) {
                events.add(e);
            }
        }
        stream.close();

        assertEquals(List.of(VadInputStream2.VadEvent.READY, VadInputStream2.VadEvent.BEGIN,
                VadInputStream2.VadEvent.END), events);
        int toneBytes = 500 * 32;
        assertTrue("tone passed: " + passed.size(), passed.size() >= toneBytes);
        assertTrue("leading silence held back: " + passed.size(), passed.size() <= audio.length - 200 * 32);
    }

    @Test
    public void silenceAloneNeverBeginsSpeech() throws Exception {
        VadInputStream2 stream = new VadInputStream2(new JSONObject(), new ByteArrayInputStream(pcm(2000, 0, 0)));
        byte[] buffer = new byte[1024];
        int passed = 0;
        for (int i = 0; i < 100; i++) {
            passed += Math.max(0, stream.read(buffer, 0, buffer.length));
        }
        assertEquals(VadInputStream2.VadEvent.READY, stream.pollEvent());
        assertEquals(VadInputStream2.VadEvent.DEFAULT, stream.pollEvent());
        assertEquals(0, passed);
        stream.close();
    }
}
