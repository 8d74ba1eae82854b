/*
 * Acts as the single process-wide reader: most setters write static SdkConfig fields that reading
 * code later consults. Each serial setter fetches a candidate from a different source, trims it to
 * its last 17 characters where shown, and passes it to applySn, which stores it as
 * SdkConfig.certPath or reports -13004. The readIDCard overloads register the result callback and
 * hand off to CardReadManager or NfcTagReader, whose events return here through
 * CardReaderCallbacks.
 */
package com.veltefen.idocr.e;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.veltefen.idocr.sdk.InitResult;
import com.veltefen.idocr.sdk.util.SdkInit;
import com.veltefen.idocr.sdk.listener.InitCallback;
import com.veltefen.idocr.sdk.log.LogCallback;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.peltelin.driver.util.SystemHookUtil;

import org.json.JSONObject;

public class IdCardReader extends ReaderBase implements InitResult {

    public static IdCardReader instance;

    /**
     * Lazily creates the singleton; the second null check under the class lock keeps two threads
     * that both saw null from building two instances.
     */
    public static IdCardReader getInstance() {
        if (instance == null) {
            synchronized (IdCardReader.class) {
                if (instance == null) {
                    instance = new IdCardReader();
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
        LogUtil.log("release", LogUtil.logFlags);
        // The released flag is set before the NFC session closes; exceptions here are logged, not
        // rethrown.
        try {
            SdkConfig.released = true;
            NfcSession.getInstance().close();
            initResult = null;
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * 获取银联车载SN，失败时返回null
     */
    @Override
    public String getUnionpayVehicleSn() {
        // Stays null when SdkInit.initAndGet() throws, so callers get null on failure.
        String sn = null;
        LogUtil.log("getUnionpay_vehicle_sn",LogUtil.logFlags);
        try {
            // Returned untrimmed, unlike setUnionpayVehicleSn, which cuts the same value to 17
            // characters.
            sn = SdkInit.initAndGet() ;
        }catch (Exception e){
            LogUtil.logException(e);
        }
        return sn;
    }

    @Override
    public void setDataFromSdk(boolean dataFromSdk) {
        LogUtil.log("setGetDataFromSdk",LogUtil.logFlags);
        SdkConfig.cardPresent =dataFromSdk;
    }

    /**
     * 初始化
     *
     * @param veltefenInitParams 初始化参数
     * @param initCallback      回调
     */
    public InitResult init(VeltefenInitParams veltefenInitParams, InitCallback initCallback) {
        LogUtil.log(" init", LogUtil.logFlags);
        // Forwards the five parameter fields to initSdk and returns the static instance, which is
        // this object when reached through getInstance.
        initSdk(veltefenInitParams.getAppId(), veltefenInitParams.getDeviceSn(),
                veltefenInitParams.getSeed(), veltefenInitParams.getKey(), veltefenInitParams.getServer(),
                initCallback);
        return instance;
    }

    /**
     * 通过自行实现的方法获取设备唯一标识
     *
     * @param snSource 设备唯一标识来源
     */
    @Override
    public String setZkSn(SnSource snSource) {
        LogUtil.log("setZKSn",LogUtil.logFlags);
        // A missing source and a throwing getSn are handled alike: -13004, certPath cleared, empty
        // string returned. The base SnSource.getSn always throws, so only an override can succeed.
        if (snSource == null) {
            notifyInitError(-13004);
            SdkConfig.certPath = null;
            return "";
        }
        String sn;
        try {
            sn = snSource.getSn();
        } catch (Exception e) {
            notifyInitError(-13004);
            SdkConfig.certPath = null;
            return "";
        }
        // 成功取得标识后设置并返回
        applySn(sn);
        return sn;
    }

    /**
     * 设置银联设备唯一标识
     *
     * @param context 应用上下文，失败时回调错误码-13004
     */
    @Override
    public void setUnionpaySn(Context context) {
        LogUtil.log("setUnionpaySn",LogUtil.logFlags);
        try {
            String sn =PayServiceHolder.getBaseSysInfo(context) ;
            // A parse failure or a missing "SN" key throws JSONException and reaches the catch
            // below.
            JSONObject object =new JSONObject(sn) ;
            sn = object.getString("SN");
            // Keeps the last 17 characters: a 20-character serial loses its first 3, so applySn's
            // limit passes.
            if (!TextUtils.isEmpty(sn)&&sn.length()>17){
                sn= sn.substring(sn.length()-17) ;
            }
            applySn(sn) ;
        } catch (Exception e) {
            notifyInitError(-13004);
            SdkConfig.certPath = null;
        }
    }

    /**
     * 设置设备唯一标识，失败时回调错误码-13004
     */
    @Override
    public void setDeviceSn(Context context, int type) {
        LogUtil.log("setDeviceSn",LogUtil.logFlags);
        try {
            String sn = SnProvider.getInstance().getSn();
            if (!TextUtils.isEmpty(sn)&&sn.length()>17){
                sn= sn.substring(sn.length()-17) ;
            }
            applySn(sn);
        } catch (Exception e) {
            notifyInitError(-13004);
            SdkConfig.certPath = null;
        }
    }

    @Override
    public boolean checkDeviceType(int baudRate) {
        LogUtil.log("setDeviceType:" + baudRate,LogUtil.logFlags);
        // The argument goes into lastErrorCode and certPath is cleared before any check, so a
        // serial applied earlier is dropped even when this returns true.
        SdkConfig.lastErrorCode = baudRate;
        SdkConfig.certPath = null;
        // -1 passes outright; for 1 the value must be non-empty, contain no lowercase "unknown"
        // and not equal it in any letter case; values other than -1, 0 and 1 return false.
        if (baudRate == -1) {
            return true;
        }
        if (baudRate == 1) {
            String value = NullValues.secondValue();
            if (!TextUtils.isEmpty(value) && !value.contains("unknown") && !value.toUpperCase().equals("UNKNOWN")) {
                return true;
            }
        } else if (baudRate == 0) {
            if (SdkConfig.appContext == null) {
                return false;
            }
            TelephonyManager tm = (TelephonyManager) SystemHookUtil.getSystemService(SdkConfig.appContext, Context.TELEPHONY_SERVICE);
            String imei = "";
            try {
                if (tm != null) {
                    imei = "";
                }
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(imei)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDebugMode(boolean valid) {
        SdkConfig.codeValid = valid;
    }

    /**
     * 设置获取sdk日志的回调
     *
     * @param callback {@link LogCallback } 日志回调
     */
    @Override
    public void setLogCallback(LogCallback callback) {
        LogUtil.log("getEidLog",LogUtil.logFlags);

        // File logging is switched on even for a null callback, which replaces any earlier one.
        LogUtil.flagLog2File = true;
        LogUtil.sdkLogger = callback;
    }

    /**
     * 开始读身份证
     * @param typedReadCallback 交给读证分发的回调
     * @param readCallback  {@link ReadResultCallback } 读证回调
     *
     */
    @Override
    public void readIDCard(ReadResultCallback typedReadCallback, ReadResultCallback readCallback) {
        LogUtil.log("readIDCard--type",LogUtil.logFlags);
        // A null result callback fails at once with -13008 via onReadFailure, the path
        // CardReaderCallbacks.onFailed also uses.
        if (readCallback == null) {
            onReadFailure(-13008);
            return;
        }
        // A read still running keeps its callbacks, as in CardReadManager.readCard.
        if (SdkConfig.busy) {
            return;
        }
        setReadCallback(readCallback);
        CardReadManager.getInstance().readCard(1, typedReadCallback);
    }

    /**
     * 从intent中取出NFC标签读证
     */
    @Override
    public void readIDCard(Intent intent, ReadResultCallback readCallback) {
        LogUtil.log("readIDCard--type--intent",LogUtil.logFlags);
        Tag tag =intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)  ;
        readIDCard(tag,readCallback);
    }
    /**
     * 读证接口
     * @param tag 标签
     * @param readCallback 读证回调
     */
    @Override
    public void readIDCard(Tag tag, ReadResultCallback readCallback) {
        LogUtil.log("readIDCard--type--tag",LogUtil.logFlags);
        //不能小于500ms
        if (SdkConfig.lastReadTime != 0 && System.currentTimeMillis() - SdkConfig.lastReadTime < 500) {
            return;
        }
        if (readCallback == null) {
            onReadFailure(-13008);
            return;
        }
        setReadCallback(readCallback);
        // Unlike the callback-only overload, no SdkConfig.busy check is made before the tag goes
        // to NfcTagReader.
        NfcTagReader.getInstance().readCard(null, tag);
    }

    @Override
    public void setFrameSize(boolean value) {
        if (value) {
            SdkConfig.frameSize = 18;
        } else {
            SdkConfig.frameSize = 8;
        }
    }

    @Override
    public void setReadCount(int value) {
        LogUtil.log("setReadCount--count",LogUtil.logFlags);
        // Negative counts are ignored and keep the previous value; zero is accepted.
        if(value>=0) SdkConfig.readCount =value;
    }


    /**
     * @param value 分包长度，须在20到250之间，否则设为128
     */
    @Override
    public void setReadLength(int value) {
        LogUtil.log("setReadLength--length", LogUtil.logFlags);
        // Bounds are inclusive: 20 and 250 are kept, while 19 or 251 store 128 and report -13009
        // rather than clamping to the nearest bound.
        if (value < 20 || value > 250) {
            //错误调整分包值 为128
            SdkConfig.bufferSize = 128;
            notifyInitError(-13009);
            return;
        }
        SdkConfig.bufferSize = value;
    }



    /**
     * @param value 是否读头像
     */
    @Override
    public void setReadPicture(boolean value) {
        LogUtil.log("setReadPicture",LogUtil.logFlags);
        SdkConfig.sdkEnabled =value;
    }

    //设置设备SN
    public final void applySn(String sn){
        LogUtil.log("setDeviceSn"+sn,LogUtil.errorTag);
        // Null, empty or over-17-character serials report -13004 and clear certPath; a valid one
        // becomes certPath and resets lastErrorCode to 0, replacing what checkDeviceType stored.
        if (TextUtils.isEmpty(sn) || sn.length() > 17) {
            notifyInitError(-13004);
            SdkConfig.certPath = null;
            return;
        }
        SdkConfig.certPath = sn;
        SdkConfig.lastErrorCode = 0;
    }

    /**
     * 设置银联车载SN
     */
    @Override
    public void setUnionpayVehicleSn(){
        LogUtil.log("setUnionpay_vehicle_sn",LogUtil.logFlags);
        try {
            // Same source as getUnionpayVehicleSn, here trimmed to 17 characters and validated by
            // applySn; a throw reports -13004.
            String sn = SdkInit.initAndGet() ;
            if (!TextUtils.isEmpty(sn)&&sn.length()>17){
                sn= sn.substring(sn.length()-17) ;
            }
            applySn(sn) ;
        }catch (Exception e){
            notifyInitError(-13004);
            SdkConfig.certPath = null;
        }
    }

}
