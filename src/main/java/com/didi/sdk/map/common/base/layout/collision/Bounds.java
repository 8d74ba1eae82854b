/*
 * Describes a rectangle placed by x and y, with float width and height, a status, a state and a
 * natural ordering, for collision tests.
 */
package com.didi.sdk.map.common.base.layout.collision;

public interface Bounds extends Comparable<Bounds>{

    public static final int STATE_A = 0;
    public static final int STATE_B = 1;

    public double getX();

    public double getY();

    public float getWidth();
    public float getHeight();
    public void update();
    public void setStatus(int status);
    public int getStatus();
    public void setState(int state);

}
