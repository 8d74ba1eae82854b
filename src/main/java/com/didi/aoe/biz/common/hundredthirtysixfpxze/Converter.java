/*
 * Contract that turns a value of type T into a P.
 */
package com.didi.aoe.biz.common.hundredthirtysixfpxze;

public interface Converter<T, P> {

    P convert(T origin);
}
