/*
 * Keeps the map's reason-for-unreasonable-route icons as bubbles in the map's BubbleManager, one
 * per caller-supplied string key. Three maps record the same entries from either side: key to
 * bubble, reason id to key and key to reason id. Each add or removal updates them together, so a
 * reason id is shown at most once. Batches are replaced with updateReasons or merged with
 * addReasons, each followed by one collision pass. A zoom listener registered in the constructor
 * shows icons only between MIN_ZOOM and MAX_ZOOM while the manager-wide visible flag is set.
 */
package com.didi.hawaii.mapsdkv2.adapter.routeicon;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.mapsdkv2.adapter.MapControlAdapter;
import com.didi.map.alpha.maps.internal.IMapControlDelegate;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.RouteIconLocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnreasonRouteIconManager {

    private BubbleManager bubbleManager = null;
    private final DidiMapExt didiMap;
    private final IMapControlDelegate mapControlDelegate;
    private final UnreasonRouteIconBitmapLoader iconLoader;
    private int iconSize = 50;
    private boolean visible = true;
    /**
     * Inclusive zoom range in which icons may show; e.g. zoom 14 hides every icon, while 15 and 20
     * show them.
     */
    private static int MIN_ZOOM = 15;
    private static int MAX_ZOOM = 20;
    private final HashMap<String, Bubble> bubbleByKey = new HashMap<>();
    private final HashMap<Long, String> keyByReasonId = new HashMap<>();
    private final HashMap<String, Long> reasonIdByKey = new HashMap<>();

    public UnreasonRouteIconManager(DidiMapExt map, MapControlAdapter adapter) {
        this.didiMap = map;
        this.bubbleManager = map.getBubbleManager();
        this.mapControlDelegate = adapter;
        // The loader is registered under the same NAME that each ReasonIconOpt is given as its
        // type.
        iconLoader = new UnreasonRouteIconBitmapLoader(HWContextProvider.getContext());
        bubbleManager.registerBitmapLoader(UnreasonRouteIconBitmapLoader.NAME, iconLoader);
        map.addOnMapScaleChangedListener(scaleListener);
    }


    public void updateReasons(HashMap<String, ReasonForUnreasonableRouteIconParam> reasons) {
        // All existing icons are removed first, so an empty or null map leaves nothing on screen.
        clearReasons();
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry : reasons.entrySet()) {
            addReason(entry);
        }
        // Collision is resolved once after the whole batch rather than per bubble.
        bubbleManager.handleBubbleCollision();
    }

    public void addReasons(HashMap<String, ReasonForUnreasonableRouteIconParam> reasons) {
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry : reasons.entrySet()) {
            addReason(entry);
        }
        bubbleManager.handleBubbleCollision();
    }

    /**
     * 添加一个气泡
     */
    private void addReason(Map.Entry<String, ReasonForUnreasonableRouteIconParam> entry) {
        if (entry == null) return;
        ReasonForUnreasonableRouteIconParam reasonParam = entry.getValue();
        if (reasonParam == null) return;
        // 已存在了不添加
        if (keyByReasonId.containsKey(reasonParam.reasonID)) {
            return;
        }
        RouteIconLocation routeIconLocation = new RouteIconLocation(reasonParam.actualLocation);
        Bubble bubble = new Bubble(routeIconLocation);

        bubble.position(reasonParam.actualLocation);
        // Types 4 and 5 sit one z-level lower, take priority 349 below types 1–3 (350–352) and are
        // not rotated. Any other type gets z-index 13, the bubble's default priority and icon
        // index 0, which the loader draws as nothing.
        if (reasonParam.type == 4 || reasonParam.type == 5) {
            bubble.setzIndex(12);
        }else {
            bubble.setzIndex(13);
        }
        bubble.setType(2);
        bubble.setCollisionType(0xc032);
        if (reasonParam.type == 1) {
            bubble.setPriority(350);
        } else if (reasonParam.type == 2) {
            bubble.setPriority(351);
        } else if (reasonParam.type == 3) {
            bubble.setPriority(352);
        } else if (reasonParam.type == 4 || reasonParam.type == 5) {
            bubble.setPriority(349);
        }
        if (reasonParam.type != 4 && reasonParam.type != 5) {
            // Types 1–3 are rotated by iconAngle, flagged as a geographic angle.
            bubble.setAngle(reasonParam.iconAngle);
            bubble.setGeoAngle(true);
        }
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
        overlayRect.anchorX = 0.5f;
        overlayRect.anchorY = 0.5f;
        // Every rectangle takes the size of the icon the loader preloaded, not the size of its own
        // icon.
        overlayRect.width = iconLoader.iconWidth;
        overlayRect.height = iconLoader.iconHeight;
        ReasonIconOpt iconOpt = new ReasonIconOpt(bubble.getId(), UnreasonRouteIconBitmapLoader.NAME);
        iconOpt.setNight(didiMap.isNightMode());
        // Indexes are 1-based into ReasonIconOpt's path table. Type 1 passes
        // trafficRegulationsType straight through (e.g. 1 shows reason_not_left), type 2 maps to 5
        // (road closure), 3 to 6, 4 to 8 and 5 to 9.
        if (reasonParam.type == 1) {
            iconOpt.setIconIndex(reasonParam.trafficRegulationsType);
        } else if (reasonParam.type == 2) {
            iconOpt.setIconIndex(5);
        } else if (reasonParam.type == 3) {
            iconOpt.setIconIndex(6);
        } else if (reasonParam.type == 4) {
            iconOpt.setIconIndex(8);
        } else if (reasonParam.type == 5) {
            iconOpt.setIconIndex(9);
        }
        overlayRect.resourcePaths = iconOpt;
        bubble.addOverlayRect(overlayRect);
        // The key maps are updated only when a bubble was really added, so removal never refers to
        // an unknown bubble. A bubble already kept under the key is removed first.
        if (bubbleManager != null) {
            removeReason(entry.getKey());
            bubbleManager.addBubble(bubble);
            bubbleByKey.put(entry.getKey(), bubble);
            keyByReasonId.put(reasonParam.reasonID, entry.getKey());
            reasonIdByKey.put(entry.getKey(), reasonParam.reasonID);
        }
    }

    private final OnMapScaleChangedListener scaleListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType scaleChangedType) {
            // Reads the current zoom and re-evaluates visibility for every icon.
            if (didiMap != null) {
                int zoomLevel = didiMap.getZoomLevel();
                UnreasonRouteIconManager.this.onScaleChanged(zoomLevel);
            }
        }
    };

    private void onScaleChanged(int zoomLevel) {
        refreshVisibility();
        bubbleManager.handleBubbleCollision();
    }

    private void refreshVisibility() {
        for (Map.Entry<String, Bubble> entry : bubbleByKey.entrySet()) {
            entry.getValue().setVisible(isKeyVisible(entry.getKey()));
        }
        bubbleManager.handleBubbleCollision();
    }

    private boolean isKeyVisible(String key) {
        if (key == null || key.isEmpty()) {
            // An empty or null key clears the manager-wide flag, so this key and every later one
            // report hidden until setVisible(true) is called.
            visible = false;
            return visible;
        }
        return didiMap != null
                && didiMap.getZoomLevel() >= MIN_ZOOM
                && didiMap.getZoomLevel() <= MAX_ZOOM
                && visible;
    }

    private void clearReasons() {
        // Removal goes through the iterator so entries can be dropped during the loop without
        // ConcurrentModificationException. Entries holding a null bubble are skipped and stay in
        // the map.
        Iterator<Map.Entry<String, Bubble>> it = bubbleByKey.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Bubble> entry = it.next();
            Bubble bubble = entry.getValue();
            if (bubble == null) {
                continue;
            }
            bubbleManager.removeBubble(bubble.getId());
            String key = entry.getKey();
            // 移除缓存
            if (reasonIdByKey.containsKey(key)) {
                long oldId = reasonIdByKey.get(key).longValue();
                keyByReasonId.remove(Long.valueOf(oldId));
                reasonIdByKey.remove(key);
            }
            it.remove();
        }
    }

    /**
     * 移除指定原因类型的icon
     */
    public void removeReason(String key) {
        // An unknown key does nothing; otherwise the bubble leaves the manager and all three maps.
        Bubble bubble = bubbleByKey.get(key);
        if (bubble == null) {
            return;
        }
        bubbleManager.removeBubble(bubble.getId());
        bubbleByKey.remove(key);
        // 移除缓存
        if (reasonIdByKey.containsKey(key)) {
            long oldId = reasonIdByKey.get(key).longValue();
            keyByReasonId.remove(Long.valueOf(oldId));
            reasonIdByKey.remove(key);
        }
    }

    public void setVisible(boolean visible) {
        // Returns early when unchanged. Otherwise every bubble is set directly, without the zoom
        // check that refreshVisibility applies, and the flag is stored after the loop.
        if (this.visible == visible) {
            return;
        }
        Iterator<Map.Entry<String, Bubble>> it = bubbleByKey.entrySet().iterator();
        Bubble b = null;
        while (it.hasNext()) {
            Map.Entry<String, Bubble> entry = it.next();
            b = entry.getValue();
            if (b == null) {
                continue;
            }
            b.setVisible(visible);
        }
        bubbleManager.handleBubbleCollision();
        this.visible = visible;
    }
}
