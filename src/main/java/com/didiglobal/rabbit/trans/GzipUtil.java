package com.didiglobal.rabbit.trans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    /**
     * 字节数组的 GZIP 压缩
     * @param bytes 原始数据
     * @return 压缩后的数据
     * @throws IOException 异常时抛出
     */
    public static byte[] compress(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }
        // 创建一个新的 byte 数组输出流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 创建一个 GZIPOutputStream 对象
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // 将压缩后数据写入byte数组输出流中
        gzip.write(bytes);
        // close finishes the stream and writes the GZIP trailer. Reading out before this point
        // would return truncated data.
        gzip.close();
        // 返回压缩后的结果
        return out.toByteArray();
    }

    /**
     * 字节数组的 GZIP 解压
     * @param bytes 压缩后的数据
     * @return 解压后的数据
     * @throws IOException 异常时抛出
     */
    public static byte[] decompress(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }
        // 创建一个新的 OutputStream
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 创建一个 ByteArrayInputStream，使用 bytes 作为其缓冲区数组
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        // 使用默认缓冲区大小创建新的输入流
        GZIPInputStream gzip = new GZIPInputStream(in);
        // A null input returns null. Input that is not GZIP fails with IOException, raised before
        // this try block by the GZIPInputStream constructor.
        try {
            // 将未压缩数据读入一个 byte 数组
            byte[] buffer = new byte[256];
            int n;
            // read returns -1 only at end of stream. A return of 0 is still written and the loop
            // continues.
            while((n = gzip.read(buffer)) >= 0) {
                // 将指定 byte 数组中从偏移量 off 开始的 len 个字节写入此 byte数组输出流
                out.write(buffer, 0, n);
            }
            out.flush();
            // 返回解压后的结果
            return out.toByteArray();
        } finally {
           out.close();
           in.close();
           gzip.close();
        }
    }

}
