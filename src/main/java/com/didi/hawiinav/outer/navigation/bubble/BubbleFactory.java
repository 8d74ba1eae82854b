package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.Bubble;

import java.util.Map;

/** Makes the map's bubble from navigation bubble options, or remakes a shown one in place. */
public final class BubbleFactory {

    private BubbleFactory() {
    }

    /**
     * A new bubble from the options, or, with a current bubble, that bubble (keeping its id) with
     * the options' place, kind and pictures; null when the options are missing or hold no picture.
     */
    public static Bubble createBubble(Bubble current, BubbleOptions options) {
        if (options == null || options.getOverlayRects().isEmpty()) {
            return null;
        }
        Bubble bubble = current;
        if (bubble == null) {
            bubble = new Bubble(new com.didi.map.outer.model.BubbleOptions(options.getPosition()));
        } else {
            bubble.clearOverlayRect();
            if (options.getPosition() != null) {
                bubble.position(options.getPosition());
            }
        }
        bubble.setType(options.getType());
        bubble.setPriority(options.getPriority());
        for (Map.Entry<Integer, BubbleOptions.Rect> entry : options.getOverlayRects().entrySet()) {
            Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
            BubbleOptions.Rect source = entry.getValue();
            rect.resourcePaths = source.resource;
            if (source.size != null && source.size.length >= 2) {
                rect.width = source.size[0];
                rect.height = source.size[1];
            }
            if (source.resource != null) {
                source.resource.attachBubble(bubble.getId());
            }
            bubble.addOverlayRect(rect);
        }
        return bubble;
    }
}
