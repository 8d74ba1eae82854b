/*
 * Adds three feature keys on top of LogParams; the feature value is stored as a boxed Integer.
 */
package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixfpxze;

/**
 * 用于功能埋点的数据填充.
 */
public class FeatureParams extends LogParams {

    public void setFt(String ft) {
        put("ft", ft);
    }

    public void setFc(String fc) {
        put("fc", fc);
    }

    public void setFeature(int feature) {
        put("feature", feature);
    }

}
