/*
 * Holds one mutable integer status field and has no behavior.
 */
package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

public class AssistantStatus {
    public int status;
}
