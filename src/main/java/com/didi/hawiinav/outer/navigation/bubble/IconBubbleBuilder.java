/*
 * Builds a new Bubble from IconBubbleData, or refills an existing one, placing up to five icons
 * around the data's position. The bubble's old overlay rects are cleared, then its position,
 * z-index, type, collision type and priority are set. Icon 0 is anchored at its bottom centre, and
 * icons 1 to 4 are each anchored 16 px in from one corner, so they sit in the four quadrants
 * around the point. Each icon's option is bound to the bubble id, so the loader can later tie the
 * rect back to this bubble.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import android.graphics.Rect;
import android.util.Pair;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.model.BubbleOptions;

import java.util.HashMap;

public class IconBubbleBuilder {

    private IconBubbleBuilder() {
    }

    /**
     * 根据图标数据创建或更新气泡
     */
    public static Bubble buildBubble(Bubble bubble, IconBubbleData data) {
        // 数据为空时返回null
        if (data == null || data.getPosition() == null || data.getIcons() == null) {
            // Returning null here leaves any bubble that was passed in unchanged.
            return null;
        }

        // The options are only used when a new bubble has to be made; a reused bubble keeps its
        // own id.
        BubbleOptions options = new BubbleOptions(data.getPosition());
        // Stays 0 unless icon 1 is present; it ends up in the show-info string.
        int singleId = 0;
        // 气泡项
        if (bubble == null) {
            bubble = new Bubble(options);
        }

        // 清除气泡Item项
        bubble.clearOverlayRect();
        // 设置坐标
        bubble.position(data.getPosition());
        // Clearing first means a rebuild replaces the icons rather than adding to those already on
        // the bubble.
        bubble.setNeedSelectBottomRect(true);
        // 设置z轴
        bubble.setzIndex(data.getZIndex());
        // 类型 (各个气泡的类型不一样)
        bubble.setType(data.getOffset());
        // 碰撞类型
        bubble.setCollisionType(BubbleManager.getCollisionType(16));
        // 优先级
        bubble.setPriority(BubbleManager.getPriority(bubble.getType()));

        // Icons are looked up by the keys 0 to 4 only; entries under other keys are ignored. Each
        // pair's second array must hold at least the width and height.
        HashMap<Integer, Pair<BaseBubbleBitmapOpt, int[]>> icons = data.getIcons();
        if (icons != null) {
            // 图标1
            Pair<BaseBubbleBitmapOpt, int[]> pair1 = icons.get(0);
            if (pair1 != null) {
                pair1.first.attachBubble(bubble.getId());
                Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
                // 锚点比例
                rect.anchorX = 0.5f;
                // Anchor (0.5, 1) is the bottom centre of icon 0.
                rect.anchorY = 1f;
                // 大小
                rect.width = pair1.second[0];
                rect.height = pair1.second[1];
                // 资源路径
                rect.resourcePaths = pair1.first;
                // 添加到气泡
                bubble.addOverlayRect(rect);
            }

            // 图标2
            Pair<BaseBubbleBitmapOpt, int[]> pair2 = icons.get(1);
            if (pair2 != null) {
                pair2.first.attachBubble(bubble.getId());
                Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
                // 大小
                rect.width = pair2.second[0];
                rect.height = pair2.second[1];
                // 锚点比例
                rect.anchorX = 0f + 16f / rect.width;
                rect.anchorY = 1f - 16f / rect.height;
                // 资源路径
                rect.resourcePaths = pair2.first;
                // 全局碰撞
                rect.paddingCollision = new Rect(data.getCollisionPadding(), 0, 0, data.getCollisionPadding());
                // 添加到气泡
                bubble.addOverlayRect(rect);
                // The rect's hash code goes into the show-info string, so rebuilding icon 1 with a
                // new rect object also changes that string.
                singleId = rect.hashCode();
            }

            // 图标3
            Pair<BaseBubbleBitmapOpt, int[]> pair3 = icons.get(2);
            if (pair3 != null) {
                pair3.first.attachBubble(bubble.getId());
                Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
                // 大小
                rect.width = pair3.second[0];
                rect.height = pair3.second[1];
                // 锚点比例
                rect.anchorX = 1f - 16f / rect.width;
                rect.anchorY = 1f - 16f / rect.height;
                // 资源路径
                rect.resourcePaths = pair3.first;
                // 全局碰撞
                rect.paddingCollision = new Rect(0, 0, data.getCollisionPadding(), data.getCollisionPadding());
                // 添加到气泡
                bubble.addOverlayRect(rect);
            }

            // 图标4
            Pair<BaseBubbleBitmapOpt, int[]> pair4 = icons.get(3);
            if (pair4 != null) {
                pair4.first.attachBubble(bubble.getId());
                Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
                // 大小
                rect.width = pair4.second[0];
                rect.height = pair4.second[1];
                // 锚点比例
                rect.anchorX = 0f + 16f / rect.width;
                rect.anchorY = 0f + 16f / rect.height;
                // 资源路径
                rect.resourcePaths = pair4.first;
                // 全局碰撞
                rect.paddingCollision = new Rect(data.getCollisionPadding(), data.getCollisionPadding(), 0, 0);
                // 添加到气泡
                bubble.addOverlayRect(rect);
            }

            // 图标5
            Pair<BaseBubbleBitmapOpt, int[]> pair5 = icons.get(4);
            if (pair5 != null) {
                pair5.first.attachBubble(bubble.getId());
                Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
                // 大小
                rect.width = pair5.second[0];
                rect.height = pair5.second[1];
                // 锚点比例
                rect.anchorX = 1f - 16f / rect.width;
                rect.anchorY = 0f + 16f / rect.height;
                // 资源路径
                rect.resourcePaths = pair5.first;
                // 全局碰撞
                rect.paddingCollision = new Rect(0, data.getCollisionPadding(), data.getCollisionPadding(), 0);
                // 添加到气泡
                bubble.addOverlayRect(rect);
            }

        }

        // 设置气泡内容
        bubble.setShowInfo(data.isAutoHide() + String.valueOf(singleId));

        // For example, autoHide true with no icon 1 gives the show info "true0".
        return bubble;
    }
}
