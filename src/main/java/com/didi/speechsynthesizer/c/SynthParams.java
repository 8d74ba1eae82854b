/*
 * Immutable request for one synthesis, holding a key, an output file and text. The constructors
 * are private, so instances come only from the nested Builder. The Builder has no setters for
 * extra or enabled, so every built object has extra null and enabled false.
 */
package com.didi.speechsynthesizer.c;

import java.io.File;

public class SynthParams {

    private String key;
    private File file;
    private CharSequence text;
    private CharSequence extra;
    private boolean enabled;


    private SynthParams() {
    }

    private SynthParams(String key, File file, CharSequence text, CharSequence extra, boolean enabled) {
        this.key = key;
        this.file = file;
        this.text = text;
        this.extra = extra;
        this.enabled = enabled;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public CharSequence getText() {
        return text;
    }

    public static class Builder {

        private String key;
        private File file;
        private CharSequence text;
        private CharSequence extra;
        private boolean enabled;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * No validation is done, and unset fields stay null. Each call makes a new object from the
         * builder's current values, so one builder can produce several requests.
         */
        public SynthParams build() {
            return new SynthParams(key, file, text, extra, enabled);
        }
    }
}
