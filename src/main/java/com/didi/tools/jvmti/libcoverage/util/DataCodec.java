/*
 * Converts byte arrays to and from zlib-deflated form, and turns a set of strings into
 * Java-serialized bytes or a single-line Base64 string. decompress reverses compress. The two
 * serialize methods run the same steps, and only serializeToBase64 adds the Base64 text step.
 */
package com.didi.tools.jvmti.libcoverage.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class DataCodec
{
  /**
   * 压缩(Deflater 算法)
   * @return 压缩后的数据
   */
  public static byte[] compress(byte[] uncompressedBytes) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DeflaterOutputStream dos = new DeflaterOutputStream(baos);
    dos.write(uncompressedBytes);
    // Closing finishes the deflate stream and writes its last block and checksum into baos.
    // Reading the array before this would give truncated output.
    dos.close();
    return baos.toByteArray();
  }


  /**
   * 解压(Inflater 解压)
   * @return 原始数据
   */
  public static byte[] decompress(byte[] compressedBytes) throws IOException {
    byte[] uncompressBytes;

    InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(compressedBytes));
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    byte[] buf = new byte[4096];
    int len;
    // read returns -1 only at the end of the inflated data, and only the first len bytes of buf
    // are valid on each pass.
    while ((len = iis.read(buf)) != -1){
      baos.write(buf, 0, len);
    }
    iis.close();
    uncompressBytes = baos.toByteArray();

    return uncompressBytes;
  }

  public static byte[] serialize(HashSet<String> coverageMethods) throws IOException {
    byte[] bytes;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
    objectOutputStream.writeObject(coverageMethods);
    // Flushing pushes the stream's buffered block data into the byte array before it is read.
    objectOutputStream.flush();
    bytes = byteArrayOutputStream.toByteArray();

    return bytes;
  }

  public static String serializeToBase64(HashSet<String> data) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
    objectOutputStream.writeObject(data);
    objectOutputStream.flush();
    byte[] bytes = byteArrayOutputStream.toByteArray();
    // NO_WRAP keeps the whole encoding on one line with no line breaks.
    String compressBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
    return compressBase64;
  }
}
