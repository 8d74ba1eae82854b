package com.didi.greatwall.frame.component.handler;

/**
 * The handler for components of no other kind, listed under ComponentHandler by the service
 * registry.
 */
public class DefaultComponentHandler implements ComponentHandler {
}
