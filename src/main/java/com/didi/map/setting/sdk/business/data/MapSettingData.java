package com.didi.map.setting.sdk.business.data;

/**
 * The driver's navigation settings as the app keeps them: the navigation app (its package, or
 * "local"), day/night (1 auto, 2 day, 3 night), view (1 follow the car, 2 north up), music during
 * guidance (0 turn down, 1 pause), the switches, the broadcast mode and path preference, and the
 * server's version of them with whether the local ones were uploaded.
 */
public class MapSettingData {
    public long confVersion;
    public boolean isUploadSuccess;

    public String naviType = "local";
    public boolean autoNav;
    public boolean tripAutoNav;
    public int nightMode = 1;
    public int viewModel = 1;
    public boolean traffic = true;
    public boolean dstGuideLine = true;
    public int broadCast;
    public boolean lightColumn;
    public boolean mjoNavi;
    public boolean voiceAssist;
    public boolean exploreWay;
    public int pathPreference;
    public int audioFocusStyle;
    public boolean isPlayTtsWhenCall;
    public boolean recordLocation;

    /** Records the server's version of these settings and whether the upload went through. */
    public void markUploaded(long confVersion, boolean uploaded) {
        this.confVersion = confVersion;
        this.isUploadSuccess = uploaded;
    }

    /** Whether the voice assistant is turned on. */
    public boolean isVoiceAssistantOpen() {
        return voiceAssist;
    }

    public boolean isAllowVoiceAssist() {
        return voiceAssist;
    }
}
