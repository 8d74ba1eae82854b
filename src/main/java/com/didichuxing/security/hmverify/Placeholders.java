/*
 * Declares three shared public string constants under generic names.
 */
package com.didichuxing.security.hmverify;

public class Placeholders {

    public static final String VALUE_A = "";

    public static final String VALUE_B = "";

    public static final String VALUE_C = "";
}
