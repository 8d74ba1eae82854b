/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): what a recognition client
 * reports to its caller.
 */
package com.weltetor.didispeech.client;

import android.content.Intent;

public interface DriverSpeechListener {

    void onEventStatusChange(int status, Object extra);

    void onError(int errorType, Object extra);

    Intent configCallBack();
}
