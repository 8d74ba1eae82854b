/*
 * Registers the end-flow procedure under END_FLOW_PROCEDURE, which is also its type. Results are
 * reported under code 15, while failures share code -2 with the H5, native and custom procedures.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 终止
 */
@ServiceProvider(value = Procedure.class, alias = "END_FLOW_PROCEDURE")
public class EndFlowProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getType() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getName() {
        return "endFlow";
    }

    @Override
    protected String getFailureCode() {
        return "-2";
    }

    @Override
    protected String getResultCode() {
        return "15";
    }
}
