/*
 * Model of one served order, parsed by Gson on top of the CommonNOrderInfo fields. It answers the
 * kit's serving, IM and order interfaces from those fields. Most status questions are derived from
 * the integer mStatus, while carpool questions go through travelDetail: an order counts as carpool
 * only when its travel has a non-empty id. splitOrders turns a carpool order into one NOrderInfo
 * per orderList entry, each built by copyOrderInfo and sharing the parent's travel-level objects.
 * Equality and hashing use only the order id.
 */
package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.serving.model.ServingOrderInfo;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.util.collection.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.order_serving.carpool.model.TravelInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrderInfo extends CommonNOrderInfo implements ServingOrderInfo, com.didi.sdk.business.api.IMServiceProvider.ImOrderInfo,
        com.didi.sdk.business.api.OrderInfo {
    @SerializedName("travel_detail")
    public TravelInfo travelDetail;

    /**
     * Sub-orders of a carpool travel. splitOrders expands them, and isPassengerOnBoard needs this
     * list non-empty before a carpool order counts as boarded.
     */
    @SerializedName("order_list")
    public ArrayList<CommonNOrderInfo> orderList;

    @SerializedName("base_product_id")
    public String baseProductId;

    @SerializedName("hh_sfc_type")
    public String hhSfcType;

    /** The passenger's description that the order's route requests carry to the map router. */
    @SerializedName("passenger_info")
    public String passengerInfo;

    public String getPassengerInfo() {
        return passengerInfo;
    }

    /** Whether a late end of the charge may be watched for: the order's trip is under way. */
    public boolean isMonitorable() {
        return mStatus == 4;
    }

    // 保存通用临时信息
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    /**
     * 订单通用截留数据
     */
    @SerializedName("general_intercept_data")
    public InterceptModel generalInterceptData;

    /** 1: the server may stop the order with an intercept (the common dialog push). */
    @SerializedName("can_intercept")
    public int canIntercept;

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    /** The order id under the name the serving flow reads it by. */
    public String getOid() {
        return mOrderId;
    }

    /** The kit's order: its product is the order's base product. */
    @Override
    public String getProductId() {
        return baseProductId;
    }

    /** The order names no business tag nor source. */
    @Override
    public String getBusinessTag() {
        return null;
    }

    @Override
    public com.didi.sdk.foundation.protobuf.SourceType getSourceType() {
        return com.didi.sdk.foundation.protobuf.SourceType.SourceTypeDefault;
    }

    /** Its points are the map engine's GCJ-02 (2). */
    @Override
    public int getCoordinateTypeValue() {
        return 2;
    }

    @Override
    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public int getSid() {
        return mSid;
    }

    @Override
    public int getBusinessId() {
        return business_id;
    }

    @Override
    public String getBaseProductId() {
        return baseProductId;
    }

    @Override
    public int getImProductId() {
        return mImProductId;
    }

    @Override
    public String getDrvBindData() {
        return mDrvBindData;
    }

    @Override
    public String getStriveCarLevel() {
        return strive_car_level;
    }

    @Override
    public long getDriverId() {
        // Driver identity comes from the app-wide AppInfo singleton, not from the order's JSON, so
        // every order reports the same driver.
        return AppInfo.getInstance().getDriverId();
    }

    @Override
    public String getDriverNickName() {
        return AppInfo.getInstance().getDriverNickName();
    }

    @Override
    public long getImPassengerId() {
        return im_passenger_id;
    }

    @Override
    public String getPassengerNickName() {
        return mNickName;
    }

    @Override
    public String getPassengerHeadUrl() {
        return mPsgHeadUrl;
    }

    @Override
    public String getPassengerPhone() {
        return mPhone;
    }

    @Override
    public boolean isPaid() {
        return is_pay == 1;
    }

    @Override
    public String getImSecretKey() {
        return imSecretKey;
    }

    @Override
    public String getArea() {
        return this.area;
    }

    @Override
    public String getExtraDesc() {
        return null;
    }

    @Override
    public int getImTextBackgroundRes() {
        return R.drawable.hh_main_im_text_bg;
    }

    @Override
    public String getAppVersion() {
        return AppConfig.getAppVersion();
    }

    @Override
    public String getAppChannel() {
        return AppConfig.getAppChannel();
    }

    @Override
    public String getTravelId() {

        // Gives "" rather than null when there is no travel, and getOrderGroupKey and
        // isSameOrderId both read this value.
        return travelDetail != null ? travelDetail.getTravelId() : "";
    }

    @Override
    public int getCarpoolFlag() {
        return isCarpoolOrder() ? 1 : 0;
    }

    /**
     * A travel object alone is not enough: its id must be non-empty. A travel_detail that arrives
     * with an empty travel id still leaves the order non-carpool.
     */
    @Override
    public boolean isCarpoolOrder() {
        // 是否是拼车单
        return travelDetail != null && !StringUtils.isEmpty(travelDetail.getTravelId());
    }

    @Override
    public int getUnifiedStatus() {
        // 状态 1、2、4 原样返回，其余统一为 1025
        int oStatus;
        // Example: mStatus 5 or 2011 both map to 1025. isInService tests for a value below 5, so
        // it is false for them and true only for statuses 1, 2 and 4.
        oStatus = mStatus == 1 ? 1
                : mStatus == 2 ? 2
                : mStatus == 4 ? 4
                : 1025;
        return oStatus;
    }

    /**
     * For a carpool order the travel status must be 3 and orderList non-empty. Otherwise boarding
     * falls back to isInService, which is also true during pick-up (status 1) and waiting (status
     * 2).
     */
    @Override
    public boolean isPassengerOnBoard() {
        // 是否已上车
        return isCarpoolOrder()
                ? travelDetail != null && travelDetail.getTravelStatus() != null && travelDetail.getTravelStatus() == 3 && !CollectionUtils.isEmpty(orderList)
                : isInService();
    }

    /**
     * Only a carpool order at travel status 2 qualifies. The null check on getTravelStatus keeps
     * the == comparison from unboxing a null.
     */
    @Override
    public boolean isCarpoolWaitingBoard() {
        // 是否是待上车
        return isCarpoolOrder() && travelDetail != null && travelDetail.getTravelStatus() != null && travelDetail.getTravelStatus() == 2;
    }

    @Override
    public boolean isUrgentCancelled() {
        return mStatus == 2011;
    }

    @Override
    public boolean isPickingUp() {
        // 是不是接驾阶段
        return mStatus == 1;
    }

    @Override
    public boolean isWaitingBoard() {
        // 是否是待上车阶段
        return mStatus == 2;
    }

    @Override
    public boolean isOnTrip() {
        // 是否是行程阶段
        return mStatus == 4;
    }

    /**
     * Any status below 4 counts, including 0, 3 and negative values, not just the stages named in
     * the comment.
     */
    @Override
    public boolean isBeforeTrip() {
        // 是否是接驾,待上车,已上车
        return mStatus < 4;
    }

    @Override
    public boolean isFinished() {
        // 是否是完成
        return mStatus == 5;
    }

    @Override
    public boolean isOrderClosed() {
        // A carpool order is closed once its travel status reaches 4 or above, whatever mStatus
        // says; a single order is closed when isCancelled holds.
        return isCarpoolOrder() ?
                (travelDetail != null && travelDetail.getTravelStatus() != null && travelDetail.getTravelStatus() >= 4) :
                isCancelled();
    }

    /**
     * Every status other than 1, 2, 4 and 2011 counts, so a finished order (5) or a terminated one
     * (7, 11) also returns true. The urgent-cancel status 2011 returns false.
     */
    @Override
    public boolean isCancelled() {
        //是否被取消
        return !(mStatus == 1
                || mStatus == 2
                || mStatus == 4
                || mStatus == 2011);
    }

    @Override
    public boolean isInService() {
        // 是否处于接驾到行程中的状态
        return getUnifiedStatus() < 5;
    }

    public boolean isSameOrderId(String currentOrderid) {
        // Null or empty input never matches.
        if (StringUtils.isEmpty(currentOrderid)) {
            return false;
        }
        // The argument is compared with the carpool travel id, not mOrderId. For a non-carpool
        // order getTravelId is "", so any non-empty argument gives false.
        return currentOrderid.equals(getTravelId());
    }

    /** The group the order is served in: its carpool travel, else the order itself. */
    public String getOrderGroupKey() {
        return isCarpoolOrder() ? getTravelId() : mOrderId;
    }

    public boolean isCanIntercept() {
        return canIntercept == 1;
    }

    @Override
    public boolean isTerminated() {
        // Statuses 7 and 11. Status 11 also makes isActiveStatus false, while 7 leaves the order
        // active and valid.
        return mStatus == 7 || mStatus == 11;
    }

    /**
     * 判断是否是录音订单
     */
    @Override
    public boolean isRecordOrder() {
        // An order whose JSON carried no record info is treated as not recorded.
        if (mRecordInfo == null) return false;
        return mRecordInfo.isRecordFlagOn();
    }

    @Override
    public boolean isAnycarOrder() {
        return false;
    }

    @Override
    public boolean isPickUpStageVisible() {
        return true;
    }

    @Override
    public boolean isPlatformOrder() {
        return false;
    }

    @Override
    public boolean isSelfOperated() {
        return true;
    }

    @Override
    public boolean isSubOrderCA() {
        return false;
    }

    @Override
    public boolean isSubOrderBusinessCheck() {
        return false;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public MapServiceProvider.Poi getFromPoi() {
        // A new Poi is built on each call from the order's flat coordinates, address and POI id.
        return new MapServiceProvider.Poi(mFromLat, mFromLng, mFromAddr, mFromPoiId);
    }

    @Override
    public MapServiceProvider.Poi getToPoi() {
        return new MapServiceProvider.Poi(mToLat, mToLng, mToAddr, mToPoiId);
    }

    @Override
    public List<MapServiceProvider.Poi> getStopoverPois() {
        // Returns null, not an empty list, when there are no stopover points.
        if (CollectionUtils.isEmpty(stopoverPoints)) {
            return null;
        }

        List<MapServiceProvider.Poi> result = new ArrayList<>();
        for (StopoverPoint stopoverPoint : stopoverPoints) {
            // Null entries in the parsed array are skipped, so the result can be shorter than
            // stopoverPoints.
            if (null != stopoverPoint) {
                result.add(new MapServiceProvider.Poi(stopoverPoint.poiId, stopoverPoint.lat, stopoverPoint.lng,
                        stopoverPoint.address, stopoverPoint.stopId));
            }
        }
        return result;
    }

    @Deprecated
    public boolean isActiveStatus() {
        // Only statuses 8, 11 and 12 are inactive; every other value, unknown ones included,
        // counts as active.
        return mStatus != 8 && mStatus != 11 && mStatus != 12;
    }

    /** An order without an id, or one no longer in service, can't be acted on. */
    public boolean isIllegal() {
        // Example: an order with an id but status 12 is illegal, so isValid returns false.
        return TextUtils.isEmpty(mOrderId) || !isActiveStatus();
    }

    public boolean isValid() {
        return !isIllegal();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof NOrderInfo)) {
            return false;
        }

        // Orders are equal when their ids match as strings, with two null ids counting as equal.
        // Status and every other field are ignored.
        return TextUtils.equals(((NOrderInfo) o).getOrderId(), getOrderId());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, otherwise the id's own hash is used, so equal
        // orders share a hash.
        int hash = 0;
        if (mOrderId != null) {
            hash += mOrderId.hashCode();
        }
        return hash;
    }

    public boolean isStatusCompleted() {
        // True at status 4, the same value isOnTrip and isMonitorable test.
        return mStatus == 4;
    }

    /**
     * Client-side scratch data kept with the order. copyOrderInfo hands this same instance to
     * every split order.
     */
    public static class LocalOrderData implements Serializable {
        // 订单完成时间
        public long mEndTime;

        // 附加数据
        public String mPlusData;
    }

    /**
     * A carpool order yields one NOrderInfo per orderList entry, in list order, and an empty or
     * null orderList yields an empty list. A non-carpool order yields a one-element list holding
     * this very object, not a copy.
     */
    public ArrayList<NOrderInfo> splitOrders() {
        ArrayList<NOrderInfo> result = new ArrayList<>();
        if (isCarpoolOrder()) {
            if (!CollectionUtils.isEmpty(orderList)) {
                for (CommonNOrderInfo itemOrderInfo : orderList) {
                    NOrderInfo tmpOrderInfo = copyOrderInfo(this, itemOrderInfo);
                    // copyOrderInfo returns null when it is given a null sub-order, and such
                    // entries are dropped here.
                    if (tmpOrderInfo != null) {
                        result.add(tmpOrderInfo);
                    }
                }
            }
        } else {
            result.add(this);
        }
        return result;
    }

    public NOrderInfo copyOrderInfo(NOrderInfo copyOrderInfo, CommonNOrderInfo commOrderInfo) {
        NOrderInfo result = new NOrderInfo();
        try {
            Gson gson = new Gson();
            // Serialising the base-type sub-order to JSON and parsing it back as NOrderInfo turns
            // it into the subtype with its own per-order fields. The parent's travel-level fields
            // are filled in afterwards.
            result = gson.fromJson(gson.toJson(commOrderInfo), NOrderInfo.class);
            // Plain reference assignments: travelDetail, orderList and mLocalOrderData are the
            // same objects in the parent and in every split order. A change made through one is
            // seen by all of them.
            result.travelDetail = copyOrderInfo.travelDetail;
            result.orderList = copyOrderInfo.orderList;
            result.baseProductId = copyOrderInfo.baseProductId;
            result.hhSfcType = copyOrderInfo.hhSfcType;
            result.generalInterceptData = copyOrderInfo.generalInterceptData;
            result.canIntercept = copyOrderInfo.canIntercept;
            result.mLocalOrderData = copyOrderInfo.mLocalOrderData;
        } catch (Exception e) {
            Logger.getInstance().info("NOrderInfo copy param, errMessage = " + e);
            Map<String, Object> params = new HashMap<>();
            params.put("error_message", e);
            // Null-checked so the tracking step itself cannot throw when commOrderInfo is null.
            params.put("oid", commOrderInfo != null ? commOrderInfo.mOrderId : "");
            EventTracker.getInstance().trackEvent("hh_order_info_change_error_bt", params); // 监控bug
        }
        return result;
    }

    /**
     * Trip-end contact button settings. Adds an IM-input switch to the show type and intercept
     * message it inherits.
     */
    public static class TripEndContactBtnControlInfo extends IMServiceProvider.ContactBtnControlInfo {

        public static final int SHOW_TYPE_VISIBLE = 1;
        public static final int SHOW_TYPE_HIDDEN = 0;

        /**
         * Parsed from is_im_input. Both constructors start it at 0, and only the value 1 makes
         * isImEnabled true.
         */
        @SerializedName("is_im_input")
        public int imEnable;

        public TripEndContactBtnControlInfo() {
            this.imEnable = 0;
        }

        public TripEndContactBtnControlInfo(int showType) {
            super(showType);
            this.imEnable = 0;
        }

        public boolean isImEnabled() {
            return imEnable == 1;
        }

        @Override
        public String toString() {
            return "TripEndContactBtnControlInfo{" +
                    "imEnable=" + imEnable +
                    ", showType=" + showType +
                    ", interceptMsg='" + interceptMsg + '\'' +
                    '}';
        }
    }
}
