/*
 * Defines string event ids for face SDK, detection, encoding, verification and API steps, and
 * sends one of them through SafetyReporter.
 */
package com.didi.safety.shannon.util;

import com.didi.safety.god.http.SafetyReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Event ids are six-digit strings. Their numeric order does not follow their declaration order.
 */
public class EventCode {

    /**
     * 人脸SDK调用
     */
    public static final String FACE_SDK_CALL = "101010";
    /**
     * 人脸SDK启动
     */
    public static final String FACE_SDK_START = "101001";

    /**
     * 待训练初始化请求
     */
    public static final String TRAINING_INIT_REQUEST = "101012";

    /**
     * 预检测开始
     */
    public static final String PRE_DETECT_START = "101002";

    /**
     * 临时access_token接口请求
     */
    public static final String ACCESS_TOKEN_REQUEST = "101013";

    /**
     * 编码最清晰帧
     */
    public static final String ENCODE_CLEAREST_FRAME = "101021";

    /**
     * 编码最优一帧
     */
    public static final String ENCODE_BEST_FRAME = "101022";

    /**
     * 编码一帧
     */
    public static final String ENCODE_FRAME = "101024";

    /**
     * 检测整组数据
     */
    public static final String DETECT_FRAME_GROUP = "101023";

    /**
     * 获取params
     */
    public static final String GET_PARAMS = "101020";

    /**
     * 校验数据请求
     */
    public static final String VERIFY_REQUEST = "101032";

    /**
     * 校验数据返回
     */
    public static final String VERIFY_RESPONSE = "101033";

    /**
     * 校验数据回调
     */
    public static final String VERIFY_CALLBACK = "101034";

    /**
     * 调用DETECT接口
     */
    public static final String DETECT_API_CALL = "101036";

    /**
     * 人脸检测结束
     */
    public static final String FACE_DETECT_END = "101037";

    /**
     * 拍摄完成后人脸检测
     */
    public static final String FACE_DETECT_AFTER_CAPTURE = "101030";

    /**
     * 调用人脸AUTH接口
     */
    public static final String FACE_AUTH_API_CALL = "101041";
    /**
     * 人脸AUTH接口返回
     */
    public static final String FACE_AUTH_API_RESPONSE = "101040";
    /**
     * 调用人脸COMPARE接口
     */
    public static final String FACE_COMPARE_API_CALL = "101042";
    /**
     * 人脸接口返回
     */
    public static final String FACE_API_RESPONSE = "101051";

    /**
     * Builds a new map on each call that holds only the event id, then passes it to
     * SafetyReporter.report.
     */
    public static void report(String eventCode) {
        Map<String, Object> params = new HashMap<>();
        // The id is stored under the key "eventid".
        params.put("eventid", eventCode);
        SafetyReporter.report(params);
    }
}
