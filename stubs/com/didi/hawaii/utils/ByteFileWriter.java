package com.didi.hawaii.utils;

import java.io.FileOutputStream;
import java.io.IOException;

/** Small working replacement for the map kit's byte writer: returns the bytes written, 0 on failure. */
public final class ByteFileWriter {
    private ByteFileWriter() {
    }

    public static int write(byte[] data, String path, boolean append) {
        if (data == null || path == null) {
            return 0;
        }
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
