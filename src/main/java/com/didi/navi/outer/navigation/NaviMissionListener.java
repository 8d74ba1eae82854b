package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/** The navigation kit's mission listener: a mission is a prompt the engine asks the app to show. */
public interface NaviMissionListener {
    void needShowMission(NaviMissionInfo naviMissionInfo);

    void needHideMission();

    /** The engine-side registration of mission prompts. */
    interface Callback {
    }

    class NaviMissionInfo {
        public long missionId;
        public int missionType;
        public String missionTitle;
        public String missionTitlePicUrl;
        public LatLng missionPos;
        public List<Button> buttonList;
    }

    class Button {
        public String buttonTitle;
        public long buttonType;
        public String buttonPicUrl;
        public long buttonValue;
    }
}
