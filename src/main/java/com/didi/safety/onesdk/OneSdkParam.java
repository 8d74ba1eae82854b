/*
 * The collection kit's session parameters: what a
 * collection is started with, set through the builder the app calls. Each built session gets an
 * id of its own, which its reports and watermarks carry.
 */
package com.didi.safety.onesdk;

import java.util.List;
import java.util.UUID;

public class OneSdkParam {

    public String oneId;
    public String token;
    public int bizCode;
    public BIZ_TYPE bizType;
    public List<String> cardArray;
    public String keeperId;
    public String greatId;
    public String cameraPermissionDesc;
    public String env;
    public String host;
    public String tag;
    public String locale;
    public double lat;
    public double lng;

    public static class Builder {

        private final OneSdkParam param = new OneSdkParam();

        public Builder setToken(String token) {
            param.token = token;
            return this;
        }

        public Builder setBizCode(int bizCode) {
            param.bizCode = bizCode;
            return this;
        }

        public Builder setBizType(BIZ_TYPE bizType) {
            param.bizType = bizType;
            return this;
        }

        public Builder setCardArray(List<String> cardArray) {
            param.cardArray = cardArray;
            return this;
        }

        public Builder setKeeperId(String keeperId) {
            param.keeperId = keeperId;
            return this;
        }

        public Builder setGreatId(String greatId) {
            param.greatId = greatId;
            return this;
        }

        public Builder setCameraPermissionDesc(String desc) {
            param.cameraPermissionDesc = desc;
            return this;
        }

        public Builder setEnv(String env) {
            param.env = env;
            return this;
        }

        public Builder setHost(String host) {
            param.host = host;
            return this;
        }

        public Builder setTag(String tag) {
            param.tag = tag;
            return this;
        }

        public OneSdkParam build() {
            param.oneId = UUID.randomUUID().toString();
            return param;
        }
    }
}
