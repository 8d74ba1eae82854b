/*
 * Sign-in kit: one line of a step's explanation that the
 * server sends: its tag (the line's heading) and its message.
 */
package com.didi.unifylogin.base.net.pojo.entity;

public class PromptContent {
    private String tag;
    private String msg;

    public String getTag() {
        return tag;
    }

    public PromptContent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public PromptContent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
