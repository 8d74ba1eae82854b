package com.didi.unifylogin.utils.menu;

/** One choice of a page's "other ways" menu: its code (what picking it does) and its text. */
public class MenuItem {
    public final int code;
    public final String text;

    public MenuItem(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
