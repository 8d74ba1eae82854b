package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a start-point query: the reverse-geocoded place (result), recommended start
 * points, start points shown greyed out, recommended destinations, the fence and station around
 * the place, and the city, country and language it lies in.
 */
public class ReverseStationsInfo extends HttpResultBase {
    public String searchId;
    public int cityId;
    public int countryId;
    public String countryCode;
    public String language;
    public ArrayList<RpcPoi> result;
    public ArrayList<RpcPoi> recStartPoints;
    public ArrayList<RpcPoi> grayStartPoints;
    public ArrayList<RpcPoi> recDestination;
    public FenceInfo startFenceInfo;
    public StationInfo stationInfo;
    public boolean isShowPassengerGuide;
    public StationV2Info stationInfoV2;
    public DragBorderInfo dragBorderInfo;
    public StartBubbleInfo depatureRecCardInfor;

    /** The reverse-geocoded place, or null. */
    public RpcPoi getStartPoi() {
        return result == null || result.isEmpty() ? null : result.get(0);
    }

    /** The first recommended start point that absorbs the pin, else the place. */
    public RpcPoi getDefaultStartPoi() {
        if (recStartPoints != null) {
            for (RpcPoi poi : recStartPoints) {
                if (poi != null && poi.base_info != null && poi.base_info.is_recommend_absorb == 1) {
                    return poi;
                }
            }
        }
        return getStartPoi();
    }

    public List<RpcPoi> getStartPoints() {
        return recStartPoints;
    }

    /** The start points that are not recommended but still shown (greyed). */
    public List<RpcPoi> getStationPoints() {
        return grayStartPoints;
    }

    /** The start points of the answer: recommended, then greyed (the place looked up is not one of them). */
    public List<RpcPoi> getPoiList() {
        List<RpcPoi> all = new ArrayList<>();
        if (recStartPoints != null) {
            all.addAll(recStartPoints);
        }
        if (grayStartPoints != null) {
            all.addAll(grayStartPoints);
        }
        return all;
    }
}
