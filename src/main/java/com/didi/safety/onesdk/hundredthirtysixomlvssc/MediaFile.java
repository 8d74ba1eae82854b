/*
 * Pairs a recorded base file with its bytes and derives sibling paths from it by extension,
 * keeping a suffix that is already there or appending one. The duration lookup opens the derived
 * .mp4 path with Android's metadata retriever, so its answer depends on that derived name.
 */
package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import java.io.File;

public class MediaFile {

    private File file;
    private byte[] data;

    public MediaFile(File file, byte[] data) {
        this.file = file;
        this.data = data;
    }


    public File getVideoFile(){
        // The file must be non-null. For example, /x/rec gives /x/rec.mp4 and /x/rec.mp4 is kept
        // as is, but /x/rec.log gives /x/rec.log.mp4 because only the requested suffix is checked.
        if(file.getAbsolutePath().endsWith(".mp4")) {
            return new File(file.getAbsoluteFile().toString());
        }else {
            return new File(file.getAbsoluteFile()+".mp4");
        }
    }

    public File getLogFile(){
        if(file.getAbsolutePath().endsWith(".log")) {
            return new File(file.getAbsoluteFile().toString());
        }else {
            return new File(file.getAbsoluteFile()+".log");
        }
    }

    /** Same rule with .jpg, for a recording that is a picture. */
    public File getImageFile() {
        if (file.getAbsolutePath().endsWith(".jpg")) {
            return new File(file.getAbsoluteFile().toString());
        } else {
            return new File(file.getAbsoluteFile() + ".jpg");
        }
    }

    /** The video's length in milliseconds; 0 when it can't be read. */
    public long getDuration() {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            // A base without a suffix is read from base.mp4. A missing or unreadable file, or a
            // duration that is not a number, throws a RuntimeException, and the catch turns it
            // into 0.
            retriever.setDataSource(getVideoFile().getAbsolutePath());
            String duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Since API 29, release() is declared to throw IOException, so both kinds are
            // swallowed to keep the value already chosen.
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // nothing held
            }
        }
    }

    /**
     * Returns the array given to the constructor itself, so changes made through it are shared.
     */
    public byte[] getData() {
        return data;
    }
}
