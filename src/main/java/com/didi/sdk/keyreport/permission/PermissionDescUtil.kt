package com.didi.sdk.keyreport.permission

/** The key report's permission description over the page: the map kit's one. */
typealias PermissionDescUtil = com.didi.map.lib.permission.MapPermissionDescUtil
