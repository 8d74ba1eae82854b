/*
 * Arranges marker items so their labels avoid each other and the screen edges. resolveLayout first
 * runs resolveWithBounds, which sorts selected items last and the rest by ascending weight, chains
 * overlapping items into groups and flips each item's direction until edges and neighbours are
 * cleared. Unless AbsorbConfig.isAbsorbed() is true, layoutGroups then sorts selected first and by
 * descending weight and removes markers that overlap a higher-priority leader. Both work on fresh
 * LayoutNode wrappers, so next and fixed state does not carry over between calls; resolveOverlaps
 * is a separate single pass in the items' natural order.
 */
package com.didi.sdk.map.mappoiselect.recommend.layout;

import com.didi.sdk.map.mappoiselect.config.AbsorbConfig;
import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureItem;
import com.didi.sdk.map.mappoiselect.recommend.item.LayoutNode;
import com.didi.sdk.map.mappoiselect.recommend.item.PoiMarkerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OverlapResolver {
    /**
     * Passed as the gap to LayoutNode.overlaps in layoutGroups; resolveWithBounds passes 0
     * instead.
     */
    private static final double MIN_GAP = 10;

    /**
     * Sorts the caller's list in place by DepartureItem's natural order; each item overlapping the
     * one before takes the opposite direction, so a run of overlapping items alternates 0, 1, 0.
     */
    public static void resolveOverlaps(List<DepartureItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        Collections.sort(items);
        DepartureItem pre = null;
        for (DepartureItem item : items) {
            if (null != pre && isOverlapping(pre, item)) {
                item.setDirection(pre.getDirection() == 0 ? 1 : 0);
            }
            pre = item;
        }
    }

    /**
     * Both axes must differ by less than half of the left item's size, e.g. a width of 100 counts
     * as overlapping when the x values are under 50 apart.
     */
    private static boolean isOverlapping(DepartureItem left, DepartureItem right) {
        return Math.abs(left.getX() - right.getX()) < left.getWidth() / 2.0F
                && Math.abs(left.getY() - right.getY()) < left.getHeight() / 2.0F;
    }

    /**
     * 与组内第一个重叠的大头针移除标记
     */
    public static void layoutGroups(List<DepartureItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        ArrayList<LayoutNode> linkedList = new ArrayList<>();
        for (DepartureItem item : items) {
            linkedList.add(new LayoutNode(item));
        }

        // Selected items come first, then higher weight; pairs that are not both PoiMarkerItem
        // compare equal and keep their order, since the sort is stable.
        Collections.sort(linkedList, new Comparator<LayoutNode>() {
            @Override
            public int compare(LayoutNode prev, LayoutNode next) {
                DepartureItem pre = prev.getItem();
                DepartureItem last = next.getItem();
                if (pre instanceof PoiMarkerItem && last instanceof PoiMarkerItem) {
                    PoiMarkerItem l = (PoiMarkerItem) last;
                    if (l.isSelected()) {
                        return 1;
                    }
                    PoiMarkerItem p = (PoiMarkerItem) pre;
                    if (p.isSelected()) {
                        return -1;
                    }
                    if (p.getPoi().base_info.weight > l.getPoi().base_info.weight) {
                        return -1;
                    } else if (p.getPoi().base_info.weight < l.getPoi().base_info.weight) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
                return 0;
            }
        });

        for (int pos = 0; pos < linkedList.size(); pos++) {
            LayoutNode start = linkedList.get(pos);
            List<LayoutNode> listNode = new ArrayList<>();
            listNode.add(start);
            // A node already placed in an earlier group never leads one; a leader collects every
            // later unlinked node that overlaps the leader itself, not the last member added.
            if (start.next == null && !start.fixed) {
                for (int i = pos + 1; i < linkedList.size(); i++) {
                    LayoutNode n = linkedList.get(i);
                    if (n.next == null && start.overlaps(n, MIN_GAP)) {
                        start.next = n;
                        // marks it removed, so it leads no group of its own later
                        n.fixed = true;
                        listNode.add(n);
                    }
                }

                // Only members after the leader lose their marker, so the highest-priority item of
                // each group stays visible.
                if (listNode.size() > 1) {
                    for (int i = 1; i < listNode.size(); i++) {
                        DepartureItem departureItem = listNode.get(i).getItem();
                        if (departureItem instanceof PoiMarkerItem) {
                            PoiMarkerItem markerItem = (PoiMarkerItem) departureItem;
                            markerItem.removeMarker();
                        }
                    }
                }
            }
        }
    }

    /**
     * 调整大头针方向，避免越界和重叠
     */
    public static void resolveWithBounds(List<DepartureItem> items, int maxRight) {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean isAdjusted = false;

        ArrayList<LayoutNode> nodes = new ArrayList<>();
        for (DepartureItem item : items) {
            nodes.add(new LayoutNode(item));
        }

        // The reverse of the layoutGroups order: unselected low-weight items first and selected
        // ones last.
        Collections.sort(nodes, new Comparator<LayoutNode>() {
            @Override
            public int compare(LayoutNode lhs, LayoutNode rhs) {
                DepartureItem pre = lhs.getItem();
                DepartureItem last = rhs.getItem();
                if (pre instanceof PoiMarkerItem && last instanceof PoiMarkerItem) {
                    PoiMarkerItem l = (PoiMarkerItem) last;
                    if (l.isSelected()) {
                        return -1;
                    }
                    PoiMarkerItem p = (PoiMarkerItem) pre;
                    if (p.isSelected()) {
                        return 1;
                    }

                    if (p.getPoi().base_info.weight > l.getPoi().base_info.weight) {
                        return 1;
                    } else if (p.getPoi().base_info.weight < l.getPoi().base_info.weight) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
                return 0;
            }
        });

        for (int pos = 0; pos < nodes.size(); pos++) {
            LayoutNode start = nodes.get(pos);
            List<LayoutNode> listNode = new ArrayList<>();
            listNode.add(start);

            // Unlike layoutGroups, each new member must overlap the previous member, forming a
            // chain; the chain's last node keeps next null, so it can still start or join a later
            // chain.
            if (start.next == null) {
                LayoutNode p = start;
                for (int i = pos + 1; i < nodes.size(); i++) {
                    LayoutNode n = nodes.get(i);
                    if (n.next == null && n.overlaps(p, 0.0)) {
                        p.next = n;
                        p = n;
                        listNode.add(n);
                    }
                }
                // Once any group changes, the flag stays true for the whole call.
                isAdjusted |= adjustGroup(listNode, maxRight);
            }
        }

        // Directions are refreshed on every item only when some group changed.
        if (isAdjusted) {
            for (LayoutNode n : nodes) {
                n.getItem().refreshDirection();
            }
        }
    }

    /**
     * Makes at most as many passes as the group has nodes (times starts one higher and drops
     * before each pass), and stops early once a pass pins nothing and finds no overlapping
     * neighbours. An item left of 0 is pinned to direction 1 and one past maxRight to direction 0;
     * pinned nodes are never re-pinned.
     */
    private static boolean adjustGroup(List<LayoutNode> listNode, int maxRight) {
        boolean isAdjusted = false;
        int times = listNode.size() + 1;
        int swap, ins;
        LayoutNode pre;
        do {
            times--;
            swap = 0;
            ins = 0;
            pre = null;
            for (LayoutNode node : listNode) {
                DepartureItem itemRes = node.getItem();
                if (!node.fixed && itemRes.getX() < 0) {
                    node.getItem().setDirection(1);
                    ins++;
                    node.fixed = true;
                    isAdjusted = true;
                }
                if (!node.fixed && itemRes.getX() + itemRes.getWidth() > maxRight) {
                    node.getItem().setDirection(0);
                    ins++;
                    node.fixed = true;
                    isAdjusted = true;
                }
                if (pre != null) {
                    // For overlapping neighbours, a pinned current node makes a free previous one
                    // flip, a pinned previous one makes the current take the opposite, and two
                    // free nodes get 0 then 1.
                    if (pre.overlaps(node, 0.0)) {
                        if (node.fixed) {
                            if (!pre.fixed) {
                                if (pre.getItem().getDirection() == 0) {
                                    pre.getItem().setDirection(1);
                                } else {
                                    pre.getItem().setDirection(0);
                                }
                            } else {
                                pre.fixed = true;
                            }
                        } else if (pre.fixed) {
                            node.getItem().setDirection(pre.getItem().getDirection() == 0 ? 1 : 0);
                        } else {
                            pre.getItem().setDirection(0);
                            node.getItem().setDirection(1);
                        }
                        swap++;
                        isAdjusted = true;
                    }
                }
                pre = node;
            }
        } while ((swap > 0 || ins > 0) && times > 0);
        return isAdjusted;
    }

    /**
     * 组合调整大头针布局
     */
    public static void resolveLayout(List<DepartureItem> items, int maxRight) {
        // Directions and edges are settled first; markers are removed only afterwards, and only
        // when not absorbed.
        resolveWithBounds(items, maxRight);
        if (!AbsorbConfig.isAbsorbed()) {
            layoutGroups(items);
        }
    }
}
