package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a destination-point query: the place at the destination (result), recommended
 * drop-off points, the drop-off fence, and the city and language it lies in.
 */
public class DestinationPointInfo extends HttpResultBase {
    public String searchId;
    public int cityId;
    public String language;
    public ArrayList<RpcPoi> result;
    public ArrayList<RpcPoi> recEndPoints;
    public FenceInfo dropOffFenceInfoArray;
    public ArrayList<String> geofenceTags;
    public DestationParkInfor parkInfor;

    /** The destination place, or null. */
    public RpcPoi getEndPoi() {
        return result == null || result.isEmpty() ? null : result.get(0);
    }

    /** The recommended drop-off points: none when the answer gives none (a refused one). */
    public List<RpcPoi> getEndPoints() {
        return recEndPoints == null ? new ArrayList<RpcPoi>() : recEndPoints;
    }

    public List<RpcPoi> getRecPoi() {
        return recEndPoints;
    }

    /** The drop-off point to pin: the first recommended one that absorbs the pin, else the place. */
    public RpcPoi getPointPoi() {
        if (recEndPoints != null) {
            for (RpcPoi poi : recEndPoints) {
                if (poi != null && poi.base_info != null && poi.base_info.is_recommend_absorb == 1) {
                    return poi;
                }
            }
        }
        return getEndPoi();
    }

    /** The first recommended drop-off point, else the place. */
    public RpcPoi getDefaultPoi() {
        if (recEndPoints != null && !recEndPoints.isEmpty()) {
            return recEndPoints.get(0);
        }
        return getEndPoi();
    }
}
