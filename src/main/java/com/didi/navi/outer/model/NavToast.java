package com.didi.navi.outer.model;

/** A text shown along the navigation's progress bar, and its kind. */
public class NavToast {
    public int kind;
    public String text;
}
