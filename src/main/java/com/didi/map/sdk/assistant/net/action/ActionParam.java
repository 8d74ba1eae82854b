package com.didi.map.sdk.assistant.net.action;

import com.didi.map.sdk.assistant.net.CommonParam;

/** A request for the action that fits what the driver said: the text, its recognition and the page's places. */
public class ActionParam extends CommonParam {
    public String rawText;
    public String nlpRes;
    public String pageProperty;
}
