// Plain stand-in for the fused-location kit's native models (a trained model in a native library, not to be had):
// the observation model answers from the distance-and-heading cost in the features, the path model with the
// straight way from one link's end to the other's start, the GPS quality model from the fix's distance to the
// nearest road link, or else to the line of the recent network positions.
package com.didi.flp.v2;

import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.LinkGeoPoint;
import com.didi.flp.utils.CoordUtils;

public class JniUtils {
    /** Index of the heading-weighted distance cost in the observation features. */
    private static final int OBS_LOG_LIKELIHOOD = 8;

    /** Indexes of the distance to the nearest link and to the network positions' line in the quality features. */
    private static final int QUALITY_DIST_ALL_LINKS = 0;
    private static final int QUALITY_DIST_NET_LINE = 3;

    /** @return 1 for a fix on the road, falling towards 0 with its distance (-1 features are unknown) */
    public static float predictQuality(float[] features) {
        float dist = features[QUALITY_DIST_ALL_LINKS] >= 0 ? features[QUALITY_DIST_ALL_LINKS]
                : features[QUALITY_DIST_NET_LINE];
        return dist < 0 ? 0f : (float) Math.exp(-dist / 100.0);
    }

    public static float predictObs(float[] features) {
        return (float) Math.exp(-features[OBS_LOG_LIKELIHOOD]);
    }

    /**
     * @param links the previous links, then the current ones
     * @return metres from each previous link (row) to each current link (column)
     */
    public static int[][] calcTransProbability(LinkBrief[] links, long[] prevIds, long[] curIds) {
        int[][] dist = new int[prevIds.length][curIds.length];
        for (int j = 0; j < prevIds.length; j++) {
            LinkBrief prev = find(links, prevIds[j]);
            for (int i = 0; i < curIds.length; i++) {
                LinkBrief cur = find(links, curIds[i]);
                if (prev == null || cur == null || prev.geoPreLinkCnt == 0 || cur.geoPreLinkCnt == 0
                        || prevIds[j] == curIds[i]) {
                    continue;
                }
                LinkGeoPoint end = prev.geoPreLink[prev.geoPreLinkCnt - 1];
                LinkGeoPoint start = cur.geoPreLink[0];
                float length = prev.distVec.length > 0 ? prev.distVec[prev.distVec.length - 1] : 0;
                dist[j][i] = (int) (length + CoordUtils.distanceMeters(end.lon, end.lat, start.lon, start.lat));
            }
        }
        return dist;
    }

    private static LinkBrief find(LinkBrief[] links, long id) {
        for (LinkBrief link : links) {
            if (link != null && link.linkId == id) {
                return link;
            }
        }
        return null;
    }
}
