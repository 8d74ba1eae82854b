package com.didi.common.navigation.adapter.driver;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.driver.RouteAttachCallback;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze.RouteListCallback;
import com.didi.common.navigation.callback.driver.RouteView;
import com.didi.common.navigation.callback.driver.RouteChangeCallback;

import java.util.List;
import java.util.Map;

/**
 * 司机路线绘制类
 */
public abstract class DriverRouteView {

    /**
     * 是否擦除历史轨迹
     *
     * @param enable
     */
    public void setEraseHistoryTrack(boolean enable) {
    }

    /**
     * 隐藏路线图
     */
    public abstract void hide();

    /**
     * 路线图是否展示
     */
    public abstract boolean isShown();

    /**
     * pause draw route
     */
    public void setOnPause(boolean isPause) {
    }

    /**
     * destroy draw route
     */
    public abstract void destroy();

    /**
     * 展示路线图
     */
    public abstract void show();

    /**
     * 设置汽车maker
     *
     * @param bitmap
     */
    public abstract void setCarMarkerBitmap(BitmapDescriptor bitmap);

    /*
     * 返回车子的marker
     * */
    public abstract Marker getCarMarker();

    /**
     * 设置订单属性
     *
     * @param orderId      订单id
     * @param orderStage   订单阶段code
     * @param productId    产品线id
     * @param startPos     起点
     * @param destPos      终点
     * @param currentPos   当前点
     * @param cityId
     * @param currentRunId
     */
    public abstract void setOrderProperty(String orderId, int orderStage, int productId, LatLng startPos, LatLng destPos,
                                          LatLng currentPos, String cityId, long currentRunId);

    /**
     * Overload of the order setter that adds an access key id. Implementations must accept every
     * overload, because callers may use whichever form carries the fields they have.
     */
    public abstract void setOrderProperty(String orderId, int orderStage, int productId, LatLng startPos, LatLng destPos,
                                          LatLng currentPos, String cityId, long currentRunId, String accessKeyId);

    /**
     * Overload that adds a country domain after the access key id. Argument order matches the
     * longer overload that follows, so values can be passed through in the same positions.
     */
    public abstract void setOrderProperty(String orderId, int orderStage, int productId, LatLng startPos, LatLng destPos,
                                          LatLng currentPos, String cityId, long currentRunId, String accessKeyId, String countryDomain);

    /**
     * 设置订单属性
     *
     * @param orderId      订单id
     * @param orderStage   订单阶段code
     * @param productId    产品线id
     * @param startPos     起点
     * @param destPos      终点
     * @param currentPos   当前点
     * @param cityId
     * @param currentRunId
     */
    public abstract void setOrderProperty(String orderId, int orderStage, int productId, LatLng startPos, LatLng destPos,
                                          LatLng currentPos, String cityId, long currentRunId, String accessKeyId, String countryDomain, String countryId);

    /**
     * 缩放到导航路线
     */
    public abstract void zoomToNaviRoute();

    /**
     * 是否自动缩放到导航路线
     */
    public abstract boolean isAutoZoomToNaviRoute();

    /**
     * 设置是否自动缩放到导航路线
     */
    public abstract void setAutoZoomToNaviRoute(boolean autoZoomToNaviRoute);

    /**
     * 设置是否全球
     */
    public abstract void setGlobal(boolean global);

    /**
     * 获取子气泡信息
     */
    public String getSubBubbleInfo() {
        // Default returns an empty string, not null, so subclasses that have no sub-bubble can
        // skip overriding this and callers need no null check.
        return "";
    }

    /**
     * 获取当前路线id
     */
    public abstract long getCurrentRouteId();

    /**
     * 获取当前司机位置
     */
    public abstract LatLng getCurrentDriverPosition();

    /**
     * 获取预计到达时间
     */
    public abstract int getLeftEta();

    /**
     * 获取剩余距离
     */
    public abstract int getLeftDistance();

