package com.didi.nav.sdk.driver.xorder;

import com.didi.map.setting.sdk.service.XOrderService;

/**
 * The driver navigation kit's service for extra orders taken while navigating, listed under
 * XOrderService by the service registry.
 */
public class XOrderServiceImpl implements XOrderService {
}
