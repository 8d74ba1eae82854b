/*
 * Mutable answer a business delegate gives from processLoadResult. Its setters return the same
 * instance so calls can be chained, and the default onError in DRNBusinessDelegate reads only the
 * finish flag.
 */
package com.didi.drn.business.delegate;

public final class BizProcessResponse {
    /**
     * Defaults mean not downgraded and finish the current container, so a bare new instance asks
     * for the container to be closed.
     */
    private boolean isBizDownGrade = false;
    private boolean isFinishCurrentDRNContainer = true;

    public boolean isBizDownGrade() {
        return isBizDownGrade;
    }

    public BizProcessResponse setBizDownGrade(boolean bizDownGrade) {
        isBizDownGrade = bizDownGrade;
        return this;
    }

    public boolean isFinishCurrentDRNContainer() {
        return isFinishCurrentDRNContainer;
    }

    public BizProcessResponse setFinishCurrentDRNContainer(boolean finishCurrentDRNContainer) {
        isFinishCurrentDRNContainer = finishCurrentDRNContainer;
        return this;
    }

    @Override
    public String toString() {
        return "BizProcessResponse{" +
                "isBizDownGrade=" + isBizDownGrade +
                ", isFinishCurrentDRNContainer=" + isFinishCurrentDRNContainer +
                '}';
    }
}
