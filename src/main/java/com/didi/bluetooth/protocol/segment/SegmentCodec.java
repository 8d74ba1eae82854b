/*
 * Splits an encoded message into numbered packets and reassembles received packets back into the
 * message. split appends a one-byte checksum, cuts the result into 15-byte chunks and puts a
 * five-byte header in front of each chunk: version, message ID, segment count, index and chunk
 * length. merge reads one packet's header and hands a SegData to addSegment. addSegment caches
 * segments by message ID, joins them in index order once all have arrived, evicts a stale entry
 * and verifies the checksum. Both public methods are synchronized on the class because the ID
 * counter and the cache are shared static state.
 */
package com.didi.bluetooth.protocol.segment;

import com.didi.bluetooth.protocol.base.ByteArrayUtils;
import com.didi.bluetooth.protocol.base.ByteConverter;
import com.didi.bluetooth.protocol.log.ProtocolLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙消息分片工具
 */

public class SegmentCodec {

    //数据块大小
    private static final int CHUNK_SIZE = 15;

    //当前数据版本
    private static final int PROTOCOL_VERSION = 1;

    //分片头大小
    private static final int HEADER_SIZE = 5;

    //最大分片数量
    private static final int MAX_SEG_COUNT = 256;

    //byte的范围
    private static final int BYTE_RANGE = 256;

    //消息序号上限
    private static final int MSG_ID_MODULUS = 256;

    //消息序号计数器
    private static int msgIdCounter = 0;

    //最大消息序号差
    private static final int MAX_MSG_ID_GAP = 10;

    //缓存分片数据
    private static LinkedHashMap<Integer, List<SegData>> segmentCache = new LinkedHashMap<Integer, List<SegData>>();

