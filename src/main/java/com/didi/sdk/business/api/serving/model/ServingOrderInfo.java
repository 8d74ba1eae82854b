// The business kit's serving order contract: the order as the kit's serving, IM, map and recording
// callers read it (a serving order); the app's order model implements it.
package com.didi.sdk.business.api.serving.model;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

public interface ServingOrderInfo extends OrderI, ServingOrder {
    String getOrderId();
    int getOrderType();
    int getStatus();
    int getSid();
    int getBusinessId();
    String getBaseProductId();
    int getImProductId();
    String getDrvBindData();
    String getStriveCarLevel();
    long getDriverId();
    String getDriverNickName();
    long getImPassengerId();
    String getPassengerNickName();
    String getPassengerHeadUrl();
    String getPassengerPhone();
    boolean isPaid();
    String getImSecretKey();
    String getArea();
    String getExtraDesc();
    int getImTextBackgroundRes();
    String getAppVersion();
    String getAppChannel();
    String getTravelId();
    int getCarpoolFlag();
    int getUnifiedStatus();
    boolean isPassengerOnBoard();
    boolean isCarpoolWaitingBoard();
    boolean isUrgentCancelled();
    boolean isPickingUp();
    boolean isWaitingBoard();
    boolean isOnTrip();
    boolean isBeforeTrip();
    boolean isFinished();
    boolean isOrderClosed();
    boolean isCancelled();
    boolean isInService();
    boolean isTerminated();
    boolean isRecordOrder();
    boolean isAnycarOrder();
    boolean isPickUpStageVisible();
    boolean isPlatformOrder();
    boolean isSelfOperated();
    boolean isSubOrderCA();
    boolean isSubOrderBusinessCheck();
    String getExtraInfo();
    MapServiceProvider.Poi getFromPoi();
    MapServiceProvider.Poi getToPoi();
    List<MapServiceProvider.Poi> getStopoverPois();
}
