package com.didi.hawaii.gesture.detector;

/** Two pointers by their ids, in order. */
public final class PointerKey {
    private final int first;
    private final int second;

    public PointerKey(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PointerKey && ((PointerKey) o).first == first && ((PointerKey) o).second == second;
    }

    @Override
    public int hashCode() {
        return 31 * first + second;
    }
}
