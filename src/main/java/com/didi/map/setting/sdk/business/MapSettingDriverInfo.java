/*
 * Holds one driver's identity and session values, written together by set and read back through
 * getters. isInvalid judges whether the record is usable: it needs driverId, and also secondaryId
 * when bizType is 30023.
 */
package com.didi.map.setting.sdk.business;

import android.text.TextUtils;

public class MapSettingDriverInfo {
// ID tài xế
    private String driverId;
// loại nghiệp vụ
    private int bizType;
// token của tài xế
    private String token;
// nếu bizType == 30023, secondaryId cũng là bắt buộc
    private String secondaryId;
    private int businessId;
    private String appVersion;

    /**
     * Overwrites every field in one call without checking any of them, so callers should test
     * isInvalid afterwards.
     */
    public void set(String driverID, int bizType, String token, String secondaryID, int businessId, String appVersion) {
        this.driverId = driverID;
        this.bizType = bizType;
        this.token = token;
        this.secondaryId = secondaryID;
        this.businessId = businessId;
        this.appVersion = appVersion;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getToken() {
        return token;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        // Leaves token and secondaryId out of the printed text.
        return "MapSettingDriverInfo{" +
                "driverID='" + driverId + '\'' +
                ", bizType=" + bizType +
                ", businessID=" + businessId +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Example: bizType 30023 with driverId "d1" and an
     * empty secondaryId gives true, while bizType 1 with driverId "d1" gives false.
     */
    public boolean isInvalid() {
        // bizType 30023 cần cả driverId và secondaryId
        if (bizType == 30023) {
            return TextUtils.isEmpty(driverId) || TextUtils.isEmpty(secondaryId);
        } else {
            return TextUtils.isEmpty(driverId);
        }
    }
}
