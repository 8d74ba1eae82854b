/*
 * Plain stand-in for the common service kit's provider (outside code), as the app's service
 * registry lists it.
 */
package com.weltetor.common.service.api.impl;

import com.weltetor.common.service.api.CommonService;

public class CommonServiceImpl implements CommonService {
}
