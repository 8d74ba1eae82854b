package com.didi.security.diaudio.model;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;

/**
 * The audio detection's guide answer: its recording settings, the guide page's texts and picture,
 * the agreement the driver accepts and the pages' colours.
 */
public class DiAudioGuideResult extends BaseInnerResult {

    public Recording guideRecording;
    public CopyWriting guideCopyWriting;
    public Agreement guideAgreement;
    public Steady steady;
    public GuideResponseResult.ViewColor guideViewColor;

    public static class CopyWriting {
        /** The guide's picture. */
        public String image1;
        /** Title, first tip, the user's name line and the instruction. */
        public String title1;
        public String title2;
        public String title3;
        public String title4;
    }

    public static class Agreement {
        public String agreementTitle;
        /** The text before the agreement's title. */
        public String agreementExplanation;
        /** The agreement box is ticked when the page opens. */
        public boolean defaultChecked;
        /** The agreement's web page. */
        public String agreementH5;
    }

    public static class Recording {
        /** Seconds to record; the recorder keeps its 5 s unless this is longer. */
        public int recordingDuration;
        /** Milliseconds between two volume samples. */
        public long recordingVolumeCheckInterval;
        /** WEAK_INTERCEPTION lets the driver leave the guide. */
        public String recordingGuideType;
        /** The words to read aloud. */
        public String recordingCopyWriting;
        /** Milliseconds between two face reports while recording. */
        public int recordingFaceCheckInterval;
        /** Seconds from the recording's start during which the face leaving restarts the round. */
        public int recordingFaceDetectionDuration;
        /** Seconds the face step may take. */
        public int recordingTimeout;
        /** The loudness (dB) a volume sample must pass, and the share of samples (percent) that must pass it. */
        public int recordingVolumeCheckDecibel;
        public float recordingVolumeCheckProportion;
    }

    /**
     * The face behaviour collection: "1" switches each part on (behaviour data, key points,
     * actions, frame buffer, and the upload of the pictures and data), the key point and frame
     * intervals and the largest data sent, as the server gives them (text).
     */
    public static class Steady {
        public String isFaceBehaviorData;
        public String isFaceKeyPointsData;
        public String isFaceActionData;
        public String isFaceBufferData;
        public String isFaceKeyPointsInterval;
        public String isFaceKeyBufferInterval;
        public String faceBehaviorDataMaxLength;
        public String isUpload;
    }
}
