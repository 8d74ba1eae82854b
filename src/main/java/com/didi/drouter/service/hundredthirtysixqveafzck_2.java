/*
 * Empty interface declaring no methods, so implementing it adds no behavior.
 */
package com.didi.drouter.service;

public interface hundredthirtysixqveafzck_2 {
}
