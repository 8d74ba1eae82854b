/*
 * The verification-flow kit's server answers: the
 * result of a procedure and the parameters its SDK is started with.
 */
package com.didi.greatwall.frame.http.data;

public class ProcedureResult {

    public ProcedureParam procedureParam;

    public static class ProcedureParam {

        public int bizCode;

        public String sessionId;

        public String cardArray;
    }
}
