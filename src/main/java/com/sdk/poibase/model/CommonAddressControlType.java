package com.sdk.poibase.model;

/**
 * Whether the address page shows the home/company (common address) area.
 */
public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW,
    HIDE_COMMON_ADDRESS_VIEW
}
