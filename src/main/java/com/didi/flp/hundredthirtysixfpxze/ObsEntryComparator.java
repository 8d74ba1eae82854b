/*
 * Orders Map.Entry<Long, Float> objects by ascending Float value using Float.compareTo, ignoring
 * keys, so NaN sorts after every number and -0.0 before 0.0.
 */
package com.didi.flp.hundredthirtysixfpxze;

import java.util.Comparator;
import java.util.Map;

public class ObsEntryComparator implements Comparator {


    @Override
    public int compare(Object o1, Object o2) {
        Map.Entry<Long,Float> obs1 = (Map.Entry<Long, Float>) o1;
        Map.Entry<Long,Float> obs2 = (Map.Entry<Long, Float>) o2;
        return compareEntries(obs1,obs2);
    }

    public int compareEntries(Map.Entry<Long,Float> obs1,Map.Entry<Long,Float> obs2){
        return (obs1.getValue()).compareTo(obs2.getValue());
    }
}
