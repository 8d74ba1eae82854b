// The recording part's recorder service, as the service registry lists it under the recorder kit's
// AudioRecorderService; no caller asks it for anything.
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import com.didi.sdk.audiorecorder.AudioRecorderService;

public class AudioRecorderServiceImpl implements AudioRecorderService {
}
