package com.didi.drn.business.delegate;

/**
 * A business delegate's answer to a container error: whether it handled the error, and whether the
 * container should then finish.
 */
public final class BizResponse {
    private final boolean isHandled;
    private final boolean shouldFinish;

    public BizResponse(boolean isHandled, boolean shouldFinish) {
        this.isHandled = isHandled;
        this.shouldFinish = shouldFinish;
    }

    public boolean isHandled() {
        return isHandled;
    }

    public boolean getShouldFinish() {
        return shouldFinish;
    }

    @Override
    public String toString() {
        return "BizResponse{isHandled=" + isHandled + ", shouldFinish=" + shouldFinish + '}';
    }
}
