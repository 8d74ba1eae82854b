/*
 * Registers the face procedure under FACE_SDK_PROCEDURE. Its type FACE is the alias under which
 * FaceParamConverter is registered. Results are reported under code 7 and failures under code 8.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * 人脸
 */
@ServiceProvider(value = Procedure.class, alias = "FACE_SDK_PROCEDURE")
public class FaceProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getType() {
        return "FACE";
    }

    @Override
    public String getName() {
        return "face";
    }

    @Override
    protected String getFailureCode() {
        return "8";
    }


    @Override
    protected String getResultCode() {
        return "7";
    }
}
