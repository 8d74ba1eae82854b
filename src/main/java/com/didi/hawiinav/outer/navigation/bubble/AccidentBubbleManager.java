/*
 * Places accident bubbles on the navigation map and keeps them current. Adding or updating builds
 * BubbleOptions holding four AccidentBubbleStyle variants (left, right, left-bottom and
 * right-bottom). The variants share texts and image URL, and a day or night flag picks their text
 * color and nine-patch asset. BubbleFactory turns the options into a Bubble for the map's bubble
 * manager. The loader is registered under one shared key whenever a bubble is added, and bubbleIds
 * lets removal unregister that key once the last tracked bubble is gone. Methods that touch the
 * map fetch it fresh from the MapProvider and return quietly, or return -1, when the map or its
 * bubble manager is absent.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawiinav.outer.navigation.MapProvider;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.HashSet;
import java.util.Set;

public class AccidentBubbleManager {

    /**
     * Returned when no bubble was added; the update, remove, visibility and click-listener methods
     * return early when given it.
     */
    private static final long NO_BUBBLE_ID = -1;

    private MapProvider mapProvider;

    /**
     * Ids of the accident bubbles added through this manager that are still on the map.
     */
    private final Set<Long> bubbleIds = new HashSet<>();

    /**
     * Inclusive bounds checked only by isZoomInRange: zooms 15 through 20 pass, and 14 or 21 do
     * not.
     */
    private int minZoom = 15;
    private int maxZoom = 20;

    public AccidentBubbleManager(MapProvider mapProvider) {
        this.mapProvider = mapProvider;
    }

    public boolean isZoomInRange(int zoom) {
        return minZoom <= zoom && zoom <= maxZoom;
    }

    /**
     * Returns the new bubble id, or NO_BUBBLE_ID when there are no lines, the map or its view or
     * bubble manager is missing, or BubbleFactory returns null.
     */
    public long addAccidentBubble(String[] lines, LatLng position, boolean night, String imgUrl, AsyncNetUtils.Callback callback) {
        BubbleOptions bubbleOptions = buildAccidentOptions(lines, position, night, imgUrl, callback);
        if (bubbleOptions == null) {
            return NO_BUBBLE_ID;
        }
        return addBubbleToMap(bubbleOptions);
    }


    public void updateAccidentBubble(long bubbleId, String[] lines, LatLng position, boolean night, String imgUrl, AsyncNetUtils.Callback callback) {
        if (bubbleId == NO_BUBBLE_ID) {
            return;
        }
        // Like the other methods, return quietly when the map or its bubble manager is absent.
        DidiMapExt hwMap = (DidiMapExt) getMap(mapProvider);
        if (hwMap == null || hwMap.getBubbleManager() == null) {
            return;
        }
        Bubble currentBubble = hwMap.getBubbleManager().getBubble(bubbleId);
        if (currentBubble == null) {
            return;
        }
        if (position == null) {
            return;
        }
        // The position is written to the existing bubble before the options are built, so it stays
        // changed even if a later step returns early.
        currentBubble.position(position);
        BubbleOptions bubbleOptions = buildAccidentOptions(lines, position, night, imgUrl, callback);
        if (bubbleOptions == null) {
            return;
        }
        // The replacement is built from the current bubble plus the freshly built options and
        // handed to updateBubble.
        Bubble newBubble = BubbleFactory.createBubble(currentBubble, bubbleOptions);
        if (newBubble == null) {
            return;
        }
        hwMap.getBubbleManager().updateBubble(newBubble);
    }

    /**
     * 按 night 更新事故气泡的日夜样式
     */
    public void updateAccidentBubbleNight(long bubbleId, boolean night) {
        int state = 0;
        HWLog.i("updateAccidentBubble2Night", "bubbleId = " + bubbleId + ",night = " + night);
        DidiMap hwMap = getMap(mapProvider);
        if (hwMap == null) {
            return;
        }
        DidiMapExt hwMapExt = (DidiMapExt) hwMap;
        if (hwMapExt.getBubbleManager() == null) {
            return;
        }
        Bubble currentBubble = hwMapExt.getBubbleManager().getBubble(bubbleId);
        if (currentBubble == null) {
            return;
        }
        // The style stored for state 0 is the source of the texts and image URL that are reused
        // below.
        Bubble.OverlayRect rect = currentBubble.getOverlayRect(state);
        BaseBubbleBitmapOpt res = rect.resourcePaths;
        if (res instanceof AccidentBubbleStyle) {
            AccidentBubbleStyle oldBubbleStyle = (AccidentBubbleStyle) res;
            String[] texts = oldBubbleStyle.getTexts();
            if (null == texts || texts.length == 0) {
                return;
            }
            // Rebuilds at the bubble's current latitude and longitude with the same texts and
            // image URL and no image callback, so only the night flag differs.
            Bubble newBubble = BubbleFactory.createBubble(currentBubble, buildAccidentOptions(texts, new LatLng(currentBubble.getLatitude(), currentBubble.getLongitude()), night, oldBubbleStyle.getImageUrl(), null));
            if (newBubble == null) {
                return;
            }
            hwMapExt.getBubbleManager().updateBubble(newBubble);
        }
    }

    /**
     * Returns null for null or empty lines, or when the map or its view is missing. A new loader
     * is created on each call from the map view's context.
     */
    private BubbleOptions buildAccidentOptions(String[] lines, LatLng position, boolean night, String imgUrl, AsyncNetUtils.Callback callback) {
        if (lines == null || lines.length == 0) {
            return null;
        }

        DidiMap hwMap = getMap(mapProvider);
        if (hwMap == null || hwMap.getView() == null) {
            return null;
        }

        AccidentBubbleLoader bubbleLoader = new AccidentBubbleLoader(hwMap.getView().getContext());

        // The four styles differ only in asset path; at night each also gets the night flag and a
        // lighter text color.
        AccidentBubbleStyle bubbleStyleLeft = new AccidentBubbleStyle(AccidentBubbleLoader.BITMAP_KEY);
        bubbleStyleLeft.setImageUrl(imgUrl);
        bubbleStyleLeft.setTexts(lines);
        if (night) {
            bubbleStyleLeft.setNight(true);
            bubbleStyleLeft.setStrokeColor(Color.parseColor("#EBF6FF"));
            bubbleStyleLeft.setAssetPath("map/new_accident_bubble_night_left_3x.9.png");
        } else {
            bubbleStyleLeft.setStrokeColor(Color.parseColor("#FF5500"));
            bubbleStyleLeft.setAssetPath("map/accident_bubble_left_3x.9.png");
        }

        AccidentBubbleStyle bubbleStyleRight = new AccidentBubbleStyle(AccidentBubbleLoader.BITMAP_KEY);
        bubbleStyleRight.setImageUrl(imgUrl);
        bubbleStyleRight.setTexts(lines);
        if (night) {
            bubbleStyleRight.setStrokeColor(Color.parseColor("#EBF6FF"));
            bubbleStyleRight.setNight(true);
            bubbleStyleRight.setAssetPath("map/new_accident_bubble_night_right_3x.9.png");
        } else {
            bubbleStyleRight.setStrokeColor(Color.parseColor("#FF5500"));
            bubbleStyleRight.setAssetPath("map/accident_bubble_right_3x.9.png");
        }

        AccidentBubbleStyle bubbleStyleLeftBottom = new AccidentBubbleStyle(AccidentBubbleLoader.BITMAP_KEY);
        bubbleStyleLeftBottom.setImageUrl(imgUrl);
        bubbleStyleLeftBottom.setTexts(lines);
        if (night) {
            bubbleStyleLeftBottom.setNight(true);
            bubbleStyleLeftBottom.setStrokeColor(Color.parseColor("#EBF6FF"));
            bubbleStyleLeftBottom.setAssetPath("map/new_accident_bubble_night_left_bottom_3x.9.png");
        } else {
            bubbleStyleLeftBottom.setStrokeColor(Color.parseColor("#FF5500"));
            bubbleStyleLeftBottom.setAssetPath("map/accident_bubble_left_bottom_3x.9.png");
        }

        AccidentBubbleStyle bubbleStyleRightBottom = new AccidentBubbleStyle(AccidentBubbleLoader.BITMAP_KEY);
        bubbleStyleRightBottom.setImageUrl(imgUrl);
        bubbleStyleRightBottom.setTexts(lines);
        if (night) {
            bubbleStyleRightBottom.setStrokeColor(Color.parseColor("#EBF6FF"));
            bubbleStyleRightBottom.setNight(true);
            bubbleStyleRightBottom.setAssetPath("map/new_accident_bubble_night_right_bottom_3x.9.png");
        } else {
            bubbleStyleRightBottom.setStrokeColor(Color.parseColor("#FF5500"));
            bubbleStyleRightBottom.setAssetPath("map/accident_bubble_right_bottom_3x.9.png");
        }
        // The left variant is rendered for state 2 only to measure it; its width and height are
        // reused for all four overlay rects.
        Bitmap bmp = bubbleLoader.createBitmap(bubbleStyleLeft, 2, callback);
        int[] wh = new int[]{bmp.getWidth(), bmp.getHeight()};

        BubbleOptions bubbleOptions = new BubbleOptions(bubbleLoader);
        // Auto-hide follows the night flag, and the offset is the loader's maxTextWidth of 20dip.
        bubbleOptions.setAutoHide(night)
                .setType(16)
                .setPosition(position)
                .setPriority(17)
                .setOverlayRect(1, bubbleStyleLeft, wh)
                .setOverlayRect(2, bubbleStyleRight, wh)
                .setOverlayRect(3, bubbleStyleLeftBottom, wh)
                .setOverlayRect(4, bubbleStyleRightBottom, wh)
                .setOffset(bubbleLoader.maxTextWidth);
        return bubbleOptions;
    }

    private long addBubbleToMap(BubbleOptions bubbleOptions) {
        DidiMap hwMap = getMap(mapProvider);
        if (hwMap != null) {
            DidiMapExt hwMapExt = (DidiMapExt) hwMap;
            if (hwMapExt.getBubbleManager() != null) {
                Bubble bubble = BubbleFactory.createBubble(null, bubbleOptions);
                if (bubble == null) {
                    return NO_BUBBLE_ID;
                }
                hwMapExt.getBubbleManager().addBubble(bubble);
                // All accident bubbles share BITMAP_KEY, so each add registers the newest options'
                // loader under that same key.
                hwMapExt.getBubbleManager().registerBitmapLoader(AccidentBubbleLoader.BITMAP_KEY, bubbleOptions.getLoader());
                // The id is recorded so that removeAccidentBubble can tell when the last accident
                // bubble is gone.
                bubbleIds.add(bubble.getId());
                return bubble.getId();
            }
        }
        return NO_BUBBLE_ID;
    }

    public void removeAccidentBubble(long bubbleId) {
        if (bubbleId == NO_BUBBLE_ID) {
            return;
        }
        DidiMap hwMap = getMap(mapProvider);
        if (hwMap != null) {
            DidiMapExt hwMapExt = (DidiMapExt) hwMap;
            if (hwMapExt.getBubbleManager() != null) {
                hwMapExt.getBubbleManager().removeBubble(bubbleId);
                // The long argument is boxed to Long, which matches the boxed ids stored by
                // addBubbleToMap.
                bubbleIds.remove(bubbleId);
                // The shared key is unregistered only once no other accident bubble is on the map.
                if (bubbleIds.isEmpty()) {
                    hwMapExt.getBubbleManager().unregisterBitmapLoader(AccidentBubbleLoader.BITMAP_KEY);
                }
            }
        }
    }

    public void setBubbleVisible(boolean visible, long bubbleId) {
        if (bubbleId == NO_BUBBLE_ID) {
            return;
        }
        DidiMap map = getMap(mapProvider);
        BubbleManager dManager = map == null ? null : ((DidiMapExt) map).getBubbleManager();
        if (map == null || dManager == null) {
            return;
        }
        Bubble bubble = dManager.getBubble(bubbleId);

        if (bubble != null) {
            bubble.setVisible(visible);
            // Collision handling runs again so the manager lays bubbles out with the changed
            // visibility.
            dManager.handleBubbleCollision();
        }
    }

    public void setBubbleClickListener(long bubbleId, DidiMap.OnBubbleClickListener listener) {
        if (bubbleId == NO_BUBBLE_ID) {
            return;
        }
        DidiMap map = getMap(mapProvider);
        if (map == null) {
            return;
        }
        DidiMapExt dMapExt = (DidiMapExt) map;
        if (dMapExt.getBubbleManager() == null) {
            return;
        }
        Bubble bubble = dMapExt.getBubbleManager().getBubble(bubbleId);
        // An id the manager no longer knows is quietly ignored.
        if (bubble == null) {
            return;
        }
        bubble.setOnClickListener(listener);
    }

    /**
     * The map is fetched on each call, so no map reference is kept between calls.
     */
    private DidiMap getMap(MapProvider mapProvider) {
        return mapProvider.getMap();
    }
}
