// The recording part's record manager contract, under which the service registry lists its
// provider; no caller asks it for anything (the recorder kit's callers use
// com.didi.sdk.audiorecorder.AudioRecordManager).
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordManager {
}
