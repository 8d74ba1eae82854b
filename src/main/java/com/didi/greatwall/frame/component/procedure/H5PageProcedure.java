/*
 * Registers the H5 page procedure under H5_PAGE_PROCEDURE, which is also its type, with short name
 * h5. Results are reported under code 13 and failures under the shared code -2.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * H5 页面
 */
@ServiceProvider(value = Procedure.class, alias = "H5_PAGE_PROCEDURE")
public class H5PageProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getType() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getName() {
        return "h5";
    }

    @Override
    protected String getFailureCode() {
        return "-2";
    }

    @Override
    protected String getResultCode() {
        return "13";
    }
}
