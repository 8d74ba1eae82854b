/*
 * Registers the native page procedure under NATIVE_PAGE_PROCEDURE, which is also its type, with
 * short name native. Results are reported under code 14 and failures under the shared code -2.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 原生页面
 */
@ServiceProvider(value = Procedure.class, alias = "NATIVE_PAGE_PROCEDURE")
public class NativePageProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getType() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getName() {
        return "native";
    }

    @Override
    protected String getFailureCode() {
        return "-2";
    }

    @Override
    protected String getResultCode() {
        return "14";
    }
}
