package com.didi.bluetooth.protocol.segment;

import com.didi.bluetooth.protocol.ProtocolCodec;
import com.didi.bluetooth.protocol.base.BaseBLEData;

import java.util.List;

/**
 * Ties message encoding to segmentation: encode yields frames of header plus at most 15 payload
 * bytes, decode takes one frame per call.
 */
public class BleDataCodec {

    /**
     * 编码
     * @param protoData 数据指令
     * @param version  版本号
     * @return 数据分片
     */
    public static List<byte[]> encode(BaseBLEData protoData, String version) {
        //数据指令编码
        byte[] bytes = ProtocolCodec.encode(protoData, version);
        //数据分片
        return split(bytes);
    }

    /**
     * 解码
     * @param bytes 数据分片
     * @param version  版本号
     * @return 数据指令
     */
    public static BaseBLEData decode(byte[] bytes, String version) {
        // Returns null until the last segment of a message arrives, or when size or checksum
        // checks fail; only a completed message is decoded.
        byte[] merge = merge(bytes);
        if (merge != null) {
            return ProtocolCodec.decode(merge, version);
        }
        return null;
    }

    private static List<byte[]> split(byte[] bytes) {
        return SegmentCodec.split(bytes);
    }

    private static byte[] merge(byte[] bytes) {
        return SegmentCodec.merge(bytes);
    }
}
