/*
 * Stand-in for the maker's store registry kit: the provider of the names of the stores that the kit
 * manages.
 */
package com.didi.sdk.registry;

public interface NameProvider {
    String[] getNames();
}
