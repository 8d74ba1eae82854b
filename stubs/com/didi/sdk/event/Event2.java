/*
 * Stand-in for the maker's event kit (not served by any registry): an event that a store posts to
 * its listeners. The callers pass it on and read nothing from it.
 */
package com.didi.sdk.event;

public class Event2 {
}
