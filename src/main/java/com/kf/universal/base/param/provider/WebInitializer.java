package com.kf.universal.base.param.provider;

import com.kf.universal.base.web.WebConfig;

/**
 * 与web通信需要实现的接口
 */
public interface WebInitializer {

    /**
     * 初始化 web
     *
     * @param webConfig web配置
     */
    void init(WebConfig webConfig);
}
