/*
 * Sign-in kit: an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class RefreshTicketResponse extends BaseResponse {
}
