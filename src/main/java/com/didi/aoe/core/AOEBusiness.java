package com.didi.aoe.core;

import android.content.Context;

import com.didi.aoe.vision.VisionOptions;

import java.util.List;
import java.util.Map;

/**
 * One recognition business: loads its models, then turns each input into a result.
 */
public interface AOEBusiness {
    boolean init(Context context, List options);

    Object preProcess(Object input) throws AoeException;

    Object process(Object input, VisionOptions options) throws AoeRemoteException;

    Object postProcess(Object output) throws AoeException;

    void release() throws AoeRemoteException;

    Map<String, String> getConfig() throws AoeException;

    void setConfig(Map configMap);
}
