package com.kf.universal.base.param.provider;

import android.content.Context;

import java.util.HashMap;

/**
 * 参数提供者
 */
public interface ParamProvider {
    /**
     * 获取公共参数
     * @param context   context
     * @return  公共参数
     */
    HashMap<String, Object> getParams(Context context);

    /**
     * 获取token
     * @param context   context
     * @return  token
     */
    String getToken(Context context);
}
