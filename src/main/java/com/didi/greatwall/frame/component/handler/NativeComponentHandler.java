package com.didi.greatwall.frame.component.handler;

/**
 * The handler for native page components, listed under ComponentHandler by the service registry.
 */
public class NativeComponentHandler implements ComponentHandler {
}
