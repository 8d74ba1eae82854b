package com.didi.greatwall.frame.component.handler;

/**
 * The handler for web page components, listed under ComponentHandler by the service registry.
 */
public class WebComponentHandler implements ComponentHandler {
}
