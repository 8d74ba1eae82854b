package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The flow's start. Its report codes follow its siblings': the shared failure code "-2", and a
 * result code of its own (none of 5 to 15, which the other procedures take).
 */
@ServiceProvider(value = Procedure.class, alias = "START_FLOW_PROCEDURE")
public class StartFlowProcedure extends AbstractProcedure {
    /**
     * The registration name equals the ServiceProvider alias, so a lookup by alias and
     * getProcedureName agree.
     */
    @Override
    public String getProcedureName() {
        return "START_FLOW_PROCEDURE";
    }

    @Override
    public String getType() {
        return "START_FLOW_PROCEDURE";
    }

    @Override
    public String getName() {
        return "startFlow";
    }

    @Override
    protected String getFailureCode() {
        return "-2";
    }

    @Override
    protected String getResultCode() {
        return "1";
    }
}
