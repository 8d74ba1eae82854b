/*
 * Plain stand-in for the on-device AI kit's native file encryption (its cipher and key live in the
 * kit's native library, not rebuilt): writes the data to the file as given.
 */
package com.didi.aoe;

import java.io.FileOutputStream;
import java.io.IOException;

public class AoeInterface {

    public static void encryptToFile(byte[] data, int length, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data, 0, length);
        }
    }
}
