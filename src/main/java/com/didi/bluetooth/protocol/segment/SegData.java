/*
 * Holds one received segment of a split message: the header fields version, message ID, segment
 * count, segment index and declared data size, plus the payload bytes. Instances order by segment
 * index alone, so sorting one message's segments puts them back in send order. Version, message ID
 * and count play no part in that ordering.
 */
package com.didi.bluetooth.protocol.segment;

import java.util.Arrays;

public class SegData implements Comparable {

    //协议版本号
    private int version;
    //消息ID
    private int msgId;
    //分片总数
    private int segCount;
    //当前分片，从0开始
    private int segIndex;
    //数据长度
    private int segDataSize;
    //分片数据内容
    private byte[] segData;

    //按分片序号比较
    @Override
    public int compareTo(Object obj) {
        // The cast is unchecked, so comparing against an object that is not a SegData throws
        // ClassCastException.
        SegData segData = (SegData) obj;
        return compareBySegIndex(segData);
    }

    /**
     * Keeps the given payload array reference and the declared size exactly as passed. The
     * declared size is only a number here and is not checked against segData.length.
     */
    public SegData(int version, int msgId, int segCount, int segIndex, int segDataSize, byte[] segData) {
        this.version = version;
        this.msgId = msgId;
        this.segCount = segCount;
        this.segIndex = segIndex;
        this.segDataSize = segDataSize;
        this.segData = segData;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getSegCount() {
        return segCount;
    }

    public void setSegCount(int segCount) {
        this.segCount = segCount;
    }

    public int getSegIndex() {
        return segIndex;
    }

    public void setSegIndex(int segIndex) {
        this.segIndex = segIndex;
    }

    public int getSegDataSize() {
        return segDataSize;
    }

    public void setSegDataSize(int segDataSize) {
        this.segDataSize = segDataSize;
    }

    public byte[] getSegData() {
        return segData;
    }

    public void setSegData(byte[] segData) {
        this.segData = segData;
    }

    //实现通过序号的排序
    public int compareBySegIndex(SegData segData) {
        // Compares the indexes directly rather than subtracting them. For example, indexes 2 and 5
        // give -1, 5 and 5 give 0, and 5 and 2 give 1.
        int indexOfMine = this.segIndex;
        int indexOfTheir = segData.getSegIndex();
        int result = 0;
        if (indexOfMine < indexOfTheir) {
            result = -1;
        } else if (indexOfMine == indexOfTheir) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every payload byte as a signed decimal, so a full segment adds
        // many numbers to the string.
        return "SegData{" +
                "version=" + version +
                ", msgId=" + msgId +
                ", segCount=" + segCount +
                ", segIndex=" + segIndex +
                ", segDataSize=" + segDataSize +
                ", segData=" + Arrays.toString(segData) +
                '}';
    }
}
