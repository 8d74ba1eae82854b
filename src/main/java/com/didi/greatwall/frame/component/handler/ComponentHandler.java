package com.didi.greatwall.frame.component.handler;

/**
 * Handles one kind of verification-flow component. The service registry lists the default, native,
 * web and procedure handlers, in that order; nothing asks a handler anything yet, so the contract
 * carries no member.
 */
public interface ComponentHandler {
}
