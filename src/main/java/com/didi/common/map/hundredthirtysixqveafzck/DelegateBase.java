package com.didi.common.map.hundredthirtysixqveafzck;

/**
 * Common marker interface for map delegates.
 */
public interface DelegateBase {
}
