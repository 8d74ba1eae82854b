/*
 * Builds and sends two feedback RPCs through the shared NetClient, both carrying the common
 * business parameters. submitSatisfaction posts an order's satisfaction level, comment text and
 * selected tags, and wraps the caller's callback in TripDetailCallback. submitQuestion posts one
 * questionnaire answer and hands the raw callback straight to NetClient. Both return whatever
 * NetClient.sendRequest returns. The thread type chosen at construction applies to every request
 * from the instance.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.request;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.RpcRequest;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateTag;

import com.peltelin.driver.order_serving.tripend.request.TripDetailCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluate Api Request
 *
 */
public class EvaluateRequest {

    /**
     * Passed to every built request through setThreadType.
     */
    private final ThreadType type;

    /**
     * Public callers get ThreadType.MAIN; other thread types are reachable only through the
     * package-private constructor.
     */
    public EvaluateRequest() {
        this(ThreadType.MAIN);
    }

    /**
     * You can use another thread.
     *
     * @param threadType thread type, see {@link ThreadType}
     */
    EvaluateRequest(ThreadType threadType) {
        this.type = threadType;
    }

    /**
     * Tags travel as two parallel "|"-joined strings, ids and texts, in the list's order, so
     * position i in one string matches position i in the other.
     */
    public Object submitSatisfaction(String evaluateInfo, List<EvaluateTag> evaluateTags, String oid, int state,
                                     NetCallback<NTripDetailResponse> callback) {
        // Holds the tag strings that addParams later merges into the request alongside the
        // individual params.
        Map<String, Object> map = new HashMap<>();
        //submit evaluate: taglist data
        map.put("option_tag_id_list", joinTags(evaluateTags, 0));
        // An empty or null tag list sends "" for both keys rather than leaving them out.
        map.put("option_tag_text_list", joinTags(evaluateTags, 1));

        RpcRequest request = new RpcRequest.Builder()
                .setCommonParams(BusinessApi.getInstance().getCommonParams())
                .setMethod("dPostFeedbackSatisfaction")
                .setThreadType(type)
                .addParam("oid", oid)
                .addParam("option_state", state)
                .addParam("content", evaluateInfo)
                .addParams(map)
                .build();
        // The response reaches the caller through the TripDetailCallback wrapper, not directly.
        return NetClient.getInstance().sendRequest(request, new TripDetailCallback(callback));
    }

    // type 0 joins the tag ids, type 1 the tag texts, separated by "|"
    private String joinTags(List<EvaluateTag> tagList, int type) {
        // Returns "" for null or empty input, so the caller never puts a null into the param map.
        if (tagList == null || tagList.size() == 0) {
            return "";
        }

        // For ids "a", "b", "c" the loop gives "a|b|c": a separator follows every element except
        // the last.
        StringBuilder sb = new StringBuilder();
        int size = tagList.size();
        for (int i = 0; i < size; i++) {
            // Any type other than 0 or 1 appends no values but still adds separators, giving "||"
            // for three tags.
            if (type == 0) {
                sb.append(tagList.get(i).tagId);
            } else if (type == 1) {
                sb.append(tagList.get(i).tagInfo);
            }
            if (i < size - 1) {
                sb.append("|");
            }
        }
        return sb.toString();

    }

    /**
     * Sends the question's id, body and stage together with the chosen answer state and text, all
     * keyed by the same oid as the satisfaction request.
     */
    public Object submitQuestion(String oid,
                                 String questionId,
                                 String questionInfo,
                                 int questionType,
                                 int answerState,
                                 String answerText,
                                 NetCallback<BaseNetResponse> callback) {
        RpcRequest request = new RpcRequest.Builder()
                .setCommonParams(BusinessApi.getInstance().getCommonParams())
                .setMethod("dPostFeedbackQuestionBwh")
                .setThreadType(type)
                .addParam("oid", oid)
                .addParam("question_id", questionId)
                .addParam("question_body", questionInfo)
                .addParam("question_stage", questionType)
                .addParam("answer_state", answerState)
                .addParam("answer_text", answerText)
                .build();
        return NetClient.getInstance().sendRequest(request, callback);
    }
}
