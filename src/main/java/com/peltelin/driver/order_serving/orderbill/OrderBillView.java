package com.peltelin.driver.order_serving.orderbill;

/** The order bill page: the fees the driver entered, checked and totalled. */
public interface OrderBillView extends BaseOrderBillView {

    /** Whether every fee entered is a number. */
    boolean canSubmit();

    void showTotalFee(double fee);
}
