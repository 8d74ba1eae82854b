/*
 * Sign-in kit: an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class CodeMtResponse extends BaseResponse {
    /** How the code went out (0 SMS, 1 voice call, 2 email). */
    public int code_type;
    public boolean voiceSupport;
    /** The server's word on where the code went, if any. */
    public String prompt;
}
