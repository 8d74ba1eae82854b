/*
 * Declares an empty public class with no fields or methods.
 */
package com.didi.map.sdk.assistant.internal.stub;

public class Placeholder {

}
