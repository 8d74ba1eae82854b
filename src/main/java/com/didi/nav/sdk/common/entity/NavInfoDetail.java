package com.didi.nav.sdk.common.entity;

/** The navigation's information as the page shows it. */
public class NavInfoDetail {
}
