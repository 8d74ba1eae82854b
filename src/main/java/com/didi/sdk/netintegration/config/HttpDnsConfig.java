package com.didi.sdk.netintegration.config;

import android.content.Context;

import com.didi.sdk.netintegration.basecore.RecordResult2;

import didihttpdns.model.HttpDnsModel;

/**
 * The app's HTTP DNS settings: who asks, and which hosts the kit resolves.
 */
public interface HttpDnsConfig extends RecordResult2 {

    String getAppName();

    HttpDnsModel getHttpDnsModel();

    int getSdkFlag();

    String getPhone();

    int getVersionCode(Context context);
}
