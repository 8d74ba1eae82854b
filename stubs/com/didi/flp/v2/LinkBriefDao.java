// Plain stand-in for the fused-location engine's store of offline road-link map data (the engine's native
// map data, which can't be had): it holds no links, so every query answers with none.
package com.didi.flp.v2;

import com.didi.flp.data_structure.LinkBrief;

public class LinkBriefDao {
    public LinkBrief[] queryLinkBriefs(int minX, int minY, int maxX, int maxY, long limit) {
        return new LinkBrief[0];
    }
}
