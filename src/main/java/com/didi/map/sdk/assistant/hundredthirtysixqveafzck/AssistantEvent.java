/*
 * An empty class with no fields or methods, carrying no data.
 */
package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

public class AssistantEvent {
}
