package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * A dialog step. Its report codes follow its siblings': the shared failure code "-2", and a result
 * code of its own (none of 5 to 15, which the other procedures take).
 */
@ServiceProvider(value = Procedure.class, alias = "DIALOG_PROCEDURE")
public class DialogProcedure extends AbstractProcedure {
    /**
     * The registration name equals the ServiceProvider alias, so a lookup by alias and
     * getProcedureName agree.
     */
    @Override
    public String getProcedureName() {
        return "DIALOG_PROCEDURE";
    }

    @Override
    public String getType() {
        return "DIALOG_PROCEDURE";
    }

    @Override
    public String getName() {
        return "dialog";
    }

    @Override
    protected String getFailureCode() {
        return "-2";
    }

    @Override
    protected String getResultCode() {
        return "3";
    }
}
