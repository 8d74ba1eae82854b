/*
 * Wraps a DepartureItem so marker footprints can be sorted by x and tested for collision. Each
 * overlap test reads both items' x, y, width and height and reports overlap only when both the x
 * gap and the y gap are negative. The tests differ only in how the x gap is measured. Callers may
 * chain nodes through next and mark them with flagged; this class never reads either.
 */
package com.didi.sdk.map.mappoiselect.marker.collision;

import com.didi.sdk.map.mappoiselect.recommend.marker.DepartureItem;

public class DepartureNode implements Comparable {

    private DepartureItem item = null;
    public DepartureNode next = null;
    public boolean flagged = false;

    @Override
    public int compareTo(Object o) {
        DepartureNode rnd = (DepartureNode) o;
        return compareByX(rnd);
    }

   public DepartureNode(DepartureItem item) {
        this.item = item;
    }


    public DepartureItem getItem() {
        return this.item;
    }

    public boolean overlapsLoosely(DepartureNode rnd) {
        boolean flag = false;
        DepartureItem item2 = rnd.getItem();
        double afx = xOf(item);
        double afy = yOf(item);
        double rnx = xOf(item2);
        double rny = yOf(item2);
        double absXDiff = Math.abs(afx - rnx) - (item2.getWidth() + item.getWidth()) / 2F;
        double absYDiff = Math.abs(afy - rny) - (item2.getHeight() + item.getHeight()) / 2F;
        if(absXDiff < 0.0D && absYDiff < 0.0D) {
            flag = true;
        } else {
            // This is a second chance on x that compares this item against the other shifted left
            // by this item's width. For example, with x at 0 and 15 and both widths 10, the first
            // gap is 5 but this one is -5, so the pair counts as overlapping.
            double changeDiff = Math.abs(afx - (rnx - item.getWidth())) - (item2.getWidth() + item.getWidth()) / 2F;
            if(changeDiff < 0.0D && absYDiff < 0.0D)
                flag = true;
        }
        return flag;
    }

    public boolean overlapsStrictly(DepartureNode rnd) {
        DepartureItem item2 = rnd.getItem();
        double afx = xOf(item);
        double afy = yOf(item);
        double rnx = xOf(item2);
        double rny = yOf(item2);
        double absXDiff = Math.abs(afx - rnx) - (item2.getWidth() + item.getWidth()) / 2F;
        double absYDiff = Math.abs(afy - rny) - (item2.getHeight() + item.getHeight()) / 2F;
        if(absXDiff < 0.0D && absYDiff < 0.0D)
            return true;
        return false;
    }


    private double xOf(DepartureItem item2) {
        return item2.getX();
    }


    private double yOf(DepartureItem item2) {
        return item2.getY();
    }

    public int compareByX(DepartureNode rnd) {
        DepartureItem item2 = rnd.getItem();
        double rnx = xOf(item);
        double afx = xOf(item2);
        if(rnx < afx)
            return -1;
        return rnx > afx ? 1 : 0;
    }

    public boolean overlapsWithMargin(DepartureNode rnd, double margin) {
        DepartureItem item2 = rnd.getItem();
        double rnx = xOf(item);
        double rny = yOf(item);
        double rnw = item.getWidth();
        double rnh = item.getHeight();
        double afx = xOf(item2);
        double afy = yOf(item2);
        double afw = item2.getWidth();
        double afh = item2.getHeight();
        double dx;
        // Here x acts as a left edge: the gap is the distance minus the width of the item further
        // left, and then twice the margin is taken off. For example, x 0 with width 10 against x
        // 15 with margin 3 gives -1.
        if(rnx < afx)
            dx = Math.abs(rnx - afx) - rnw;
        else
            dx = Math.abs(rnx - afx) - afw;
        dx -= margin * 2;
        double dy = Math.abs(rny - afy) - (rnh + afh) / 2F;
        dy -= margin * 2;

        return dx < 0.0D && dy < 0.0D;
    }

}
