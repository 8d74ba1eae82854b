package com.veltefen.idocr.e;

/**
 * Makers the reader tells apart in the request id: each has an eight-bit code (binary text),
 * so its hex form takes two digits. Manufacturer names are upper case, as Build.MANUFACTURER is
 * compared after upper-casing.
 */
public enum DeviceVendor {
    HZRPOS, WANGPOS, SHENGTENGPOS, LIANDIPOS, SUNMI, SAMSUNG, VIVO, HUAWEI, ZTE, OPPO, LG, HTC,
    Coolpad, CMCC, HUIYINGPOS, XIAOMI, MEIZU, Other;

    public String getManufacturer() {
        return name().toUpperCase();
    }

    public String getCode() {
        return Integer.toBinaryString(this == Other ? 0xFF : 0x10 + ordinal());
    }
}
