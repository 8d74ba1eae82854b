package com.didi.map.sdk.assistant.hundredthirtysixqveafzck;

/**
 * Empty configuration type with no fields.
 */
public class AssistantConfig {
}
