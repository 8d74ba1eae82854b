/*
 * Callback contract for a synthesis run: lifecycle changes, progress, readiness of data, and
 * failures delivered as SynthesizerException.
 */
package com.didi.speechsynthesizer.c;

public interface SynthListener {

    void onStart();

    void onEnd();

    void onCancel();

    void onReady();

    void onProgress(long current, long total, int completePercent);

    void onDataReady(long duration, boolean isMergeReady);

    void onError(SynthesizerException e);

    void onPause();
}
