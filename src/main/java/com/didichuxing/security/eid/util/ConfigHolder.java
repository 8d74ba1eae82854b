/*
 * Holds one process-wide mutable string in a public static field that any code can read or
 * replace.
 */
package com.didichuxing.security.eid.util;

public class ConfigHolder {
    public static String value = "";
}