    /**
     * 获取订单阶段
     */
    public abstract int getOrderStage();

    /**
     * 设置缩放点
     */
    public void setZoomPoints(List<LatLng> zoomPoints) {
    }

    /**
     * 设置缩放点和地图元素
     *
     * @param zoomPoints
     * @param pathOptionList
     */
    public void setZoomPointsElements(List<LatLng> zoomPoints, List<MapElement> pathOptionList) {
    }

    /**
     * 缩放到给定点
     *
     * @param pointList
     */
    public void zoomToNaviRoute(List<LatLng> pointList) {
    }

    /**
     * 缩放到给定点和地图元素
     *
     * @param pointList
     */
    public void zoomToNaviRoute(List<LatLng> pointList, List<MapElement> pathOptionList) {
    }

    /**
     * 设置路线原始数据
     *
     * @param routeResponse
     */
    public abstract void setOrderRouteResponse(byte[] routeResponse, boolean isBubbleOrder);

    /**
     * 设置路线原始数据
     *
     * @param routeResponse
     */
    public abstract void setOrderRouteResponse(byte[] routeResponse);

    /**
     * 设置路线个性化回调
     *
     * @param routeView
     */
    public void setRoutePersonalCallback(RouteView routeView) {

    }


    /**
     * Set the navigation logger
     * 设置导航日志实例
     *
     * @param navLogger
     */
    public abstract void setNavLogger(NavLogger navLogger);

    /**
     * Set the margin of the route
     * 设置路线展示的边距
     *
     * @param top
     * @param btm
     * @param left
     * @param right
     */
    public abstract void setNavigationLineMargin(int top, int btm, int left, int right);

    /**
     * Set the current country
     * 设置当前国家
     *
     * @param strCcountryId
     */
    public abstract void setCountryId(String strCcountryId);

    /**
     * 设置产品线id
     *
     * @param productId
     */
    public abstract void setProductId(String productId);


    /**
     * 是否使用调试地址
     *
     * @param enable
     */
    public abstract void setDebugUrls(boolean enable);

    /**
     * Set the car animation duration
     * 设置车的动画时间
     *
     * @param duration in ms
     */
    public abstract void setCarAnimateDuration(int duration);

    /**
     * Turn on traffic engine
     * 是否开启路况引擎
     *
     * @param enable
     */
    public void setTrafficDownloaderEnabled(boolean enable) {

    }

    /**
     * Set the route change callback
     * 设置路线变化回调
     *
     * @param listener
     */
    public abstract void setRouteChangeCallback(RouteChangeCallback listener);

    /**
     * Set global publics
     * 设置全局公共params
     *
     * @param data
     */
    public abstract void setGlobalOmegaHashMapParams(Map<String, Object> data);

    /**
     * Set status and call on sdk
     * 通知sdk当前状态和调用
     */
    public void onPause() {
    }

    /**
     * Set status and call on sdk
     * 通知sdk当前状态和调用
     */
    public void onResume() {
    }

    /**
     * Set the client version
     * 设置客户端版本
     */
    public void setClientVersion(String version) {
    }

    /**
     * 获取原始数据请求体
     */
    public abstract byte[] getOrderRouteRequest();

    /**
     * Set the attach route callback
     * 设置路线吸附回调
     *
     * @param listener
     */
    public abstract void setAttachRouteCallback(RouteAttachCallback listener);

    /**
     * Get the parse result code of the raw route data
     * 获取原始数据的解析结果码
     *
     * @return
     */
    public abstract int getOrderRouteParseRet();

    /**
     * 设置乘客业务类型
     *
     * @param bizType
     */
    public abstract void setPsgBizType(int bizType);

    /**
     * Set route line pass information callback
     * 设置路线的途径点信息回调
     *
     * @param routeListCallback
     */
    public abstract void setRoutePassPointInfoCallback(RouteListCallback routeListCallback);

}
