package com.didi.navi.outer.navigation;

/** The navigation kit's map padding data that a navigation event hands on; no file reads a member of it. */
public class LAYOUT_ID {
}
