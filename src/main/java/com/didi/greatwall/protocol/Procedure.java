package com.didi.greatwall.protocol;

/**
 * A step of a verification flow (marked with its name by ProcedureInfo): created with its data and
 * the callback it ends through, then started.
 */
public abstract class Procedure implements Component {

    public abstract void start();
}
