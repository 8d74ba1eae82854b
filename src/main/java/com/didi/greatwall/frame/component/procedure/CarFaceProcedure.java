/*
 * Registers the car-face procedure under alias CARFACE_SDK_PROCEDURE, which is also its procedure
 * name and type. Its results are reported under code 5 and its failures under code 6.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 车脸
 */
@ServiceProvider(value = Procedure.class, alias = "CARFACE_SDK_PROCEDURE")
public class CarFaceProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getType() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getName() {
        return "carFace";
    }

    @Override
    protected String getFailureCode() {
        return "6";
    }

    @Override
    protected String getResultCode() {
        return "5";
    }
}
