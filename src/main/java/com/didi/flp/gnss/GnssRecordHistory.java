/*
 * Keeps one process-wide history of GNSS records in arrival order, oldest first. Adding past the
 * size limit drops the oldest entry, and readers get a copy of the list.
 */
package com.didi.flp.gnss;

import java.util.ArrayList;
import java.util.List;

public class GnssRecordHistory {

    private int maxSize = 1;

    private List<RecordResult2> records = new ArrayList<>();

    public static GnssRecordHistory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * With the default limit of 1, each add replaces the single held record.
     */
    public void add(RecordResult2 record) {
        if (records.size() >= maxSize) {
            records.remove(0);
        }
        records.add(record);
    }

    public List<RecordResult2> getRecords() {
        return new ArrayList<>(records);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void clear() {
        records.clear();
    }

    private static class Holder {
        private static final GnssRecordHistory INSTANCE = new GnssRecordHistory();
    }
}
