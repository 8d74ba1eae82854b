package com.didi.sdk.foundation.map.widgets.bubble.model;

/** A recording bubble: the go-offline kind and the recording kind it tells of, with its text. */
public class RecordResult2 extends BubbleInfo {
    private final int offType;
    private final int recordType;

    public RecordResult2(int offType, int recordType, String bubbleId, String bubbleMsg, int type, int priority) {
        super(bubbleId, bubbleMsg, type, priority);
        this.offType = offType;
        this.recordType = recordType;
    }

    public int getOffType() {
        return offType;
    }

    public int getRecordType() {
        return recordType;
    }
}
