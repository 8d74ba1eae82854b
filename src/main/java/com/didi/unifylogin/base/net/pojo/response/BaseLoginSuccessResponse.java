/*
 * Sign-in kit: the server's answer to a successful sign-in.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class BaseLoginSuccessResponse extends BaseResponse {
    public String ticket;
    public long uid;
    /** The driver's id. */
    public long pid;
    public String cell;
    public int countryId;
    public int role;
}
