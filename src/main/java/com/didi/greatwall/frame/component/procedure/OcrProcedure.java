/*
 * Registers the OCR procedure under OCR_SDK_PROCEDURE, which is also its type, with short name
 * ocr. Results are reported under code 11 and failures under its own code 12, unlike the page
 * procedures.
 */
package com.didi.greatwall.frame.component.procedure;


import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * OCR 识别
 */
@ServiceProvider(value = Procedure.class, alias = "OCR_SDK_PROCEDURE")
public class OcrProcedure extends AbstractProcedure {
    @Override
    public String getProcedureName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getType() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getName() {
        return "ocr";
    }

    @Override
    protected String getFailureCode() {
        return "12";
    }

    @Override
    protected String getResultCode() {
        return "11";
    }
}
