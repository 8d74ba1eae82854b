/*
 * The ID card reader kit's reader contract, which init hands back.
 */
package com.veltefen.idocr.sdk;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import com.veltefen.idocr.e.SnSource;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.veltefen.idocr.sdk.log.LogCallback;

public interface InitResult {
    void release();

    String getUnionpayVehicleSn();

    void setDataFromSdk(boolean dataFromSdk);

    String setZkSn(SnSource snSource);

    void setUnionpaySn(Context context);

    void setDeviceSn(Context context, int type);

    boolean checkDeviceType(int type);

    void setDebugMode(boolean valid);

    void setLogCallback(LogCallback callback);

    void readIDCard(ReadResultCallback typedCallback, ReadResultCallback readCallback);

    void readIDCard(Intent intent, ReadResultCallback readCallback);

    void readIDCard(Tag tag, ReadResultCallback readCallback);

    void setFrameSize(boolean value);

    void setReadCount(int value);

    void setReadLength(int value);

    void setReadPicture(boolean value);

    void setUnionpayVehicleSn();
}
