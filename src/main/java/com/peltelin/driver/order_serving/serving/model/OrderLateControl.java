package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/**
 * An order's lateness control ("late_control_info"), as the serving order carries it.
 */
public class OrderLateControl implements Serializable {
}
