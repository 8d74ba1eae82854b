package com.didi.navi.outer.navigation;

/** The notice shown in the navigation's guidance panel. */
public class noticeLayout {
}
