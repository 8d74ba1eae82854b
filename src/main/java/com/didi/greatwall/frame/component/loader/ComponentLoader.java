package com.didi.greatwall.frame.component.loader;

/**
 * Loads one kind of verification-flow component. The service registry lists the native and the web
 * loader; nothing asks a loader anything yet, so the contract carries no member.
 */
public interface ComponentLoader {
}
