/*
 * Resolves clashes between map bubbles by setting each Bounds' status to 0 or 1, and clears
 * markers that sit too close together. Both arrange and clearOverlapped wrap the list in FenceNode
 * objects, sort them by pending-show flag and POI weight, then group nearby nodes through
 * FenceNode.next; a node whose next is already set neither starts nor joins another group. arrange
 * hands each group to resolveGroup and calls update() on every bounds if any status changed, while
 * clearOverlapped keeps the first node of each group and clears the others. The four-argument
 * arrange always runs arrange first and clears afterwards only when asked to and FenceDrawer.hasId
 * is false.
 */
package com.didi.sdk.map.common.base.bubble.layout;

import com.didi.sdk.map.common.base.layout.collision.Bounds;
import com.didi.sdk.map.common.base.bubble.model.FenceMarker;
import com.didi.sdk.map.common.base.bubble.model.FenceNode;
import com.didi.sdk.map.common.base.fence.FenceDrawer;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 气泡避让处理：相邻气泡碰撞翻转、屏幕边缘翻转、相近气泡清除。
 */
public class FenceLayoutHelper {
    /**
     * Extra distance passed to isNear in clearOverlapped, so markers count as clashing a little
     * before they actually touch; arrange passes 0 instead.
     */
    private static final double MIN_SPACING = 10d;

    /**
     * 处理碰撞
     *
     * @param bounds
     */
    public static void flipOverlapping(List<Bounds> bounds) {
        // A null or empty list is left untouched, which also keeps Collections.sort from being
        // called on null.
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        // Sorts in place using the natural order of Bounds, so only neighbours in that order are
        // ever compared below.
        Collections.sort(bounds);
        Bounds b1 = null;
        for (Bounds b2 : bounds) {
            if (b1 != null) {
                if (overlaps(b1, b2)) {
                    // Gives b2 the opposite status of b1 (0 becomes 1, any other value becomes 0);
                    // b2 then becomes b1 for the next pair, so a run of overlapping bubbles
                    // alternates 0, 1, 0.
                    b2.setStatus(b1.getStatus() == 0 ? 1 : 0);
                }
            }
            b1 = b2;
        }
    }

    private static boolean overlaps(Bounds b1, Bounds b2) {
        // Compares centre distance with half of b1's size only, so the test is not symmetric; e.g.
        // b1 at x 100 with width 80 and b2 at x 130 overlap horizontally because 30 < 40.
        return Math.abs(b1.getX() - b2.getX()) < b1.getWidth() / 2f &&
                Math.abs(b1.getY() - b2.getY()) < b1.getHeight() / 2f;
    }

