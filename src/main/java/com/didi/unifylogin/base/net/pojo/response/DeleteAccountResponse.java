/*
 * Sign-in kit: the answer to an account deletion request:
 * the page's title and subtitle, and what deleting means (delete_contents), or why it is refused (contents).
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class DeleteAccountResponse extends BaseResponse {
    public String title;
    public String subtitle;
    public List<DeleteContent> delete_contents;
    public List<DeleteContent> contents;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<DeleteContent> getDeleteContents() {
        return delete_contents;
    }

    public List<DeleteContent> getContents() {
        return contents;
    }

    public static class DeleteContent {
        public String title;
        public String content;

        public DeleteContent setContent(String content) {
            this.content = content;
            return this;
        }
    }
}
