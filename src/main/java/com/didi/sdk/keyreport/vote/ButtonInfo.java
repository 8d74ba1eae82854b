package com.didi.sdk.keyreport.vote;

/** The key-report kit's vote button: its label, kind, picture and the value a tap answers. */
public class ButtonInfo {
    public String title;
    public int type;
    public String picUrl;
    public int value;
}
