/*
 * Contract that decides whether one value of type T is accepted.
 */
package com.didi.aoe.biz.common.hundredthirtysixqveafzck;

public interface Filter<T> {
    boolean accept(T value);
}
