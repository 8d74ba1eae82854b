/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the follow-up actions the server asks for
 * after a sign-in.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class ActionResponse extends BaseResponse {
    public List<Action> actions;

    public static class Action {
        public String name;
        public String url;
    }
}
