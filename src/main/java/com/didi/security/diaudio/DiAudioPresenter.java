package com.didi.security.diaudio;

import com.didi.safety.onesdk.business.DetectBusiness;

/** The audio check's flow as its detector drives it: a round that passed the volume check is submitted with the steadiness settings. */
public interface DiAudioPresenter extends DetectBusiness {
    void submitGuide(Object steady);
}
