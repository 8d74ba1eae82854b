/*
 * Plain stand-in for the native navigation engine's generated binding: a toggle the engine reads.
 */
package com.didi.hawiinav.swig;

/** A remote toggle as the engine reads it: on or off, and its experiment. */
public class ApolloToggle {
    public boolean allow() {
        return false;
    }

    public ApolloExperiment getExperiment() {
        return null;
    }
}
