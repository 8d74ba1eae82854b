/*
 * Reports user interactions with map cards as analytics events by filling a fresh HashMap with
 * parameters and passing it, with a fixed event name, to Omega.trackEvent. Welcome and function
 * cards copy search, city and POI ids from a StationCardModel. Communicate cards take ids from the
 * card's detail info and user coordinates from its location. The roller pages send only two page
 * ids. No state is kept between calls, so the methods can be called in any order, and a null model
 * or card yields an event with fewer keys instead of being skipped.
 */
package com.didi.map.element.track;

import com.didi.common.map.model.LatLng;
import com.didi.map.element.card.CommunicateCard;
import com.didi.map.element.card.station.model.StationCardModel;
import com.didi.map.element.draw.util.LocationConverter;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class MapCardTracker {
    /**
     * Welcome-card show, exit and confirm all route through trackStationCard and differ only in
     * the event name they pass.
     */
    public static void trackWelcomeCardShow(StationCardModel stationCardModel){
        trackStationCard("map_welcome_card_sw", stationCardModel);
    }

    public static void trackWelcomeCardExit(StationCardModel stationCardModel){
        trackStationCard("map_welcome_card_exit_ck", stationCardModel);
    }

    public static void trackWelcomeCardConfirm(StationCardModel stationCardModel){
        trackStationCard("map_welcome_card_confirm_ck", stationCardModel);
    }

    /**
     * Builds the shared welcome-card payload: the three model ids when a model is given, plus
     * time_mark, then sends it under the given event.
     */
    private static void trackStationCard(String event, StationCardModel stationCardModel){
        Map<String, Object> params = new HashMap<>();
        // A null model is not an error: the event still goes out carrying only time_mark.
        if (stationCardModel != null) {
            params.put("search_id", stationCardModel.searchId);
            params.put("city_id", stationCardModel.cityId);
            params.put("poi_id", stationCardModel.poiId);
        }

        // Epoch milliseconds taken at call time, boxed as a Long in the map; the communicate and
        // roller events carry no such field.
        params.put("time_mark", (System.currentTimeMillis()));
        Omega.trackEvent(event, params);
    }

    /**
     * Function-card show, exit and back share trackFunctionCard; exit names its int layoutType,
     * but it lands in the same card_style key as the others' mapTemplateType.
     */
    public static void trackFunctionCardShow(StationCardModel model, int mapTemplateType){
        trackFunctionCard("map_function_card_sw", model, mapTemplateType);
    }

    public static void trackFunctionCardExit(StationCardModel model, int layoutType){
        trackFunctionCard("map_function_card_exit_ck", model, layoutType);
    }

    public static void trackFunctionCardBack(StationCardModel model, int mapTemplateType){
        trackFunctionCard("map_function_card_back_ck", model, mapTemplateType);
    }

    /**
     * Same payload as trackStationCard plus card_style, so a null model still yields time_mark and
     * card_style.
     */
    private static void trackFunctionCard(String event, StationCardModel model, int mapTemplateType){
        Map<String, Object> params = new HashMap<>();
        if (model != null) {
            params.put("search_id", model.searchId);
            params.put("city_id", model.cityId);
            params.put("poi_id", model.poiId);
        }

        params.put("time_mark", (System.currentTimeMillis()));
        params.put("card_style", mapTemplateType);
        Omega.trackEvent(event, params);
    }

    /**
     * Builds its map inline instead of calling trackFunctionCard because it adds is_change;
     * otherwise the keys match the other function-card events.
     */
    public static void trackFunctionCardConfirm(StationCardModel model, boolean isSetStartPoint, int mapTemplateType){
        Map<String, Object> params = new HashMap<>();
        if (model != null) {
            params.put("search_id", model.searchId);
            params.put("city_id", model.cityId);
            params.put("poi_id", model.poiId);
        }

        // Encoded as the string "1" for true and "0" for false rather than as a Boolean.
        params.put("is_change", isSetStartPoint ? "1" : "0");
        params.put("time_mark", (System.currentTimeMillis()));
        params.put("card_style", mapTemplateType);
        Omega.trackEvent("map_function_card_confirm_ck", params);
    }

    /**
     * Each of the four communicate-card methods builds the same payload and differs only in its
     * event name; a null card leaves just content and card_style.
     */
    public static void trackCommunicateCardShow(String content, int cardSource, CommunicateCard card) {
        Map<String, Object> params = new HashMap<>();
        if (card != null) {
            // Both detail and getInfo() must be non-null before search_id is read, and poi_id is
            // added only when hasBaseInfo() reports base info, so either id can be absent.
            if (card.detail != null && card.detail.getInfo() != null) {
                params.put("search_id", card.detail.getInfo().searchId);
                if (card.detail.getInfo().hasBaseInfo()) {
                    params.put("poi_id", card.detail.getInfo().base_info.poi_id);
                }
            }
            if (card.location != null) {
                // Coordinates are added only when the location converts to a non-null LatLng, and
                // then latitude and longitude always appear together.
                LatLng userLatLng = LocationConverter.toLatLng(card.location);
                if (userLatLng != null) {
                    params.put("user_lat", userLatLng.latitude);
                    params.put("user_lng", userLatLng.longitude);
                }
            }
        }
        //卡片内容
        params.put("content", content);
        //卡片类型
        params.put("card_style", cardSource);
        Omega.trackEvent("map_communicate_card_sw", params);
    }

    /**
     * Same payload as trackCommunicateCardShow, reported as the confirm click.
     */
    public static void trackCommunicateCardConfirm(String content, int cardSource, CommunicateCard card) {
        Map<String, Object> params = new HashMap<>();
        if (card != null) {
            if (card.detail != null && card.detail.getInfo()!=null) {
                params.put("search_id", card.detail.getInfo().searchId);
                if (card.detail.getInfo().hasBaseInfo()) {
                    params.put("poi_id", card.detail.getInfo().base_info.poi_id);
                }
            }
            if (card.location != null) {
                LatLng userLatLng = LocationConverter.toLatLng(card.location);
                if (userLatLng != null) {
                    params.put("user_lat", userLatLng.latitude);
                    params.put("user_lng", userLatLng.longitude);
                }
            }
        }
        //卡片内容
        params.put("content", content);
        //卡片类型
        params.put("card_style", cardSource);
        Omega.trackEvent("map_communicate_card_confirm_ck", params);
    }

    /**
     * Same payload, reported as the exit click.
     */
    public static void trackCommunicateCardExit(String content, int cardSource, CommunicateCard card) {
        Map<String, Object> params = new HashMap<>();
        if (card != null) {
            if (card.detail != null && card.detail.getInfo()!=null) {
                params.put("search_id", card.detail.getInfo().searchId);
                if (card.detail.getInfo().hasBaseInfo()) {
                    params.put("poi_id", card.detail.getInfo().base_info.poi_id);
                }
            }
            if (card.location != null) {
                LatLng userLatLng = LocationConverter.toLatLng(card.location);
                if (userLatLng != null) {
                    params.put("user_lat", userLatLng.latitude);
                    params.put("user_lng", userLatLng.longitude);
                }
            }
        }
        //卡片内容
        params.put("content", content);
        //卡片类型
        params.put("card_style", cardSource);
        Omega.trackEvent("map_communicate_card_exit_ck", params);
    }

    /**
     * Same payload again, under the passive-close event.
     */
    public static void trackCommunicatePassiveClose(String content, int cardSource, CommunicateCard card) {
        Map<String, Object> params = new HashMap<>();
        if (card != null) {
            if (card.detail != null && card.detail.getInfo()!=null) {
                params.put("search_id", card.detail.getInfo().searchId);
                if (card.detail.getInfo().hasBaseInfo()) {
                    params.put("poi_id", card.detail.getInfo().base_info.poi_id);
                }
            }
            if (card.location != null) {
                LatLng userLatLng = LocationConverter.toLatLng(card.location);
                if (userLatLng != null) {
                    params.put("user_lat", userLatLng.latitude);
                    params.put("user_lng", userLatLng.longitude);
                }
            }
        }
        //卡片内容
        params.put("content", content);
        //卡片类型
        params.put("card_style", cardSource);
        Omega.trackEvent("map_communicate_card_passive_close", params);
    }

    //===========================滚动穿越卡片展示\点击=======================
    public static void trackDoubleRollerSw(String entrancePageId,String pageId) {
        // The four roller methods send only entrance_page_id and page_id, copied from the
        // arguments unchanged, and differ only in event name.
        Map<String,Object> params = new HashMap<>();
        /**
         *主落地页id
         */
        params.put("entrance_page_id",entrancePageId);
        /**
         *子业务页面ID
         */
        params.put("page_id",pageId);
        Omega.trackEvent("map_didisix_double_roller_sw",params);
    }
    public static void trackDoubleRollerCancel(String entrancePageId,String pageId) {
        Map<String,Object> params = new HashMap<>();
        /**
         *主落地页id
         */
        params.put("entrance_page_id",entrancePageId);
        /**
         *子业务页面ID
         */
        params.put("page_id",pageId);
        Omega.trackEvent("map_didisix_doubleroller_cancel_ck",params);
    }
    public static void trackDoubleRollerConfirm(String entrancePageId,String pageId) {
        Map<String,Object> params = new HashMap<>();
        /**
         *主落地页id
         */
        params.put("entrance_page_id",entrancePageId);
        /**
         *子业务页面ID
         */
        params.put("page_id",pageId);
        Omega.trackEvent("map_didisix_doubleroller_confirm_ck",params);
    }
    /**
     * Reported under the not-in-this-area click event, with the same two keys.
     */
    public static void trackDoubleRollerNotInArea(String entrancePageId,String pageId) {
        Map<String,Object> params = new HashMap<>();
        /**
         *主落地页id
         */
        params.put("entrance_page_id",entrancePageId);
        /**
         *子业务页面ID
         */
        params.put("page_id",pageId);
        Omega.trackEvent("map_didisix_doubleroller_notinthisarea_ck",params);
    }
}
