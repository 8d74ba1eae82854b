/*
 * Holds the outcome of a destination change, built either from a pushed JSON message through parse
 * or from a reply response through fromResponse. parse deserializes the message with Gson, marks
 * the result as accepted, and expands the stopover_points_str text into the stopoverPoints list
 * through parseStopoverPoints. fromResponse takes the response's data object and sets isAccept
 * from its updateStatus.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ModifyDestinationResultModel implements Serializable {
    @SerializedName("update_status")
    public int updateStatus;   // 1 同意

    @SerializedName("update_type")
    public int updateType;

    @SerializedName("oid")
    public String oid; // 乘客单 oid

    @SerializedName("toast")
    public String toast; // 修改成功/修改失败toast

    @SerializedName("tts")
    public String tts;  // 语音

    @SerializedName("to_lat")
    public double toLat; // 修改到的目的地纬度

    @SerializedName("to_lng")
    public double toLng; // 修改到的目的地经度

    @SerializedName("to_address")
    public String toAddress; // 修改到的目的地文案

    @SerializedName("to_poi_id")
    public String toPoiId; // 修改到的目的地 poi_id

    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;//经停点

    @SerializedName("stopover_points_str")
    private String stopoverPointsJson;

    /**
     * Starts true. parse always sets it to true. fromResponse sets it to updateStatus == 1, or
     * leaves it true when there is no response data.
     */
    public boolean isAccept = true;

    public List<StopoverPoint> parseStopoverPoints(){
        // Returns null for an empty string, an empty array or any parse failure (which is logged),
        // so callers get null rather than an empty list in those cases.
        if (TextUtil.isEmpty(stopoverPointsJson))return null;
        try {
            JSONArray array = new JSONArray(stopoverPointsJson);
            if (array.length() > 0) {
                List<StopoverPoint> stopoverPoints = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is taken as text and handed to Gson on its own, so an
                    // array of two objects gives two StopoverPoint entries.
                    String item = array.optString(i);
                    stopoverPoints.add(gson.fromJson(item, StopoverPoint.class));
                }
                return stopoverPoints;
            }
        }catch (Exception e){
            Logger.getInstance().info("push stopover_points_str parse fail");
        }
        return null;
    }

    public static ModifyDestinationResultModel parse(String message) {
        ModifyDestinationResultModel resultModel = null;
        try {
            Gson gson = new Gson();
            resultModel = gson.fromJson(message, ModifyDestinationResultModel.class);
            // Gson can yield null, for example for an empty message, and this returns before any
            // field is touched. An exception from Gson also ends in null.
            if (resultModel == null)return null;
            // Every parsed push counts as accepted: the status is set to 1 and isAccept to true,
            // whatever update_status held.
            resultModel.updateStatus = 1;
            resultModel.isAccept = true;
            resultModel.stopoverPoints = resultModel.parseStopoverPoints();
        } catch (Exception ignore) {
        }
        return resultModel;
    }

    public static ModifyDestinationResultModel fromResponse(ModifyDestinationReplyResponse response) {
        ModifyDestinationResultModel model = new ModifyDestinationResultModel();
        if (response != null && response.data != null) {
            // Returns the response's own data object rather than a new one. With a null response
            // or null data, a blank model with isAccept true is returned.
            model = response.data;
            model.isAccept = response.data.updateStatus == 1;
        }
        return model;
    }
}
