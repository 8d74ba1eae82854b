/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the answer to an account deletion request.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class DeleteAccountResponse extends BaseResponse {
    public List<DeleteContent> contents;

    public static class DeleteContent {
        public String title;
        public String content;
    }
}
