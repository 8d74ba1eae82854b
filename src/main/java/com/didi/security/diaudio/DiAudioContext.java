package com.didi.security.diaudio;

import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.security.diaudio.model.DiAudioGuideResult;

/** What the face helper reads of the running audio check: the guide's steadiness settings and the phase. */
public interface DiAudioContext extends BaseBusiness.SteadySource {
    DiAudioGuideResult.Steady getSteady();

    AUDIO_PROCESS getAudioProcess();
}
