package com.didi.common.navigation.data;

/** The order the navigation runs for, under the wrapper's name. */
public class OrderInfo extends noticeLayout {
}
