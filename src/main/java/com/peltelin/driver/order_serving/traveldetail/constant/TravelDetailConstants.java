/*
 * Groups plain integer constants for the travel detail screen; each name only restates its value.
 */
package com.peltelin.driver.order_serving.traveldetail.constant;

/**
 * 行程详情页常量
 */
public interface TravelDetailConstants {
    int NINE_VALUE = 9;
    int TWENTY_VALUE = 20;
    int SIXTEEN_VALUE = 16;
    int SIX_VALUE = 6;
    int TEN_VALUE = 10;
    int TWENTY_ONE_VALUE = 21;
}