    /**
     * Null or empty input returns an empty list without using a message ID, because the counter
     * advances only after every segment is built.
     */
    public static synchronized List<byte[]> split(byte[] data) {
        long startTime = System.currentTimeMillis();
        //数据分片
        List<byte[]> result = new ArrayList<byte[]>();
        //判断数据是否为空
        if (data == null || data.length == 0) {
            return result;
        }
        //消息ID自增
        if (msgIdCounter >= MSG_ID_MODULUS) {
            // Wraps the ID back to 0 once it reaches 256, so IDs cycle through 0..255 and fit in
            // one header byte.
            msgIdCounter = 0;
        }
        int sum = 0;
        for (int i = 0; i < data.length; i++) {
            // Bytes add as signed values, so the sum can be negative. For example, 0x10 and 0xF0
            // give 16 + (-16) = 0. Math.abs followed by mod 256 then yields a checksum between 0
            // and 255.
            sum += data[i];
        }
        ProtocolLog.debug("[Split] check sum:" + Math.abs(sum) % MSG_ID_MODULUS);
        //拼接校验位
        data = ByteArrayUtils.concat(data, new byte[]{ByteConverter.intToBytes(Math.abs(sum) % MSG_ID_MODULUS)[3]});
        //计算分片数量
        int paddingCount = data.length % CHUNK_SIZE > 0 ? 1 : 0;
        // A segment count of 256 would not fit the header byte, so it is rejected with larger counts.
        int segCount = data.length / CHUNK_SIZE + paddingCount;
        //大于最大分片数量
        if (segCount >= MAX_SEG_COUNT) {
            // For example, 20 data bytes plus the checksum make 21 bytes, which gives 21 / 15 = 1
            // full chunk plus one partial chunk, so 2 segments. At most 3825 bytes including the
            // checksum fit, as 255 segments.
            throw new IllegalArgumentException("Data size too large");
        }
        //循环分片
        for (int i = 0; i < segCount; i++) {
            // Every header carries the same version, message ID and count; only the index and the
            // chunk length differ between segments.
            byte[] header = new byte[HEADER_SIZE];
            //版本号
            header[0] = ByteConverter.intToBytes(PROTOCOL_VERSION)[3];
            //消息ID
            header[1] = ByteConverter.intToBytes(msgIdCounter)[3];
            //分片总数
            header[2] = ByteConverter.intToBytes(segCount)[3];
            //分片当前序号
            header[3] = ByteConverter.intToBytes(i)[3];
            //分片数据
            byte[] seg = ByteArrayUtils.subBytes(data, i * CHUNK_SIZE, CHUNK_SIZE);
            //分片数据大小
            header[4] = ByteConverter.intToBytes(seg.length)[3];
            List<byte[]> segData = new ArrayList<byte[]>();
            //分片头
            segData.add(header);
            //分片内容
            segData.add(seg);
            //拼接
            byte[] segMerge = ByteArrayUtils.concatAll(segData);
            if (segMerge == null) {
                // If joining fails, the method returns null instead of a partial list, and the
                // message ID is not advanced.
                return null;
            }
            result.add(segMerge);
        }
        // The ID is incremented once per message, so all segments of one message share the same
        // ID.
        msgIdCounter++;
        ProtocolLog.debug("[Split] cost:" + (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Takes one received packet. Returns the complete message when this packet finishes one, and
     * null otherwise, including for null input or a packet shorter than the five-byte header.
     */
    public static synchronized byte[] merge(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        //取出分片头
        byte[] header = ByteArrayUtils.subBytes(bytes, 0, HEADER_SIZE);
        if (header == null || header.length < HEADER_SIZE) {
            return null;
        }
        //协议版本号
        int version = ByteConverter.byteToInt(header[0]);
        //数据ID
        int msgId = ByteConverter.byteToInt(header[1]);
        //分片总数
        int segCount = ByteConverter.byteToInt(header[2]);
        //分片当前序号
        int segIndex = ByteConverter.byteToInt(header[3]);
        //分片数据大小
        int segDataSize = ByteConverter.byteToInt(header[4]);
        //分片数据
        byte[] seg = ByteArrayUtils.subBytes(bytes, HEADER_SIZE, bytes.length - HEADER_SIZE);
        //数据拼接
        byte[] segMerge = addSegment(new SegData(version, msgId, segCount, segIndex, segDataSize, seg));
        ProtocolLog.debug("[Merge] cost:" + (System.currentTimeMillis() - startTime));
        return segMerge;
    }

    /**
     * Segments are grouped by message ID; a segment whose index is already cached is ignored, so
     * completion is judged by the count of distinct segments.
     */
    private static byte[] addSegment(SegData segData) {
        ProtocolLog.debug("[Merge] seg msg:" + segData.getMsgId() + "; seg index:" + segData.getSegIndex() + "; seg count:" + segData.getSegCount());
        //拿到相同ID的缓存
        List<SegData> dataList = segmentCache.get(segData.getMsgId());
        // The cache is a LinkedHashMap kept in insertion order, so the oldest message ID stays at
        // the head until removed. The eviction step below relies on this order.
        if (dataList == null) {
            //如果没有，新建缓存
            dataList = new ArrayList<SegData>();
            //添加缓存
            segmentCache.put(segData.getMsgId(), dataList);
        }
        boolean duplicate = false;
        for (SegData cached : dataList) {
            if (cached != null && cached.getSegIndex() == segData.getSegIndex()) {
                duplicate = true;
                break;
            }
        }
        if (!duplicate) {
            dataList.add(segData);
        }
        byte[] bytes = null;
        //判断收到的分片总数是否齐全
        if (segData.getSegCount() == dataList.size()) {
            //分片排序
            Collections.sort(dataList);
            // Completeness is judged against the count in the newest segment's header. The sort
            // uses compareTo, so payloads are joined in index order.
            List<byte[]> bytesList = new ArrayList<byte[]>();
            //遍历分片
            for (SegData s: dataList) {
                if (s == null) {
                    // Null entries and null payloads are skipped rather than failing the whole
                    // message.
                    continue;
                }
                byte[] data = s.getSegData();
                //检验数据
                if (data == null) {
                    continue;
                }
                //检验数据大小
                if (data.length != s.getSegDataSize()) {
                    //清缓存
                    segmentCache.remove(segData.getMsgId());
                    // A payload whose length differs from its declared size drops the whole
                    // message, cached segments included. Returning here also skips the eviction
                    // step for this call.
                    return null;
                }
                //保存分片数据
                bytesList.add(data);
            }
            //拼接所有分片数据
            bytes = ByteArrayUtils.concatAll(bytesList);
            //清除缓存
            segmentCache.remove(segData.getMsgId());
        }
        //清缓存逻辑
        Iterator iterator = segmentCache.entrySet().iterator();
        // Only the oldest cache entry is examined, so at most one entry is evicted per call.
        if (iterator.hasNext()) {
            //拿到第一个缓存
            Map.Entry entry = (Map.Entry) iterator.next();
            //取出KEY，消息ID
            int firstMsgId = (int) entry.getKey();
            //计算当前收到的消息ID和第一个缓存里的差值，由于消息ID是0~0xff，防止重复，最大值是0xff
            if ((segData.getMsgId() + BYTE_RANGE - firstMsgId) % BYTE_RANGE >= MAX_MSG_ID_GAP) {
                // For example, a first cached ID of 250 and a current ID of 3 give (3 + 256 - 250)
                // % 256 = 9, so the entry is kept. A current ID of 4 gives 10, so the oldest entry
                // is dropped as stale.
                ProtocolLog.debug(String.format("[Merge] remove first cache, current msgId:%s, first msgId:%s",
                        segData.getMsgId(), firstMsgId));
                //删除第一个缓存
                iterator.remove();
            }
        }
        //验证数据是否正确
        if (bytes != null && bytes.length > 1)  {
            // The last byte is the checksum appended by split. The other bytes are summed the same
            // signed way and compared with it. A message of 0 or 1 bytes skips the check.
            int sum = 0;
            //累加校验
            for (int i = 0; i < bytes.length - 1; i++) {
                sum += bytes[i];
            }
            //取出校验位
            int checkSum = ByteConverter.byteToInt(bytes[bytes.length - 1]);
            ProtocolLog.debug(String.format("[Merge] calculate sum:%s, check sum:%s", Math.abs(sum) % MSG_ID_MODULUS, checkSum));
            //校验
            if (Math.abs(sum) % MSG_ID_MODULUS != checkSum) {
                ProtocolLog.debug("[Merge] invalid data, check sum is incorrect");
                // The message's cache entry is already removed at this point, so a message that
                // fails the checksum cannot complete later.
                return null;
            }
        }
        // The returned array still ends with the checksum byte, which is not stripped here.
        return bytes;
    }
}
