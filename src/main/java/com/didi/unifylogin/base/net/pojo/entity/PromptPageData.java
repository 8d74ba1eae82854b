/*
 * Sign-in kit: what the server gives a prompt page to
 * show: its titles, the lines of its description and its button's text.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.util.List;

public class PromptPageData {
    private String title;
    private String subTitle;
    private String subSecondTitle;
    private List<String> descList;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubSecondTitle() {
        return subSecondTitle;
    }

    public List<String> getDescList() {
        return descList;
    }

    public String getButtonText() {
        return buttonText;
    }
}
