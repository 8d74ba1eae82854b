package com.didi.hawiinav.outer.move;

/**
 * How the vehicle's movement is judged: over the last count fixes, at least validCnt must be valid
 * fixes, and of those at least moveValidCnt moving for the vehicle to count as moving.
 */
public class VehicleMoveParams {
    private int count;
    private int validCnt;
    private int moveValidCnt;

    public void setCount(int count) {
        this.count = count;
    }

    public void setValidCnt(int validCnt) {
        this.validCnt = validCnt;
    }

    public void setMoveValidCnt(int moveValidCnt) {
        this.moveValidCnt = moveValidCnt;
    }

    int getCount() {
        return count;
    }

    int getValidCnt() {
        return validCnt;
    }

    int getMoveValidCnt() {
        return moveValidCnt;
    }
}
