package com.peltelin.driver.order_serving.serving.ordercache;

/** Thrown where a current order is required and the order cache holds none. */
public class OrderNULLException extends Exception {

    public OrderNULLException(String message) {
        super(message);
    }
}
