/*
 * Wraps a Bounds to test two rectangles for collision and to order items by x. Each test reads x,
 * y, width and height from both Bounds on every call, so results follow the current values.
 * Distances are compared with half the summed sizes, which treats x and y as centres. intersects
 * is the plain check, overlapsWith adds a second check with the other item moved left, and
 * overlapsWithMargin widens the gap by a margin.
 */
package com.didi.sdk.map.common.base.layout.collision;

public class BoundsItem implements Comparable{
    private Bounds bounds = null;
    public BoundsItem next = null;
    public boolean selected = false;

    @Override
    public int compareTo(Object another) {
        BoundsItem o = (BoundsItem) another;
        return this.compareX(o);
    }

    public BoundsItem(Bounds bounds) {
        this.bounds = bounds;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public boolean overlapsWith(BoundsItem test) {
        Bounds testBounds = test.getBounds();
        boolean condition1 = false;
        boolean condition2 = false;

        double baseMinX = xOf(this.bounds);
        double baseMinY = yOf(this.bounds);
        double testMinX = xOf(testBounds);
        double testMinY = yOf(testBounds);

        // A negative value means the centre distance is below half the summed sizes on that axis;
        // e.g. x 0 and 3 with widths 4 and 4 gives 3 - 4 = -1, so the x extents overlap.
        double diffx = Math.abs(baseMinX - testMinX) - (testBounds.getWidth() + this.bounds.getWidth()) / 2;
        double diffy = Math.abs(baseMinY - testMinY) - (testBounds.getHeight() + this.bounds.getHeight()) / 2;

        condition1 = (diffx < 0 && diffy < 0);


        // second check: test x shifted left by this item's width
        diffx = Math.abs(baseMinX - (testMinX - this.bounds.getWidth())) - (testBounds.getWidth() + this.bounds.getWidth()) / 2;
        condition2 = (diffx < 0 && diffy < 0);
        return condition1 || condition2;
    }

    /**
     * Runs the same test as the first check in overlapsWith, without the shifted second check.
     */
    public boolean intersects(BoundsItem test) {
        Bounds testBounds = test.getBounds();
        boolean condition1 = false;
        double baseMinX = xOf(this.bounds);
        double baseMinY = yOf(this.bounds);
        double testMinX = xOf(testBounds);
        double testMinY = yOf(testBounds);
        double diffx = Math.abs(baseMinX - testMinX) - (testBounds.getWidth() + this.bounds.getWidth()) / 2;
        double diffy = Math.abs(baseMinY - testMinY) - (testBounds.getHeight() + this.bounds.getHeight()) / 2;
        condition1 = (diffx < 0 && diffy < 0);
        return condition1;
    }

    private double xOf(Bounds bounds) {
        return bounds.getX();
    }

    private double yOf(Bounds bounds) {
        return bounds.getY();
    }


    /**
     * Uses x alone, so equal x gives 0 even when y differs.
     */
    public int compareX(BoundsItem test) {
        Bounds testBounds = test.getBounds();
        double baseMinX = xOf(this.bounds);
        double testMinX = xOf(testBounds);
        if (baseMinX < testMinX) {
            return -1;
        } else if (baseMinX > testMinX) {
            return 1;
        } else {
            return 0;
        }
    }

    //margin
    public boolean overlapsWithMargin(BoundsItem test, double margin) {
        Bounds testBounds = test.getBounds();
        boolean condition1 = false;
        boolean condition2 = false;
        double baseMinX = xOf(this.bounds);
        double baseMinY = yOf(this.bounds);
        double thisWidth = this.bounds.getWidth();
        double thisHeight = this.bounds.getHeight();

        double testMinX = xOf(testBounds);
        double testMinY = yOf(testBounds);
        double testWidth = testBounds.getWidth();
        double testHeight = testBounds.getHeight();

        double diffx;
        // The allowed gap is the full width of whichever item lies left, not half the summed
        // widths, plus twice the margin; e.g. this x 0 width 10, test x 12, margin 1 gives 12 - 10
        // - 2 = 0, which is not negative, so there is no overlap.
        if (baseMinX < testMinX) {
            diffx = Math.abs(baseMinX - testMinX) - thisWidth - margin * 2;
        } else {
            diffx = Math.abs(baseMinX - testMinX) - testWidth - margin * 2;
        }

        // Vertically the half-sum of heights is still used, plus twice the margin.
        double diffy = Math.abs(baseMinY - testMinY) - (thisHeight + testHeight) / 2 - margin * 2;
        condition1 = (diffx < 0 && diffy < 0);

        return condition1;
    }

}
