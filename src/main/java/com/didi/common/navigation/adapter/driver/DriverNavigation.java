package com.didi.common.navigation.adapter.driver;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.NavigationApi;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.data.RecordResult2;
import com.didi.common.navigation.data.DriverProperty;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavGuidanceListener;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavListenerProvider;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.RouteLoadCallback;
import com.didi.common.navigation.callback.navi.RouteSearchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机导航类
 */
public abstract class DriverNavigation {

    /**
     * 设置司机属性
     *
     * @param driverProperty 司机属性
     */
    public abstract void setDriverProperty(DriverProperty driverProperty);

    /**
     * 设置司机车身marker样式
     *
     * @param bitmapDescriptor
     */
    public abstract void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    /**
     * Returns the car marker drawn by this navigation. It pairs with setCarMarkerBitmap, which
     * sets that marker's icon.
     */
    public abstract Marker getCarMarker();

    /**
     * 设置定位点图标
     *
     * @param bitmapDescriptor 图标资源
     */
    public abstract void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    /**
     * 设置路线回调
     *
     * @param searchCallback 路线回调
     */
    public abstract void setSearchRouteCallbck(RouteSearchCallback searchCallback);

    /**
     * 设置偏航路线回调
     *
     * @param callback
     */
    public abstract void setSearchOffRouteCallback(RouteLoadCallback callback);

    /**
     * 设置实时位置提供者
     *
     * @param locationProvider 实时位置提供者
     */
    public abstract void setGetLatestLocationListener(NavListenerProvider locationProvider);

    /**
     * 设置导航回调接口
     *
     * @param naviCallback
     */
    public abstract void setNaviCallback(NavGuidanceListener naviCallback);

    /**
     * 设置 Marker 覆盖物是否可见
     *
     * @param visible 是否显示
     */
    public abstract void setMarkerOvelayVisible(boolean visible);

    /**
     * 当前是否到达目的地
     *
     * @return
     */
    public abstract boolean isArriveDest();

    /**
     * 设置起点和终点
     *
     * @param boarding    上车点
     * @param destination 目的地
     */
    public abstract void setStartDestinationPosition(com.didi.common.navigation.data.NavLocation boarding, LatLng destination);

    /**
     * 设置是否走司机相关配置逻辑和选择使用距离计算方式
     *
     * @param isDriverConfig 是否走司机配置
     * @param driverNavType  司机导航类型
     */
    public abstract void setDriverConfig(boolean isDriverConfig, DriverNavType driverNavType);

    /**
     * 开始导航
     *
     * @param orderId      订单id
     * @param productId    产品id
     * @param orderStateId 订单状态
     */
    public abstract void start(String orderId, int productId, int orderStateId);

    /**
     * 停止导航
     */
    public abstract void stop();

    /**
     * 开始sctx导航
     *
     * @param naviApi
     * @return
     */
    public abstract ArrayList<com.didi.common.navigation.data.NaviRoute> startSctxNavi(NavigationApi naviApi);

    /**
     * 判断sctx导航是否已开始
     *
     * @return
     */
    public abstract boolean isSctxStarted();

    /**
     * 导航开始前暂停sctx
     *
     * @param naviApi 导航实例
     */
    public abstract void pause4Navigation(NavigationApi naviApi);

    /**
     * 导航结束后恢复sctx
     *
     * @param naviApi 导航实例
     */
    public abstract void resumeAfterNavigation(NavigationApi naviApi);

    /**
     * 是否使用本地导航
     *
     * @return true 代表使用本地导航，false代表使用云端导航
     */
    public abstract boolean IsMandatoryLocalNav();

    /**
     * 设置当前版本
     *
     * @param version 版本
     */
    public abstract void setClientVersion(String version);

    /**
     * 设置重试的次数
     *
     * @param count 次数
     */
    public abstract void setRetryCount(int count);

    /**
     * 获取司机导航预计剩余时间
     *
     * @return 时间
     */
    public abstract int getRemainTime();

    /**
     * 设置路线图边距
     *
     * @param top   上边距
     * @param btm   下边距
     * @param left  左边距
     * @param right 右边距
     */
    public abstract void setNavigationLineMargin(int top, int btm, int left, int right);

    /**
     * 设置导航日志实例
     *
     * @param navLogger 日志实例
     */
    public abstract void setNavLogger(NavLogger navLogger);

    /**
     * 退出导航
     */
    public abstract void destroy();

    /**
     * 设置 zoomPoints
     */
    public abstract void setZoomPoints(List<LatLng> pointList);

    /**
     * @param pointList
     * @param pathOptionList
     */
    public abstract void setZoomPointsElements(List<LatLng> pointList, List<? extends com.didi.common.map.internal.IMapElement> pathOptionList);

    /**
     * 缩放路线
     */
    public abstract void zoomToNaviRoute(List<LatLng> pointList);

    /**
     * 缩放路线
     */
    public abstract void zoomToNaviRoute(List<LatLng> pointList, List<? extends com.didi.common.map.internal.IMapElement> pathOptionList);

    /**
     * 检查导航必需的配置项
     *
     * @return
     */
    public abstract boolean checkNaviRequriedOptions();

    //status update
    public abstract void onStatusUpdate(String event, int errorCode, String msg);

    //位置变化
    public abstract void onLocationChanged(com.didi.common.navigation.data.NavLocation recordResult, int gpsStatus, String locationStr);

    /**
     * 手动更新目的地
     *
     * @param point       位置信息
     * @param destination 目的地经纬度
     */
    public abstract void modifyDestination(com.didi.common.navigation.data.NavLocation point, LatLng destination);

    /**
     * 获取车的位置
     * @return
     */
    public abstract LatLng getCarPosition();

    /**
     * 获取上报的车位置
     * @return
     */
    public abstract LatLng getReportCarPosition();

    /*
     * 设置路况图标位置
     * */
    public abstract void setTrafficIconPosition(int icon, String iconUrl, LatLng padding);
}
