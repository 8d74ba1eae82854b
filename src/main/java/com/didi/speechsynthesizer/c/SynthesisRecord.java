/*
 * Mutable record of one synthesis job. The id, text and file are set at construction, while start
 * time, end time and success are filled in afterwards; only id and file can be read back.
 */
package com.didi.speechsynthesizer.c;

import java.io.File;

public class SynthesisRecord {
    private String id;
    private String text;
    private File file;
    private long startTime;
    private long endTime;
    private boolean succeeded;

    /**
     * Leaves every field null, 0 or false.
     */
    public SynthesisRecord() {

    }

    public SynthesisRecord(String id,String text,File file){
        this.id = id;
        this.text = text;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
