/*
 * Small working replacement for the speech synthesizer kit's audio helpers (outside code that no
 * registry serves): wraps 16 kHz 16-bit mono PCM in a WAV header so a media player can play it.
 */
package com.didi.speechsynthesizer.publicutility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ServerCommonUtility {

    private ServerCommonUtility() {
    }

    public static byte[] addCAFHeaderForPCMData(byte[] pcm) {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(pcm.length).put(pcm);
        return wav.array();
    }
}
