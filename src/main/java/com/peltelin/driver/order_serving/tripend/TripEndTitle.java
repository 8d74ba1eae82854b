/*
 * A source-only annotation that holds the three title-type constants and marks int parameters such
 * as getTitle's type.
 */
package com.peltelin.driver.order_serving.tripend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TripEndTitle {
    int TITLE_DETAIL = 1;
    int TITLE_END = 2;
    int TITLE_CANCELED = 3;
}
