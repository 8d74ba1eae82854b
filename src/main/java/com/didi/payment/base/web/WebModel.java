package com.didi.payment.base.web;

import android.app.Activity;

/** A web page for the pay kits to open: its address, and the page it opens over (if any). */
public class WebModel {
    public Activity activity;
    public String url;
}
