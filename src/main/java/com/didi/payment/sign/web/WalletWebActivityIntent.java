package com.didi.payment.sign.web;

import com.didi.commoninterfacelib.web.AbsPlatformWebPageProxy;

/**
 * The wallet's web page intent, listed under AbsPlatformWebPageProxy by the service registry.
 */
public class WalletWebActivityIntent extends AbsPlatformWebPageProxy {
}
