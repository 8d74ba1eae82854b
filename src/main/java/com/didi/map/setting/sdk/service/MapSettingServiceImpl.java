package com.didi.map.setting.sdk.service;

import com.weltetor.common.service.api.MapSettingService;

/**
 * The map settings kit's service, which the service registry registers under the app's map setting
 * service contract. No file calls a member of it.
 */
public class MapSettingServiceImpl implements MapSettingService {
}