    /**
     * 自动翻转位置
     *
     * @param items
     * @param screenWidth
     */
    public static void arrange(List<Bounds> items, int screenWidth) {
        if (items == null || items.isEmpty()) return;

        List<FenceNode> nodes = new ArrayList<FenceNode>();
        for (Bounds o : items) {
            nodes.add(new FenceNode(o));
        }

        // Puts markers that are not pending show first, in ascending weight, and pending-show
        // markers last; pairs that are not both FenceMarker compare as equal.
        Collections.sort(nodes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return comparePriority((FenceNode) o1, (FenceNode) o2);
            }

            public int comparePriority(FenceNode lhs, FenceNode rhs) {
                Bounds b1 = lhs.getBounds();
                Bounds b2 = rhs.getBounds();
                if (b1 instanceof FenceMarker && b2 instanceof FenceMarker) {
                    FenceMarker f2 = (FenceMarker) b2;
                    if (f2.isPendingShow()) return ((FenceMarker) b1).isPendingShow() ? 0 : -1;
                    FenceMarker f1 = (FenceMarker) b1;
                    if (f1.isPendingShow()) return 1;
                    if (f1.getPoi().base_info.weight > f2.getPoi().base_info.weight) return 1;
                    if (f1.getPoi().base_info.weight < f2.getPoi().base_info.weight) return -1;
                }
                return 0;
            }
        });

        // Becomes true if any group changed a status, which decides whether every bounds is
        // updated at the end.
        boolean reinitialize = false;
        for (int i = 0; i < nodes.size(); i++) {

            List<FenceNode> group = new ArrayList<FenceNode>();
            FenceNode a = nodes.get(i);
            group.add(a);

            // Builds a chain in which each newly added node becomes the reference for the next
            // nearness test, so a group can spread across a row of touching bubbles.
            if (a.next == null) {
                for (int j = i + 1; j < nodes.size(); j++) {
                    FenceNode b = nodes.get(j);
                    if (b.next == null && b.isNear(a, 0)) {
                        a.next = b;
                        group.add(b);
                        a = b;
                    }
                }
                // Every group is resolved even when it has only one node, because a single bubble
                // can still run off a screen edge.
                reinitialize |= resolveGroup(group, screenWidth);
            }
        }

        // update() runs once for all nodes, only after every group has been resolved.
        if (reinitialize) {
            for (FenceNode o : nodes) {
                o.getBounds().update();
            }
        }
    }

    private static boolean resolveGroup(List<FenceNode> group, int screenWidth) {
        // W starts at size + 1 and is decremented before the check, so a group gets at most size +
        // 1 passes; e.g. a group of 2 gets 3 passes.
        int W = group.size() + 1;//max loop times
        boolean reinitialize = false;
        out:
        do {
            W--;

            FenceNode last = null;
            int primary = 0;
            // visited persists on each node across passes, so the edge rules below fire at most
            // once per node.
            for (FenceNode c : group) {
                Bounds b = c.getBounds();
                if (!c.visited) {
                    // A bubble whose left edge is off screen gets status 1 and is marked visited.
                    if (b.getX() < 0) {
                        c.getBounds().setStatus(1);
                        primary++;
                        c.visited = true;
                        reinitialize = true;
                    }
                }

                // Runs only if the left-edge rule did not fire; a bubble whose right edge passes
                // screenWidth gets status 0.
                if (!c.visited) {
                    if (b.getX() + b.getWidth() > screenWidth) {
                        c.getBounds().setStatus(0);
                        primary++;
                        c.visited = true;
                        reinitialize = true;
                    }
                }

                // For each near pair in group order: if neither was pinned by an edge rule, the
                // earlier node gets 0 and the later one 1; if only the later one was pinned, the
                // earlier one flips; if both were pinned, neither changes.
                if (last != null && last.isNear(c, 0)) {
                    if (c.visited) {
                        if (last.visited) {//将来看看可以不可以优化
                            last.visited = true;
                        } else {
                            if (last.getBounds().getStatus() == 0) {
                                last.getBounds().setStatus(1);
                            } else {
                                last.getBounds().setStatus(0);
                            }
                        }
                    } else {
                        last.getBounds().setStatus(0);
                        c.getBounds().setStatus(1);
                    }
                    // Every near pair counts as a change in every pass, so a group with near
                    // neighbours never breaks early and uses all of its passes.
                    primary++;
                    reinitialize = true;
                }
                last = c;
            }
            // Stops as soon as a pass finds no edge overflow and no near pair.
            if (primary <= 0) break out;
        } while (W > 0);
        return reinitialize;
    }

    public static void clearOverlapped(List<Bounds> items) {
        if (items == null || items.isEmpty()) return;

        List<FenceNode> nodes = new ArrayList<FenceNode>();
        for (Bounds o : items) {
            nodes.add(new FenceNode(o));
        }

        // The reverse of the arrange order: pending-show markers first, then the rest in
        // descending weight, so the most important marker heads each group.
        Collections.sort(nodes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return comparePriority((FenceNode) o1, (FenceNode) o2);
            }

            public int comparePriority(FenceNode lhs, FenceNode rhs) {
                Bounds b1 = lhs.getBounds();
                Bounds b2 = rhs.getBounds();
                if (b1 instanceof FenceMarker && b2 instanceof FenceMarker) {
                    FenceMarker f2 = (FenceMarker) b2;
                    if (f2.isPendingShow()) return 1;
                    FenceMarker f1 = (FenceMarker) b1;
                    if (f1.isPendingShow()) return -1;
                    if (f1.getPoi().base_info.weight > f2.getPoi().base_info.weight) return -1;
                    if (f1.getPoi().base_info.weight < f2.getPoi().base_info.weight) return 1;
                }
                return 0;
            }
        });

        // Unlike arrange, each later node is compared with the fixed group head, so a node joins
        // only if it is near the head itself.
        for (int i = 0; i < nodes.size(); i++) {

            List<FenceNode> group = new ArrayList<FenceNode>();
            FenceNode a = nodes.get(i);
            group.add(a);

            if (a.next == null) {
                for (int j = i + 1; j < nodes.size(); j++) {
                    FenceNode b = nodes.get(j);
                    // a.next is overwritten on each match, so the head only stops starting new
                    // groups; MIN_SPACING widens what counts as near.
                    if (b.next == null && a.isNear(b, MIN_SPACING)) {
                        a.next = b;
                        group.add(b);
                    }
                }
            }

            // Index 0, the highest-priority node, is kept; every later group member that is a
            // FenceMarker is cleared.
            if (group.size() > 1) {
                for (int k = 1; k < group.size(); k++) {
                    Bounds b = group.get(k).getBounds();
                    if (b instanceof FenceMarker) {
                        ((FenceMarker) b).clear();
                    }
                }
            }
        }
    }

    public static void arrange(List<Bounds> bounds,
                               int screenWidth,
                               FenceInfo fenceInfo,
                               boolean clearOverlapped) {
        arrange(bounds, screenWidth);
        // Clearing is skipped when FenceDrawer.hasId reports an id for fenceInfo, even if
        // clearOverlapped is true.
        if (!FenceDrawer.hasId(fenceInfo)) {
            if (clearOverlapped) {
                clearOverlapped(bounds);
            }
        }
    }
}
