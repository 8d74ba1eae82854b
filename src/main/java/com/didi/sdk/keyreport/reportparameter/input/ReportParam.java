package com.didi.sdk.keyreport.reportparameter.input;

/** The key-report kit's free report values A to M, which the host hands in when it opens a report. */
public interface ReportParam {
    String getParamA();

    String getParamB();

    String getParamC();

    String getParamD();

    String getParamE();

    String getParamF();

    String getParamG();

    String getParamH();

    String getParamI();

    String getParamJ();

    String getParamK();

    String getParamL();

    String getParamM();
}
