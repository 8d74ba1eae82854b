/*
 * Wraps one service message and turns its JSON body into the business type T with Gson. The body
 * can come from a protobuf UnifyReq envelope or from a bare JSONObject. The envelope constructor
 * copies every header field from the request. The JSONObject constructor has no header, so it
 * fills the header with UnifyReq defaults and empty strings. Both constructors let a
 * JsonParseException escape when the body does not fit T.
 */
package com.didi.sdk.business.api.message.model;

import com.didi.sdk.business.api.message.BodyType;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 服务消息模型类
 *
 * @param <T> 具体业务消息体
 */
public final class ServiceMessage<T> {

    /**
     * 日志前缀
     */
    private static final String LOG_PREFIX = "DmcMsg -> ";

    /**
     * 消息id
     */
    public Integer id;

    /**
     * 消息编号
     */
    public String msgId;

    /**
     * 消息类型
     */
    public String msgType;

    /**
     * 业务id
     */
    public Integer businessId;

    /**
     * 过期时间
     */
    public Integer expireTime;

    /**
     * 消息级别
     */
    public String level;

    /**
     * 消息媒体
     */
    public String media;

    /**
     * 消息体
     */
    public T msgBody;

    /**
     * 构造方法
     *
     * @param service Pb消息
     * @param type    消息体类型
     * @throws JsonParseException 消息Json转换异常
     */
    public ServiceMessage(UnifyReq service, BodyType<T> type) throws JsonParseException {
        // Header fields are copied straight from the request; only the body below needs
        // conversion.
        this.id = service.id;
        this.msgId = service.msg_id;
        this.msgType = service.msg_type;
        this.businessId = service.business_id;
        this.expireTime = service.expire_time;
        this.level = service.level;
        this.media = service.media;
        // Gson builds T from the Type that TypeResolver derives from the BodyType token, since T
        // itself is erased at runtime; Gson returns null for a null msg_body string.
        this.msgBody = new Gson().fromJson(service.msg_body, TypeResolver.resolve(type));
    }

    /**
     * 构造方法
     *
     * @param body 消息体Json
     * @param type 消息体类型
     * @throws JsonParseException 消息Json转换异常
     */
    public ServiceMessage(JSONObject body, BodyType<T> type) throws JsonParseException {
        // No envelope exists here, so the header gets UnifyReq's default numbers and empty strings
        // instead of null.
        this.id = UnifyReq.DEFAULT_ID;
        this.msgId = "";
        this.msgType = "";
        this.businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        this.expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        this.level = "";
        this.media = "";
        // The JSONObject is written back to JSON text so Gson can parse it against the same
        // resolved Type as the envelope constructor.
        this.msgBody = new Gson().fromJson(body.toString(), TypeResolver.resolve(type));
    }

    /**
     * 服务消息返回码定义
     */
    public @interface ErrorCode {

        int ERR_SEND_FAILED = 991003;
        int ERR_CODE_991001 = 991001;
        int ERR_CODE_10034 = 10034;
        int ERR_TIMEOUT = 990005;
        int ERR_AUTH = 90001;
        int ERR_CODE_16000 = 16000;
        int ERR_SERVER = 15000;
        int ERR_CODE_10061 = 10061;
        int ERR_RETRY = 991006;
        int ERR_CODE_991005 = 991005;
        int ERR_CODE_90000 = 90000;
        int ERR_CODE_991002 = 991002;
        int ERR_CODE_10011 = 10011;
        int ERR_ENCODE = 991004;
        int ERR_CODE_991008 = 991008;
    }
}
