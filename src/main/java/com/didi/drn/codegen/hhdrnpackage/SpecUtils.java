/*
 * Holder with no members; the private constructor prevents instances.
 */
package com.didi.drn.codegen.hhdrnpackage;

public final class SpecUtils {

    private SpecUtils(){}
}
