// The recording part's record manager, as the service registry lists it under AudioRecordManager;
// no caller asks it for anything.
package com.didi.sdk.foundation.core.audiorecorder;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordManager;

public class AudioRecordManagerImpl implements AudioRecordManager {
}
