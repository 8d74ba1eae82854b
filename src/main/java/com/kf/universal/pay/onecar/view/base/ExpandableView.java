package com.kf.universal.pay.onecar.view.base;

/** A bill that folds its detail lines away. */
public interface ExpandableView extends BillView {
    boolean isExpanded();
}
