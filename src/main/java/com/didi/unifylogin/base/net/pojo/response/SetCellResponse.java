/*
 * Sign-in kit: an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SetCellResponse extends BaseResponse {
    /** The server's word for the step it asks for next (a number held by another account, a refused change). */
    public String prompt;
    /** The text of a refusal the holder may answer by changing the number. */
    public String text;
    /** A face check the server asks for: its session and token. */
    public String sessionId;
    public String accessToken;
}
