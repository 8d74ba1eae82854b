package com.didiglobal.rabbit.trans;

import com.didiglobal.rabbit.stat.RequestStat;
import com.didiglobal.rabbit.trans.pb.PushMsg;

import java.io.IOException;

import okhttp3.Request;

/**
 * Channel used to send requests and deliver pushed payloads back to the caller.
 */
public interface PushChannel {
    /**
     * 同步发起请求
     */
    HttpTrans.Response execute(Request request, RequestStat stat, int timeout) throws IOException;

    /**
     * 接收数据
     * @param body 数据体
     * @param pushMsg 推送消息
     */
    void receive(int secret, byte[] body, PushMsg pushMsg);

    /**
     * 接收Body
     * @param body Body
     */
    void receive(byte[] body);

}
