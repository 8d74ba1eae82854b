// The recorder kit's recorder service contract, under which the service registry lists the
// recording part's provider; no caller asks it for anything.
package com.didi.sdk.audiorecorder;

public interface AudioRecorderService {
}
