package com.didi.greatwall.frame.component.procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

/**
 * 流程
 */
public interface Procedure {
    /**
     * procedure 类型
     */
    String getType();

    /**
     * procedure 名字
     */
    String getName();

    /**
     * procedure 注册名
     */
    String getProcedureName();

    /**
     * 上报结果
     *
     * @param result
     */
    void reportResult(ProcedureResult result);

    /**
     * 上报失败
     *
     * @param errCode
     * @param result
     */
    void reportFailure(int errCode, JSONObject result);
}
