/*
 * Int codes for a card's mode; the station card picks its layout by NORMAL (0) or ALTERNATE (2).
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardModes {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALTERNATE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}

}
