/*
 * An empty public class with no state or behavior of its own.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class EmptyMarker1 {

}
