/*
 * Registers the door-god procedure under DOORGOD_SDK_PROCEDURE, but its type is the shorter
 * DOORGOD, so type and registered name differ. Results are reported under code 9 and failures
 * under code 10.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 门神
 */
@ServiceProvider(value = Procedure.class, alias = "DOORGOD_SDK_PROCEDURE")
public class DoorGodProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getType() {
        return "DOORGOD";
    }

    @Override
    public String getName() {
        return "doorGod";
    }

    @Override
    protected String getFailureCode() {
        return "10";
    }

    @Override
    protected String getResultCode() {
        return "9";
    }
}
