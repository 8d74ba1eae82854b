package com.didi.greatwall.frame.component.handler;

/**
 * The handler for procedure components, listed under ComponentHandler by the service registry.
 */
public class ProcedureComponentHandler implements ComponentHandler {
}
