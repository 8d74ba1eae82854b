package com.didi.navi.outer.navigation;

/** The navigation kit's button view type; nothing draws it. */
public class BtnView {
}
