package com.kf.universal.base.param.provider;

import java.util.HashMap;

/**
 * 获取公共参数
 */
public interface StringParamProvider {
    /**
     * 获取公参
     * @return  公参
     */
    HashMap<String,String> getParams();
}
