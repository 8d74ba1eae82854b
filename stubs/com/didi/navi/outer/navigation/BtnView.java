package com.didi.navi.outer.navigation;

/** Stand-in for the navigation engine's button view type (a renderer, not rebuilt); nothing draws it. */
public class BtnView {
}
