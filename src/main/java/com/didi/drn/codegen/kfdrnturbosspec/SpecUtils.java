/*
 * Holder with no members; the private constructor prevents instances.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

public final class SpecUtils {

    private SpecUtils(){}
}
