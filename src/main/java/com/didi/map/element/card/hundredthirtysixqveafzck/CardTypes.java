/*
 * String keys for the two card kinds; CardManager uses them as map keys and switch labels, so they
 * must stay distinct.
 */
package com.didi.map.element.card.hundredthirtysixqveafzck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardTypes {

    public static final String STATION_ENTRANCE_TYPE = "station_entrance_type";
    public static final String DEPARTURE_REC_TYPE = "departure_rec_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

}
