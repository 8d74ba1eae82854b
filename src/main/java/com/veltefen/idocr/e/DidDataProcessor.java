/*
 * Decrypts a hex business reply with the JNI SM4 call, stores the re-encrypted plaintext through
 * DeviceIdHolder, and writes parts of the plaintext into the shared SdkConfig fields userAgent and
 * reqId. Input that fails the emptiness, length or prefix checks is returned unchanged. Otherwise
 * the result is its first 8 characters or "000000".
 */
package com.veltefen.idocr.e;

import android.text.TextUtils;

import com.veltefen.jni.EIDReadCardJNI;

/**
 * 处理DID认证第一条业务数据的返回
 */
public class DidDataProcessor {

    public static DidDataProcessor instance;

    /**
     * Lazily creates the shared instance, checking again inside the class lock so a thread that
     * waited on the lock does not create a second one.
     */
    public static DidDataProcessor getInstance() {
        if (instance == null) {
            synchronized (DidDataProcessor.class) {
                if (instance == null) {
                    instance = new DidDataProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * 解密返回数据，更新user-agent与请求ID，并保存重新加密后的数据；
     * 长度或前缀不符合时原样返回
     *
     * @param didFirstData
     * @return 长度为40时返回前8位，否则返回 000000
     */
    public String splitDidFirstData(String didFirstData) {
        LogUtil.log("业务数据返回" + didFirstData, LogUtil.logFlags);
        String resultData;
        if(TextUtils.isEmpty(didFirstData)){
            return didFirstData;
        }
        // Only 38- and 40-character replies are processed; the 40-character form carries two extra
        // leading characters that are skipped through start.
        if(!(didFirstData.length()==38||didFirstData.length()==40)){
            return didFirstData;
        }
        if(!(didFirstData.startsWith("000000")||didFirstData.startsWith("F"))){
            return didFirstData;
        }
        // Either way the ciphertext is 32 characters: for length 40 it starts at index 2 + 6 = 8,
        // and for length 38 it starts at index 6.
        int start = 0;
        if (didFirstData.length() == 40) {
            start = 2;
        }

        LogUtil.log("    splitDIDFirstData 第一条业务数据返回处理  走did  " + didFirstData, LogUtil.logFlags);
        // dataLength only bounds the slice written to the log below.
        int dataLength = 31;
        LogUtil.log("    splitDIDFirstData 第一条业务数据返回处理  走did 截取  " + didFirstData.substring(start + 6), LogUtil.logFlags);
        LogUtil.log("    splitDIDFirstData 第一条业务数据返回处理  走did  " + didFirstData.substring(start + 6, start + dataLength), LogUtil.logFlags);

        String jiem = EIDReadCardJNI.getInstance().SM4DecryptJNI(didFirstData.substring(start + 6), 0);
        resultData = HexUtil.hexToString(jiem);
        LogUtil.log("    splitDIDFirstData 第一条业务数据返回处理  走did  解密  长度 " + (resultData == null ? 0 : resultData.length()), LogUtil.logFlags);

        String   enc = EIDReadCardJNI.getInstance().encryptJNI(resultData, 3, SdkConfig.attemptCount);
        LogUtil.log("    splitDIDFirstData 第一条业务数据返回处理  走did  解密后  在SM4加密  " + enc, LogUtil.logFlags);

        // Assumes the decrypted text has at least 17 characters, or substring throws.
        SdkConfig.userAgent = resultData.substring(0, 17);
        if (TextUtils.isEmpty(SdkConfig.certPath)) {
            // Keeps reqId up to getEffectiveFrameSize() and swaps the tail for the user agent;
            // replace() changes every occurrence of that tail text.
            String substring = SdkConfig.reqId.substring(SdkConfig.getEffectiveFrameSize());
            SdkConfig.reqId = SdkConfig.reqId.replace(substring, SdkConfig.userAgent);
        }

        LogUtil.log("    splitDIDFirstData mreqid  " + SdkConfig.reqId, LogUtil.logFlags);

        // A failure to store is only logged, so the caller still gets its return value.
        try {
            DeviceIdHolder.storeDeviceId(enc);
        } catch (Exception e) {
            LogUtil.log("splitDIDFirstData Exception" + e.getMessage(), LogUtil.logFlags);
        }

        // For example, a 40-character reply starting "12000000" returns "12000000", and any
        // 38-character reply returns "000000".
        if (didFirstData.length() == 40) {
            return didFirstData.substring(0, 8);
        } else {
            return "000000";
        }
    }


}
